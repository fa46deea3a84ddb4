/*
 * Modal dialog container with a ribbon carrying a scaled title, a framed body, a footer area for
 * content, and a centered row of buttons along the bottom edge. buildPanel (or setupDialog) lays
 * all of this out from a given size, and addButton registers buttons under string ids. setExpanded
 * opens or closes the panel with a scale tween and registers the panel as an input handler of its
 * screen. isComplete is polled: once closed it returns true, and it turns a key, button or
 * pending-app press, or a tap on a button, into a close plus one listener.onResult call. onAction
 * hides the panel when the closing tween ends.
 */
package com.valritor.sweets3;

abstract   class DialogPanel  extends Container2 implements Completable, ActionListener 
{
	DialogListener listener = null;
	float width = 0.0f, height = 0.0f;
	Sprite ribbon = null;
	TextLabel scoreLabel = null;		// TITLE
	Container2 buttonRow = null;
	Container2 footer = null;
	Children buttons = (new Children()).init();
	ObjectArrayList buttonIds = (new ObjectArrayList()).init();
	boolean closed = false;
	TimedTween tween = null;
	/**
	 * True from an opening call until the next close; it tells onAction which tween just ended.
	 */
	boolean opening = false;
	// The names the dialogs use for the footer.
	Container2 content = null, body = null;

	@Override
	public void onAction(Action action, Container2 actor)
	{
		// Only the tween started by setExpanded(false) counts here; when the opening tween ends,
		// opening is still true and nothing happens.
		if(action == tween && !opening)
		{
			setVisible(false);
			// Restores the width and height given to buildPanel, ready for the next opening.
			setSize(width, height, true, true);
			if(getScreen() != null)
				getScreen().removeInputHandler(this);
		}
	}

	@Override
	public boolean isComplete()
	{
		// setExpanded(false) sets closed, so after any close this returns true without polling
		// input again.
		if(closed)
			return true;
		// Key 27, Input.buttonState(6, 0) or Game.app.consumePending(false) close the panel, and
		// the listener gets the empty id.
		if(Input.keyState(27) != 0 || Input.buttonState(6, 0) != 0 || Game.app.consumePending(false))
		{
			setExpanded(false);
			if(listener != null)
				listener.onResult(this, "");
			return true;
		}
		// Only touch 0 is tested, against the buttons in the order they were added; the first one
		// hit wins, and the id at the same index in buttonIds goes to the listener.
		if(Input.pressedCount(0) != 0)
		{
			for(int j = 0; j < buttons.size(); j++)
			{
				Container2 button = buttons.get(j);
				if(button.hit(Input.touchX(0), Input.touchY(0)))
				{
					Game.soundManager.playSound(GameBootstrap.clickSound, -1, 1.0f);
					setExpanded(false);
					if(listener != null)
						listener.onResult(this, buttonIds.get(j).getValue());
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Must run before addButton or setTitle, which use the buttonRow, ribbon and scoreLabel
	 * created here.
	 */
	public final DialogPanel buildPanel(float panelWidth, float panelHeight, String title, DialogListener callback, boolean showBackground)
	{
		super.init();
		setSize(panelWidth, panelHeight, true, true);
		listener = callback;
		width = panelWidth;
		height = panelHeight;
		Sprite image = (new Sprite()).initWithImage(Game.textureBank.getImage("images/ribbon.png", "", 1, SpriteSheet.filterMode));
		ribbon = image;
		// The ribbon is scaled to 105% of the panel width and anchored at its top center.
		ribbon.scaleUniform(width * 1.05F / ribbon.getWidth(), true, true);
		ribbon.setPivot(0.5F, 0.0F);
		ribbon.setPosition(width * 0.5F, 0.0F);
		addChildAt(ribbon, 1);
		scoreLabel = new TextLabel().setup("", FontSet.heavy, 1.0F, 1, false, false, 0.0F, 0.0F, "");
		// The title sits 35% of the way down the ribbon, in the ribbon's own coordinates, because
		// it is added as the ribbon's child.
		scoreLabel.setPosition(ribbon.getWidth() * 0.5F, ribbon.getHeight() * 0.35F);
		ribbon.addChild(scoreLabel);
		setTitle(title);
		buttonRow = new Container2().init();
		// The row starts 10 wide and 8.5% of the content height tall; addButton widens it, and its
		// pivot (0.5, 1) keeps it centered with its bottom on the panel's bottom edge.
		buttonRow.setSize(10F, LayoutMetrics.getContentHeight() * 0.085F, true, true);
		buttonRow.setPivot(0.5F, 1.0F);
		buttonRow.setPosition(width * 0.5F, height);
		addChildAt(buttonRow, 1);
		float bodyTop = 0.42F * ribbon.getHeight();
		// The body runs from 42% down the ribbon to 40% of a row height above the panel bottom, so
		// the button row overlaps the body's lower edge: 60% of the row lies inside the body and
		// 40% below it.
		float bodyHeight = height - bodyTop - buttonRow.getHeight() * 0.4F;
		float margin = Display.baseSize() * 0.01F;
		// Example: with a width of 600 and Display.baseSize() of 1000, the margin is 10 and the
		// corner radius is (600 − 20) × 0.1 + 10 = 68.
		float cornerRadius = (width - margin * 2.0F) * 0.1F + margin;
		Container2 actor = new RoundedRectFrame().init(width, bodyHeight, cornerRadius, Display.dialogFrame, false);
		actor.setPivot(0.5F, 0.0F);
		actor.setPosition(width * 0.5F, bodyTop);
		addChild(actor);
		// A second frame of the same size, filled with Helpers.emptyIntArray, sits slightly above
		// the first and holds the inner fill.
		Container2 actor1 = new RoundedRectFrame().init(actor.getWidth(), actor.getHeight(), cornerRadius, Helpers.emptyIntArray, false);
		actor1.setPivot(0.5F, 0.0F);
		// Same-sized copy, offset by 0.5% of Display.baseSize() from the first.
		actor1.setPosition(width * 0.5F, actor.getY() - LayoutMetrics.getContentHeight() * 0.005F);
		addChild(actor1);
		// The inner fill is inset by margin on every side and its radius shrinks by margin, so its
		// corners follow the outer ones; with the numbers above, that radius is 58.
		Container2 actor2 = new RoundedRectFrame().init(actor1.getWidth() - margin * 2.0F, actor1.getHeight() - margin * 2.0F, cornerRadius - margin, Color.dialogFill, false);
		actor2.setPosition(actor1.getWidth() * 0.5F, actor1.getHeight() * 0.5F);
		actor1.addChild(actor2);
		footer = new Container2().init();
		// The footer's range starts 5% of the ribbon height short of the ribbon's bottom edge and
		// by default ends 10% of a row height inside the row's top edge.
		float footerBottom = ribbon.getBottom() - ribbon.getHeight() * 0.05F;
		float footerTop = buttonRow.getTop() - buttonRow.getHeight() * 0.1F;
		// With a background, the faded picture is fitted to the inner fill's width and pinned to
		// its far edge, and footerTop moves to margin plus 60% of the picture's height short of
		// the frame's bottom.
		if(showBackground)
		{
			Sprite sprite = new Sprite().initWithImage(Game.textureBank.getImage("images/bg_sweets_rounded.png", "", 1, SpriteSheet.filterMode));
			sprite.scaleUniform(actor2.getWidth() / sprite.getWidth(), true, true);
			sprite.setPivot(0.5F, 1.0F);
			sprite.setPosition(actor2.getWidth() * 0.5F, actor2.getHeight());
			actor2.addChild(sprite);
			sprite.setAlpha(0.35F, true);
			footerTop = actor1.getBottom() - margin - sprite.getHeight() * 0.6F;
		}
		footer.setSize(actor2.getWidth() * 0.9F, footerTop - footerBottom, true, true);
		footer.setPivot(0.5F, 0.0F);
		footer.setPosition(width * 0.5F, footerBottom);
		addChild(footer);
		return this;
	}

	/**
	 * A button object that is already present is ignored, and a repeated id goes to Helpers.b with
	 * an error message; each button is scaled to the row height.
	 */
	public final void addButton(String id, Container2 button)
	{
		if(buttons.contains(button))
			return;
		if(buttonIds.contains(id))
			Helpers.b("ERROR: Button id " + id + " is not unique");
		buttons.add(button);
		buttonIds.add(id);
		button.scaleUniform(buttonRow.getHeight() / button.getHeight(), true, true);
		buttonRow.addChild(button);
		// The first button sets the row width; later ones go to the right of it after a gap of 2%
		// of Display.baseSize(), then the row widens.
		if(buttons.size() == 1)
		{
			buttonRow.setSize(button.getWidth(), buttonRow.getHeight(), false, false);
			button.setPosition(buttonRow.getWidth() * 0.5F, buttonRow.getHeight() * 0.5F);
		} else
		{
			// Example: with a row height of 80 and a content height of 1000, a first button 120
			// wide makes the row 120 wide and sits at x 60; a second button 100 wide goes at 120 +
			// 20 + 50 = 190 and widens the row to its right edge, 240.
			button.setPosition(buttonRow.getWidth() + LayoutMetrics.getContentHeight() * 0.02F + button.getWidth() * 0.5F, buttonRow.getHeight() * 0.5F);
			buttonRow.setSize(button.getRight(), buttonRow.getHeight(), false, false);
		}
	}

	public final void setTitle(String title)
	{
		scoreLabel.setText(title, "");
		// The title is scaled by the smaller of the fit to 65% of the ribbon width and the fit to
		// 40% of its height.
		float scale = MathUtils.min(ribbon.getWidth() * 0.65F / scoreLabel.getWidth(), ribbon.getHeight() * 0.4F / scoreLabel.getHeight());
		// Example: a 600 × 200 ribbon and 300 × 50 text give min(390 / 300, 80 / 50) = min(1.3,
		// 1.6) = 1.3.
		scoreLabel.scaleUniform(scale, true, true);
	}

	/**
	 * Any running tween is removed first, so only the newest open or close animates. closed flips
	 * at once, so isComplete reports true before the closing tween finishes, and the panel stays
	 * visible until onAction sees that tween end.
	 */
	public void setExpanded(boolean expanded)
	{
		if(tween != null)
			removeAction(tween);
		closed = !expanded;
		opening = expanded;
		if(expanded)
		{
			setVisible(true);
			scaleUniform(0.1F, true, true);
			tween = (new TimedTween()).setup(10F, 250, this, 23);
			addAction(tween);
			if(getScreen() != null)
				getScreen().addInputHandler(this, getDepth());
		} else
		{
			tween = (new TimedTween()).setup(0.1F, 250, this, 22);
			addAction(tween);
		}
		// The listener hears every toggle, including the close that isComplete triggers before it
		// calls onResult.
		if(listener != null)
			listener.onToggled(expanded);
	}


	// The names the dialogs and screens use for building, opening and closing.
	public final DialogPanel setupDialog(float panelWidth, float panelHeight, String title, DialogListener callback, boolean showBackground)
	{
		buildPanel(panelWidth, panelHeight, title, callback, showBackground);
		// content and body both alias the footer, so children added through either one land in the
		// footer area.
		content = body = footer;
		return this;
	}

	public final DialogPanel initDialog(float panelWidth, float panelHeight, String title, DialogListener callback, boolean showBackground)
	{
		return setupDialog(panelWidth, panelHeight, title, callback, showBackground);
	}

	public final void show(boolean expanded)
	{
		setExpanded(expanded);
	}

	public final void setOpen(boolean expanded)
	{
		setExpanded(expanded);
	}
}
