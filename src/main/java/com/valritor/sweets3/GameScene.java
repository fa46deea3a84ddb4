/*
 * Runs one play screen of a word game. buildLayout creates the plate, top bar, letter board,
 * letter wheel, hint and shuffle buttons and the dialogs; loadLevelAt fetches the level's puzzle
 * list from LevelStore so loadBoard can pop one puzzle at a time. Input arrives through isComplete
 * for keys and buttons and through showWord for candidate words, and found words are revealed on
 * the letter board and recorded in currentWord. Solving a puzzle starts a ProgressAction, and
 * onAction answers it by opening the result dialog, whose choice returns through onResult to
 * nextLevel or the level map.
 */
package com.valritor.sweets3;

class GameScene extends Container implements GameHost, DialogListener, ActionListener, BoardListener
{
	TopBar topBar;
	HeaderPanel wordLabel;
	LetterBoard letterBoard;
	WordLevel wheel;
	LevelButton shuffleButton;
	LevelButton hintButton;
	Dimmer dimmer;
	ResultDialog resultDialog;
	ShopDialog shopDialog;
	/**
	 * Level index for LevelStore calls; scoreSteps and levelTimes lookups clamp it to their last
	 * entry.
	 */
	int level;
	boolean isBonus;
	/**
	 * Puzzles still to play in this level; loadBoard removes the first, so size 0 means the puzzle
	 * on the board is the level's last.
	 */
	ItemList selection;
	/**
	 * Stars shown in the top bar: countStars for a normal level, 0 for a bonus level, plus one per
	 * solved puzzle.
	 */
	int score;
	/**
	 * Puzzle on the board; null until the first loadBoard, and showWord and tryUseHint dereference
	 * it.
	 */
	WordGroup currentWord;
	AdPromptScreen promoDialog;
	BonusDialog bonusDialog;
	/**
	 * Set when setActive(true) opened the promo dialog instead of leaving; closing that dialog
	 * then leaves for the level map.
	 */
	boolean pendingMenu;
	ChoiceDialog ratePopup;
	SingleButtonDialog messagePopup;
	SettingsDialog settingsDialog;
	
	GameScene()
	{
		topBar = null;
		wordLabel = null;
		letterBoard = null;
		wheel = null;
		shuffleButton = null;
		hintButton = null;
		dimmer = null;
		resultDialog = null;
		shopDialog = null;
		level = 0;
		isBonus = false;
		selection = new ItemList().reset2();
		score = 0;
		currentWord = null;
		promoDialog = null;
		bonusDialog = null;
		pendingMenu = false;
		ratePopup = null;
		messagePopup = null;
		settingsDialog = null;
	}
	
    public static void startLevel(int level, boolean isBonus)
    {
        // The layout must be built and the screen set before loading, because loadLevelAt uses
        // topBar and wheel.
        GameScene scene = new GameScene().buildLayout();
        Game.setScreen(scene, true, true);
        if (isBonus)
            scene.loadLevelAt(level, true);
        else
            scene.loadLevelAt(level, false);
    }
	
	public final GameScene buildLayout()
	{
        super.init();

        Sprite bg = new Sprite().init(Game.textureBank.load("images/bg.png", "", 1, SpriteSheet.filterMode));
        bg.setSize(getWidth(), getHeight(), true, true);
        bg.setAnchor(0, 0);
        addChildAt(bg, -2);

        Container2 bgBoard = new Sprite().init(Game.textureBank.load("images/bg_sweets.png", "", 1, SpriteSheet.filterMode));
        // Scaled to a quarter of the content height; if that leaves it narrower than the screen,
        // the scale is set again from the screen width.
        bgBoard.setScale(getContentHeight() * 0.25f / bgBoard.getHeight(), true, true);
        if (bgBoard.getWidth() < getWidth())
            bgBoard.setScale(getWidth() / bgBoard.getWidth(), true, true);
        bgBoard.setAnchor(0.5f, 1);
        bgBoard.setPosition(getWidth() * 0.5f, getHeight());
        addChild(bgBoard);

		Container2 board = new Sprite().init(Game.textureBank.load("images/plate.png", "", 1, SpriteSheet.filterMode));
		// The word label, wheel and both buttons are placed from this plate's bounds, so it must
		// be laid out before them.
		board.setScale(getContentHeight() * 0.47f / board.getHeight(), true, true);
		board.setPosition(getWidth() * 0.5f, getContentTop() + getContentHeight() * 0.76f);
		addChild(board);

        float moveBarHeight = (getContentHeight() * 0.1f);

		topBar = new TopBar().init(getWidth(), moveBarHeight, this);
        topBar.setAnchor(0, 0);
        topBar.setPosition(0, getContentTop());
        addChild(topBar);

		wordLabel = new HeaderPanel().initLayout(getWidth(), getContentHeight() * 0.055f);
        wordLabel.setAnchor(0.5f, 1);
        wordLabel.setPosition(getWidth() * 0.5f, board.getTop() + board.getHeight() * 0.05f);
        addChild(wordLabel);

		Sprite hintBg = new Sprite().init(Game.textureBank.load("images/bg_gradient.png", "", 1, SpriteSheet.filterMode));
		// Reads wordLabel.getTop, so the label must already be positioned.
		hintBg.setSize(getWidth(), wordLabel.getTop(), true, true);
		hintBg.setAnchor(0, 0);
		addChildAt(hintBg, -1);

		// player letters
        letterBoard = new LetterBoard().init(getWidth() * 0.9f, wordLabel.getY() - topBar.getBottom(), moveBarHeight);
        letterBoard.setAnchor(0.5f, 1);
        letterBoard.setPosition(getWidth() * 0.5f, wordLabel.getY());
        addChild(letterBoard);
		
		wheel = new WordLevel().init(board.getHeight() * 0.8f, this);
		wheel.setPosition(board.getX(), board.getY());
		addChild(wheel);

        // Both buttons share these plate-based sizes; only the first argument differs (0 for
        // shuffle, 1 for hint), and they sit at opposite screen edges.
        float arrowSide = board.getLeft() + board.getWidth() * 0.15f;
        float arrowSize =  board.getHeight() * 0.17f;

        shuffleButton = new LevelButton().buildLayout(0, arrowSide, arrowSize);
        shuffleButton.setAnchor(0, 1);
        shuffleButton.setPosition(0, board.getTop() + board.getHeight() * 0.25f);
        addChild(shuffleButton);

        hintButton = new LevelButton().buildLayout(1, arrowSide, arrowSize);
        hintButton.setAnchor(1, 1);
		hintButton.setPosition(getWidth(), board.getTop() + board.getHeight() * 0.25f);
		addChild(hintButton);

		// The dimmer sits at index 8 and dialogs above it: result 9, promo 10, rate 11, shop 12,
		// settings 13, help 14, message 15.
		dimmer = new Dimmer().initDimmer(true);
        dimmer.setSize(getWidth(), getHeight(), true, true);
        dimmer.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
        addChildAt(dimmer, 8);
        dimmer.setVisible(false);
		
        float dialogW = getContentHeight() * 0.43f;
        float dialogH = getContentHeight() * 0.43f;

        resultDialog = new ResultDialog().init(dialogW, dialogH, "", this, true);
        resultDialog.setPosition(getWidth() * 0.5f, getContentTop() + getContentHeight() * 0.46f);
        resultDialog.setVisible(false);
        addChildAt(resultDialog, 9);
		
        dialogW = getContentHeight() * 0.43f;
        dialogH = getContentHeight() * 0.6f;
        shopDialog = new ShopDialog().init(dialogW, dialogH, Constants.options[Game.languageIndex], this, true);
        shopDialog.setPosition(getWidth() * 0.5f, getContentTop() + getContentHeight() * 0.5f);
        shopDialog.setVisible(false);
        addChildAt(shopDialog, 12);

        return this;
	}
	
	/**
	 * With too few coins the shop opens instead; if revealHint returns null nothing is charged.
	 */
	public final void tryUseHint()
	{
		int coins = LevelStore.getCoins();
		// The level is clamped to the last index; if Helpers.length gives 5, level 7 pays
		// scoreSteps[4].
		int points = LevelStore.scoreSteps[MathUtils.min(Helpers.length(LevelStore.scoreSteps) - 1, level)];
		if (coins >= points)
		{
			Word pending = letterBoard.revealHint();
			if (pending != null)
			{
				addMoves(-points, true);
				// A hint that completes its word goes through onWordFound, so it may finish the
				// puzzle.
				if (pending.isSolved())
				{
					onWordFound(pending);
					if (!Game.inputHandler.getBoolean("tut_word_done", false))
						wheel.highlightWord(currentWord.nextHiddenWord().answer);
				}
				else if (!isBonus)
					currentWord.updateWord(pending, true);
			}
		}
		else
			setHintVisible(true);
	}
	
	/**
	 * Negative points spend coins; updateGame false skips the top bar refresh, which onAction
	 * performs later.
	 */
	public final void addMoves(int points, boolean updateGame)
	{
		LevelStore.addCoins(points);
		if (updateGame)
			topBar.setProgress(LevelStore.getCoins());
	}
	
	/**
	 * Replaces selection, dropping any puzzles left from before, then loads the level's first
	 * puzzle.
	 */
	public final void loadLevelAt(int index, boolean isBonus)
	{
		level = index;
		this.isBonus = isBonus;
		selection = LevelStore.buildLevelList(index, isBonus);
		if (!isBonus)
			score = LevelStore.countStars(index);
		else
			score = 0;
		topBar.showLevel(index, score);
		loadBoard();
	}
	
	public final void loadBoard()
	{
		currentWord = selection.removeFirst();
		// Ads run on a countdown. While the counter is positive, it only decrements. At zero, even
		// levels may show the promo dialog, and otherwise an interstitial may show or start loading.
		// Only when something was shown is the counter reset to adFrequency.
		if (SoundIds.adCountdown <= 0)
		{
			// Example: with adFrequency 3, three boards bring the counter to 0 and the fourth
			// tries an ad; an interstitial still loading shows nothing, so the counter stays 0 and
			// the next board tries again.
			boolean showAd = (level % 2 == 0 ? showInfoPopup() : false);
			if (!showAd && SoundIds.networkAds)
			{
				if (!SoundIds.enabled)
				{
					if (Ads.networkAdManager.isAdLoaded())
					{
						Ads.networkAdManager.showAd();
						showAd = true;
					}
					else
						Ads.networkAdManager.loadAd();
				}
			}
			if (showAd)
				SoundIds.adCountdown = SoundIds.adFrequency;
		}
		else
			SoundIds.adCountdown--;
			
		// Swapping is unlocked below because onWordFound locked it when the previous puzzle was
		// solved.
		wheel.layoutTiles(currentWord.rootWord.answer);
		if (!Game.inputHandler.getBoolean("tut_word_done", false))
			wheel.highlightWord(currentWord.nextHiddenWord().answer);
		letterBoard.setLevel(currentWord);
		setSwapLocked(false);
	}
	
	/**
	 * Handles a hidden word: on normal levels adds a heart, which updateHud shows and redeems; no
	 * sound and no completion check.
	 */
	public final void applyCorrectWord(Word word)
	{
		if (!isBonus)
			LevelStore.setHearts(LevelStore.getHearts() + 1);
		letterBoard.revealWord(word);
		if (!isBonus)
			currentWord.updateWord(word, true);
	}
	
	public final void onWordFound(Word word)
	{
		letterBoard.revealWord(word);
		Game.soundManager.playSound(SoundIds.dingSound, -1, 1);
		if (currentWord.isSolved())
		{
			setSwapLocked(true);
			score++;
			if (!isBonus)
			{
				if (selection.size() == 0)
				{
					// The levelTimes reward is paid with the unlock, so it is skipped whenever the
					// next level already reports 1.
					if (LevelStore.isLevelUnlocked(level + 1) != 1)
					{
						LevelStore.unlockLevel(level + 1);
						addMoves(LevelStore.levelTimes[MathUtils.min(level, Helpers.length(LevelStore.levelTimes) - 1)], false);
					}
				}
				currentWord.updateWord(word, true);
			}
			if (!Game.inputHandler.getBoolean("tut_word_done", false))
			{
				Game.inputHandler.putBoolean("tut_word_done", true);
				Game.inputHandler.save(false);
				wheel.hideHint();
			}
			// Created with total 1 and this as listener; onAction reacts to that total.
			addAction(new ProgressAction().create(letterBoard.getWordActor(word), 1, this, false));
		}
		else if (!isBonus)
			currentWord.updateWord(word, true);
	}
	
	/**
	 * While true, isComplete ignores the hint button; shuffle still works.
	 */
	public final void setSwapLocked(boolean enabled)
	{
		wheel.finished = enabled;
	}
	
	public final void nextLevel()
	{
		boolean check = (selection.size() > 0 ? true : false);
		if (check)
			loadBoard();
		else
		{
			// After a level's last puzzle the rating popup may open, and moving on still follows.
			if (SoundIds.ratingMode < 2 && SoundIds.storeUrlPrefixes[1].length() > 0 &&
					SoundIds.storePackages[1].length() > 0 && !LevelStore.isRated())
				showRatePopup();
			
			int index = level + 1;
			// Bonus mode carries over only when the next level has at least 10 stars: 12 keeps
			// isBonus, 9 forces a normal level.
			if (index < LevelStore.levelCounts[Game.languageIndex] && LevelStore.isLevelUnlocked(index) != 0)
				loadLevelAt(index, (LevelStore.countStars(index) >= 10 ? isBonus : false));
			else
				setActive(true);
		}
	}
	
	/**
	 * Once the current date reaches the saved session time, the level state is resumed,
	 * LevelStore.stars coins are paid, data is saved and the bonus dialog opens.
	 */
	@Override
	public final boolean isClickable()
	{
		Timestamp info = LevelStore.loadSavedSession();
		if (info != null)
		{
			if (new Timestamp().setFromArray(Platform.getDate()).compareTo(info) >= 0)
			{
				LevelStore.resumeLevel();
				addMoves(LevelStore.stars, true);
				LevelStore.saveData();
				showHelp();
			}
		}
		return super.isClickable();
	}
	
	/**
	 * Returns true when input was consumed, checking in order: dialogs via super, key 27, joystick
	 * button 6 or a pending app request (leaving for the map), the wheel, then touches.
	 */
	@Override
	public final boolean isComplete()
	{
		if (super.isComplete())
			return true;
		
        if (Input.keyHit(27) != 0 || Input.joyHit(6, 0) != 0 || Game.app.consumePending(false) == true)
		{
			setActive(true);
            return true;
		}
		
		if (wheel.isComplete())
			return true;
		
		if (Input.touchHit(0) != 0)
		{
			// Only one button acts per touch; the hint is skipped while the wheel is finished.
			if (!wheel.finished && hintButton.isComplete())
			{
				tryUseHint();
				return true;
			}
			else if (shuffleButton.isComplete())
			{
				wheel.shuffleLetters();
				return true;
			}
			else if (topBar.isComplete())
				return true;
		}
		
		return false;
	}
	

	/**
	 * Id 0 also refreshes coins and plays the coin sound; 1 does nothing; 2 and 3 use the bonuses
	 * title; any other id, such as 5, uses the credits title with grid entry 4.
	 */
	@Override
	public final void onEvent(int eventId, Product tile, int score, String message)
	{
		if (eventId == 0)
		{
			showMessage(Constants.zones[Game.languageIndex], Constants.grid[Game.languageIndex][eventId]);
			topBar.setProgress(LevelStore.getCoins());
			Game.soundManager.playSound(SoundIds.coinsSound, -1, 1);
		}
		else if (eventId == 3)
            showMessage(Constants.bonuses[Game.languageIndex], Constants.grid[Game.languageIndex][eventId]);
		else if (eventId == 1)
			return;
		else if (eventId != 2)
            showMessage(Constants.credits[Game.languageIndex], Constants.grid[Game.languageIndex][4]);
		else
            showMessage(Constants.bonuses[Game.languageIndex], Constants.grid[Game.languageIndex][eventId]);
	}
	
	@Override
	public final void onBatch(int mode, Product[] batch) {}
	
	/**
	 * True opens the settings dialog, creating it on first use; false closes it, or does nothing
	 * if it was never created.
	 */
	@Override
	public final void setButtonsEnabled(boolean enabled)
	{
		boolean showing = false;
		SettingsDialog popup = null;
		if (enabled)
		{
			if (settingsDialog == null)
			{
				float w = getContentHeight() * 0.4f;
				float h = getContentHeight() * 0.55f;
				settingsDialog = new SettingsDialog().init(w, h, this, false);
				settingsDialog.setPosition(getWidth() * 0.5f, getContentTop() + getContentHeight() * 0.5f);
				addChildAt(settingsDialog, 13);
				settingsDialog.setVisible(false);
			}
			popup = settingsDialog;
			showing = true;
		}
		else
		{
			if (settingsDialog == null)
				return;
			popup = settingsDialog;
		}
		
		popup.setOpen(showing);
	}

	@Override
	public final void showWord(String text, boolean isPreview)
	{
		// Unknown text shows a miss; an unsolved word gets status 1 and goes to applyCorrectWord
		// if hidden, else onWordFound; a solved hidden word shows the duplicate marker; a solved
		// listed word gets no feedback.
		if (isPreview)
		{
			wordLabel.setMessage("");
			Word word = currentWord.findWord(text, true);
			if (word != null)
			{
				if (!word.isSolved())
				{
					word.status = 1;
					if (word.hidden)
						applyCorrectWord(word);
					else
						onWordFound(word);
				}
				else if (word.hidden)
					letterBoard.showDuplicate(true);
			}
			else
				letterBoard.showMiss();
			if (!Game.inputHandler.getBoolean("tut_word_done", false))
				wheel.highlightWord(currentWord.nextHiddenWord().answer);
		}
		else
		{
			letterBoard.showDuplicate(false);
			wordLabel.setMessage(text);
		}
	}

	/**
	 * True first offers the promo dialog and defers leaving through pendingMenu; false, or no
	 * offer, switches to a new LevelMapScreen at once.
	 */
	@Override
	public final void setActive(boolean enabled) 
	{
		if (enabled && showInfoPopup())
			pendingMenu = true;
		else
			Game.setScreen(new LevelMapScreen().setupScreen(), true, true);
	}
	
    public final void showHelp()
    {
        if (bonusDialog == null)
        {
            float w = getContentHeight() * 0.4f;
            float h = getContentHeight() * 0.4f;
            bonusDialog = new BonusDialog().init(w, h, Constants.headers[Game.languageIndex], this, true);
            bonusDialog.setPosition(getWidth() * 0.5f, getContentTop() + getContentHeight() * 0.5f);
            bonusDialog.setVisible(false);
            addChildAt(bonusDialog, 14);
        }
        bonusDialog.setOpen(true);
    }
	
	/**
	 * Returns false when the session has nothing available; otherwise opens the promo dialog,
	 * built once and afterwards only retitled.
	 */
	public final boolean showInfoPopup()
	{
		if (!SoundIds.session.isAvailable())
			return false;
		String message = SoundIds.session.getMessage();
		// Example: reward 50 appends a newline, the header, ": 50 " and the results word.
		if (SoundIds.session.getReward() > 0)
            message += "\n" + Constants.headers[Game.languageIndex] + ": " + String.valueOf(SoundIds.session.getReward()) + " " + Constants.results[Game.languageIndex];
		else
			message += "";
		boolean hasPopup = (promoDialog != null);
		if (!hasPopup)
		{
			float w = getContentHeight() * 0.43f;
			float h = getContentHeight() * 0.62f;
			promoDialog = new AdPromptScreen().init(w, h, SoundIds.session.getTitle(), message, this, true);
            promoDialog.setPosition(getWidth() * 0.5f, getContentTop() + getContentHeight() * 0.5f);
            addChildAt(promoDialog, 10);
		}
		else
		{
			promoDialog.setTitle(SoundIds.session.getTitle());
			promoDialog.setMessage(message);
		}
		promoDialog.setOpen(true);
		return true;
	}
	
	/**
	 * One popup is reused, so a new message replaces the text of one still open.
	 */
	public final void showMessage(String title, String message)
	{
		if (messagePopup != null)
			messagePopup.setMessage(title, message);
		else
		{
			float w = getContentHeight() * 0.4f;
			float h = getContentHeight() * 0.35f;
			messagePopup = new SingleButtonDialog().setupOk(w, h, title, message, this, false);
            messagePopup.setPosition(getWidth() * 0.5f, getContentTop() + getContentHeight() * 0.5f);
            messagePopup.setVisible(false);
            addChildAt(messagePopup, 15);
		}
		messagePopup.setOpen(true);
	}
	
	@Override
	public final void setHintVisible(boolean enabled)
	{
		shopDialog.setOpen(enabled);
	}
	
	public final void updateHud()
	{
        resultDialog.setTitle(Constants.tables[Game.languageIndex][(int) RandomUtil.next(4f)]);

		int time = 0;
		if (selection.size() == 0 && !isBonus)
		{
			// Level coins appear only after a normal level's last puzzle, from the same clamped
			// index onWordFound paid.
			int index = MathUtils.min(level, Helpers.length(LevelStore.levelTimes) - 1);
			time = LevelStore.levelTimes[index];
		}
		
		// Hearts are read for display before redeemHearts runs.
		resultDialog.showResult(true, 3, time, LevelStore.getHearts());
		LevelStore.redeemHearts();
		LevelStore.saveData();
		topBar.setProgress(LevelStore.getCoins());
	}
	
	public final void showRatePopup()
	{
		if (ratePopup == null)
		{
			float w = getContentHeight() * 0.4f;
			float h = getContentHeight() * 0.6f;
			ratePopup = new ChoiceDialog().setupChoices(w, h, Constants.headers[Game.languageIndex], this, true);
            ratePopup.setPosition(getWidth() * 0.5f, getContentTop() + getContentHeight() * 0.5f);
            ratePopup.setVisible(false);
            addChildAt(ratePopup, 11);
		}
        ratePopup.setOpen(true);
		SoundIds.trialMode = true;
	}
	
	/**
	 * Answers the total-1 ProgressAction from onWordFound; plays sound 8 after a level's last
	 * puzzle, otherwise 2.
	 */
	@Override
	public final void onAction(Action action, Container2 tile)
	{
		ProgressAction progress = (ProgressAction) Helpers.cast(ProgressAction.class, action);
		if (progress != null && progress.getTotal() == 1)
		{
			topBar.showScore(score);
			topBar.setProgress(LevelStore.getCoins());
			updateHud();
			Game.soundManager.setChannelVolume(5, 0.10f);
			Game.soundManager.playSound((selection.size() == 0 ? 8 : 2), -1, 1);
		}
	}

	@Override
	public final void onResult(DialogPanel dialog, String result)
	{
		if (dialog == resultDialog)
		{
			if (result.compareTo("next") == 0)
				nextLevel();
			else if (result.compareTo("menu") == 0)
				setActive(true);
		}
		else if (dialog == ratePopup)
		{
			if (result.compareTo("rate") == 0)
			{
				LevelStore.setRated(true);
				addMoves(25, true);
				LevelStore.saveData();
				// The 25 coins are saved before the store page opens, which needs both address
				// parts set.
				if (SoundIds.storeUrlPrefixes[1].length() > 0 && SoundIds.storePackages[1].length() > 0)
					FloatUtil.openUrl(SoundIds.storeUrlPrefixes[1] + SoundIds.storePackages[1]);
			}
		}
		else if (dialog == promoDialog)
		{
			if (result.compareTo("install") == 0)
			{
				SoundIds.session.onInstall();
				if (SoundIds.session.getReward() > 0)
				{
					addMoves(SoundIds.session.getReward(), true);
					LevelStore.saveData();
				}
				FloatUtil.openUrl(SoundIds.storeUrlPrefixes[1] + SoundIds.session.getPackageName());
			}
			else if (result.compareTo("pause ad") == 0)
				SoundIds.session.pause();
            // Runs for any promo result, including a plain close; setActive(false) leaves without
            // offering the promo again.
            if (pendingMenu)
                setActive(false);
		}
		else if (dialog == shopDialog)
		{
			// Any other trimmed text is parsed as an id; non-numeric text makes Integer.parseInt
			// throw NumberFormatException, and negative ids are ignored.
			result = result.trim();
			if (result.length() > 0 && result.compareTo("close") != 0)
			{
				int id = Integer.parseInt(result.trim());
				if (id >= 0)
					openLink(id);
			}
		}
	}
	
	public final void openLink(int id)
	{
		String url = LevelStore.getLevelName(id);
		Loaders.levelLoader.open(url);
	}
	
	@Override
	public final void onToggled(boolean open)
	{
		dimmer.setShown(open);
	}
}
