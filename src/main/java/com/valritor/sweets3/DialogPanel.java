package com.valritor.sweets3;

/**
 * Modal panel with a ribbon title, a button row, a rounded body and a footer; it closes by key or
 * button tap.
 */
abstract   class DialogPanel  extends Actor implements Completable, ActionListener 
{
	CollisionListener listener = null;
	float width = 0.0f, height = 0.0f;
	Sprite ribbon = null;
	Label scoreLabel = null;		// TITLE
	Actor buttonRow = null;
	Actor footer = null;
	Children buttons = (new Children()).g();
	ButtonIds buttonIds = (new ButtonIds()).h();
	boolean closed = false;
	TimedTween tween = null;
	boolean opening = false;

	@Override
	public void onAction(Action action, Actor actor)
	{
		// Only the closing tween gets here, because opening is false; it hides the panel and
		// restores the built size before calling the parent.
		if(action == tween && !opening)
		{
			f0(false);
			W(width, height, true, true);
			if(Q() != null)
				Q().r0(this);
		}
	}

	@Override
	public boolean isComplete()
	{
		if(closed)
			return true;
		// Key 27, Input.a(6, 0) or Game.b.m(false) close the panel, and the listener gets the
		// empty id.
		if(Input.b(27) != 0 || Input.a(6, 0) != 0 || Game.b.m(false))
		{
			setExpanded(false);
			if(listener != null)
				listener.k(this, "");
			return true;
		}
		if(Input.e(0) != 0)
		{
			// The first button under the touch wins; its id comes from buttonIds at the same
			// index, so the two lists must stay aligned.
			for(int j = 0; j < buttons.r(); j++)
			{
				Actor button = buttons.l(j);
				if(button.y(Input.f(0), Input.g(0)))
				{
					Game.e.l(SoundIds.g, -1, 1.0f);
					setExpanded(false);
					if(listener != null)
						listener.k(this, buttonIds.k(j));
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Must run before addButton or setTitle, which use ribbon, scoreLabel and buttonRow.
	 */
	public final DialogPanel buildPanel(float panelWidth, float panelHeight, String title, CollisionListener callback, boolean showBackground)
	{
		super.n();
		W(panelWidth, panelHeight, true, true);
		listener = callback;
		width = panelWidth;
		height = panelHeight;
		Sprite image = (new Sprite()).k0(Game.l.l("images/ribbon.png", "", 1, ImageFormat.i));
		ribbon = image;
		ribbon.M(width * 1.05F / ribbon.g0(), true, true);
		ribbon.S(0.5F, 0.0F);
		ribbon.U(width * 0.5F, 0.0F);
		q(ribbon, 1);
		Label label = (new Label()).k0("", FontSet.b, 1.0F, 1, false, false, 0.0F, 0.0F, "");
		scoreLabel = label;
		scoreLabel.U(ribbon.g0() * 0.5F, ribbon.D() * 0.35F);
		ribbon.p(scoreLabel);
		setTitle(title);
		Object obj = new Actor();
		buttonRow = ((Actor) (obj)).n();
		buttonRow.W(10F, Display.b() * 0.085F, true, true);
		buttonRow.S(0.5F, 1.0F);
		buttonRow.U(width * 0.5F, height);
		q(buttonRow, 1);
		// The body starts 42% up the ribbon and stops 40% into the button row; e.g. height 500,
		// ribbon 100, row 80 gives bodyTop 42 and bodyHeight 426.
		float bodyTop = 0.42F * ribbon.D();
		float bodyHeight = height - bodyTop - buttonRow.D() * 0.4F;
		float margin = Display.b() * 0.01F;
		// e.g. width 400, margin 8: (400 - 16) * 0.1 + 8 = 46.4; the inner rect uses radius minus
		// margin so its corners keep an even border.
		float cornerRadius = (width - margin * 2.0F) * 0.1F + margin;
		obj = new RoundRectFactory();
		((RoundRectFactory) (obj)).k0(width, bodyHeight, cornerRadius, Display.c, false);
		Actor actor = ((RoundRectFactory) (obj));
		actor.S(0.5F, 0.0F);
		actor.U(width * 0.5F, bodyTop);
		p(actor);
		obj = new RoundRectFactory();
		((RoundRectFactory) (obj)).k0(actor.g0(), actor.D(), cornerRadius, Helpers.g, false);
		Actor actor1 = ((RoundRectFactory) (obj));
		actor1.S(0.5F, 0.0F);
		// Same-sized copy, offset by 0.5% of Display.b() from the first.
		actor1.U(width * 0.5F, actor.i0() - Display.b() * 0.005F);
		p(actor1);
		obj = new RoundRectFactory();
		((RoundRectFactory) (obj)).k0(actor1.g0() - margin * 2.0F, actor1.D() - margin * 2.0F, cornerRadius - margin, Color.i, false);
		Actor actor2 = ((RoundRectFactory) (obj));
		actor2.U(actor1.g0() * 0.5F, actor1.D() * 0.5F);
		actor1.p(actor2);
		obj = new Actor();
		footer = ((Actor) (obj)).n();
		float footerBottom = ribbon.v() - ribbon.D() * 0.05F;
		float footerTop = buttonRow.c0() - buttonRow.D() * 0.1F;
		if(showBackground)
		{
			obj = new Sprite();
			((Sprite) (obj)).k0(Game.l.l("images/bg_sweets_rounded.png", "", 1, ImageFormat.i));
			Sprite sprite = ((Sprite) (obj));
			sprite.M(actor2.g0() / sprite.g0(), true, true);
			obj = sprite;
			((Actor) (obj)).S(0.5F, 1.0F);
			((Actor) (obj)).U(actor2.g0() * 0.5F, actor2.D());
			actor2.p(((Actor) (obj)));
			obj = sprite;
			((Actor) (obj)).R(0.35F, true);
			// With a background, the footer top is taken from the inner rect and the sprite height
			// instead of the button row.
			footerTop = actor1.v() - margin - sprite.D() * 0.6F;
		}
		footer.W(actor2.g0() * 0.9F, footerTop - footerBottom, true, true);
		actor = footer;
		actor.S(0.5F, 0.0F);
		actor.U(width * 0.5F, footerBottom);
		p(actor);
		return this;
	}

	public final void addButton(String id, Actor button)
	{
		// The same actor added twice is ignored, so buttons and buttonIds stay index-aligned.
		if(buttons.j(button))
			return;
		if(buttonIds.j(id))
			Helpers.b("ERROR: Button id " + id + " is not unique");
		buttons.h(button);
		buttonIds.i(id);
		// Each button is scaled to the row height.
		button.M(buttonRow.D() / button.D(), true, true);
		buttonRow.p(button);
		// The first button sets the row width; later ones go to the right of it after a gap of 2%
		// of Display.b(), then the row widens.
		if(buttons.r() == 1)
		{
			buttonRow.W(button.g0(), buttonRow.D(), false, false);
			button.U(buttonRow.g0() * 0.5F, buttonRow.D() * 0.5F);
		} else
		{
			button.U(buttonRow.g0() + Display.b() * 0.02F + button.g0() * 0.5F, buttonRow.D() * 0.5F);
			buttonRow.W(button.N(), buttonRow.D(), false, false);
		}
	}

	public final void setTitle(String title)
	{
		scoreLabel.t0(title, "");
		// The title is scaled by MathUtils.g of the fit to 65% of the ribbon width and the fit to
		// 40% of its height.
		float scale = MathUtils.g(ribbon.g0() * 0.65F / scoreLabel.g0(), ribbon.D() * 0.4F / scoreLabel.D());
		scoreLabel.M(scale, true, true);
	}

	public void setExpanded(boolean expanded)
	{
		// A running tween is removed first so opening and closing never run at once.
		if(tween != null)
			H(tween);
		closed = !expanded;
		opening = expanded;
		if(expanded)
		{
			f0(true);
			// Opening grows from scale 0.1 over 250; closing shrinks back to 0.1, and onAction
			// finishes it.
			M(0.1F, true, true);
			tween = (new TimedTween()).h(10F, 250, this, 23);
			o(tween);
			if(Q() != null)
				Q().l0(this, j0());
		} else
		{
			tween = (new TimedTween()).h(0.1F, 250, this, 22);
			o(tween);
		}
		if(listener != null)
			listener.m(expanded);
	}

}
