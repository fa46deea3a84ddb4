/*
 * Shows the end-of-level result in the dialog footer: three stars, a title, coin and star counters
 * with an arrow, and menu and next buttons. initLayout must run first to build every sprite and
 * label. startLevel (or showResult) then stores the star count, coins earned and moves left, and
 * when a transition is allowed it lowers the music and starts a timer. onAction answers the
 * dialog's opening tween, ProgressAction timers and coin tweens, and after the tween it reveals
 * stars and counters. checkBonus and onAction then turn each five leftover moves into one bonus
 * coin until fewer than five remain.
 */
package com.valritor.sweets3;

class ResultDialog extends DialogPanel 
{
    float buttonSize = 0;
   
    Container2 panel = null;
    
    StarIcon[] stars = new StarIcon[3];
    
    TextLabel titleLabel = null;
    
    Sprite coinIcon = null;
    float coinSize = 0;
    TextLabel coinLabel = null;
    
    Sprite starIcon = null;
    float starSize = 0;
    TextLabel starLabel = null;
    
    Sprite arrowIcon = null;

    int starCount = 0;
    int coinsEarned = 0;
    int movesLeft = 0;
    
    /**
     * bonusCount counts the coins won from leftover moves so far, comboCount counts the moves
     * converted since the last coin, and bonusTask is the repeating timer that converts them.
     */
    int bonusCount = 0;
    int comboCount = 0;
    ProgressAction bonusTask = null;
    
    @Override
    final public void onAction(Action sender, Container2 receiver)
    {
        super.onAction(sender, receiver);
        
        // This branch handles the dialog's own tween while opening: it reveals the earned stars,
        // then lays out either the coins-earned display or the moves-to-coins display.
        if(sender == this.tween && this.opening && receiver == this) {
            this.showStars(this.starCount);
            
            if(this.coinsEarned > 0) {
                // Show win coins earned
                this.coinIcon.setPosition(this.footer.getWidth() * 0.5f, this.titleLabel.getY() - this.coinSize * 0.5f);
                this.coinIcon.setVisible(true);
                // The shown total is the coins earned plus one per five moves left, so 3 coins
                // with 12 moves left shows 3 + 12 / 5 = 5.
                this.coinLabel.setText(String.valueOf(this.coinsEarned + (int)(this.movesLeft / 5)), "");

                // Keeps the label's aspect while fitting it within half the icon's height and
                // three quarters of its width; the icon size used here is the one before the
                // shrink below.
                float scale = MathUtils.min(this.coinIcon.getHeight() * 0.5f / this.coinLabel.getHeight(), (this.coinIcon.getWidth() * 0.75f) / this.coinLabel.getWidth());
                this.coinLabel.setScale(scale, true, true);
                this.coinLabel.setPosition(this.coinIcon.getWidth() * 0.45f, this.coinIcon.getHeight() * 0.47f);
                
                // The coin starts at a tenth of coinSize wide before its tween is added, and this
                // path returns before checkBonus, so no moves are converted here.
                this.coinIcon.setScale((this.coinSize * 0.1f) / this.coinIcon.getWidth(), true, true);
                
                TimedTween task = new TimedTween().setup(10.0f, 500, null, 23);
                this.coinIcon.addAction(task);
                return;
            }
            
            // With fewer than five moves left no coin can be won, so the counters stay hidden.
            if(this.movesLeft < 5) {
                return;
            }
            
            // Show moves left
            this.coinIcon.setPosition(this.footer.getWidth() * 0.65f, this.titleLabel.getY() - this.coinIcon.getHeight() * 0.5f);
            this.coinIcon.setVisible(true);
            this.coinLabel.setText(" ", "");

            float scale = MathUtils.min(this.coinIcon.getHeight() * 0.5f / this.coinLabel.getHeight(), (this.coinIcon.getWidth() * 0.75f) / this.coinLabel.getWidth());
            this.coinLabel.setScale(scale, true, true);
            this.coinLabel.setPosition(this.coinIcon.getWidth() * 0.45f, this.coinIcon.getHeight() * 0.47f);
            
            this.coinIcon.setScale(this.coinSize / this.coinIcon.getWidth(), true, true);

            this.starIcon.setPosition(this.footer.getWidth() * 0.35f, this.coinIcon.getTop() - this.coinIcon.getHeight() * 0.1f);
            this.starIcon.setVisible(true);
            this.starLabel.setText(String.valueOf(this.movesLeft), "");

            scale = MathUtils.min(this.starIcon.getHeight() * 0.5f / this.starLabel.getHeight(), (this.starIcon.getWidth() * 0.75f) / this.starLabel.getWidth());
            this.starLabel.setScale(scale, true, true);
            this.starLabel.setPosition(this.starIcon.getWidth() * 0.5f, this.starIcon.getHeight() * 0.53f);
            
            this.starIcon.setScale(this.starSize / this.starIcon.getWidth(), true, true);

            this.arrowIcon.setPosition(this.footer.getWidth() * 0.505f, this.coinIcon.getTop());
            this.arrowIcon.setVisible(true);
            
            this.bonusCount = 0;
        }
        else {
            // startLevel and checkBonus create their ProgressAction with 0 and 1 as the second
            // argument, and the switch below works on getTotal.
            if(Helpers.castIfInstance(ProgressAction.class, sender) != null) {
                int timerData = ((ProgressAction)Helpers.castIfInstance(ProgressAction.class, sender)).getTotal();
                switch(timerData) {
                    case 0:
                    {
                        // Undoes the 40% music volume that startLevel set.
                        Audio.setMusicVolume(Game.soundManager.getMusicVolume());
                        break;
                    }
                    
                    case 1:
                    {
                        // Animate decreasing moves left
                        this.movesLeft--;
                        this.comboCount++;
                        this.starLabel.setText(String.valueOf(this.movesLeft), "");

                        if(this.comboCount >= 5) {
                            float scale;
                            this.removeAction(this.bonusTask);
                            
                            // Bonus for streak of converted moves
                            this.bonusCount++;
                            this.coinLabel.setText(String.valueOf(this.bonusCount), "");
                            
                            scale = (this.coinSize * 0.1f) / this.coinIcon.getWidth();
                            this.coinIcon.setScale(scale, true, true);

                            TimedTween coinAction = new TimedTween().setup(10.0f, 500, this, 23);
                            this.coinIcon.addAction(coinAction);
                            
                            this.starIcon.setScale(this.starSize / this.starIcon.getWidth(), true, true);
                        }
                        
                        break;
                    }
                }
                return;
            }
            
            // Continue only once the coin tween has finished
            if(Helpers.castIfInstance(TimedTween.class, sender) == null || receiver != this.coinIcon) {
                return;
            }
        }
        
        this.checkBonus();
    }
    
    final public ResultDialog initLayout(float fullWidth, float offScreenX, String title, DialogListener listener, boolean actionsEnabled)
    {
        super.buildPanel(fullWidth, offScreenX, title, listener, actionsEnabled);
        
        Sprite entity = new Sprite().setTexture(Game.textureBank.loadTexture("images/btn_menu.png", "", 1, SpriteSheet.filterMode));
        this.addButton("menu", entity);
 
        entity = new Sprite().setTexture(Game.textureBank.loadTexture("images/btn_next.png", "", 1, SpriteSheet.filterMode));
        this.addButton("next", entity);           
        
        // Every other size derives from this one: coins are 0.6 of it, the star icon is 1.1 times
        // a coin, and the arrow is 0.4 of a coin.
        this.buttonSize = LayoutMetrics.getContentHeight() * 0.08f;
        
        this.panel = new Container2().init();
        this.panel.setSize(this.footer.getWidth(), this.buttonSize, true, true);
        this.panel.setPosition(this.footer.getWidth() * 0.5f, this.footer.getHeight() * 0.35f);
        this.footer.addChild(this.panel);

        // Stars sit 1.2 button sizes apart, centred on the panel; with a 600-wide panel and
        // buttonSize 100, their x positions are 180, 300 and 420.
        float x = this.panel.getWidth() * 0.5f - this.buttonSize * 1.2f;
        float y = this.panel.getHeight() * 0.5f;
        
        for(int i = 0; i < Helpers.length(this.stars); i++) {
            this.stars[i] = new StarIcon().initWithSize(this.buttonSize);
        
            // Middle star is offset slightly from the others
            float height = (i == 1 ? -this.buttonSize * 0.1f : 0);
            this.stars[i].setPosition(x, height + y);
            this.panel.addChild(this.stars[i]);
        
            x += this.buttonSize * 1.2f;
        }
        
        // Game.languageIndex must be a valid index into Constants.notes.
        this.titleLabel = new TextLabel().setup(
            Constants.notes[Game.languageIndex],
            FontSet.heavy, 
            1.0f,
            1,
            false,
            false, 
            0, 
            0,
            "");
        
        this.titleLabel.applyTint(Color.textColor);

        // Fits the title within 20% of the footer height and 95% of its width while keeping its
        // aspect. For example, a 500 by 100 label in a 400 by 200 footer gets min(40 / 100, 380 /
        // 500) = 0.4.
        float scale = MathUtils.min((this.footer.getHeight() * 0.2f) / this.titleLabel.getHeight(), (this.footer.getWidth() * 0.95f) / this.titleLabel.getWidth());
        this.titleLabel.setScale(scale, true, true);
        this.titleLabel.setPosition(this.footer.getWidth() * 0.5f, this.footer.getHeight() - this.titleLabel.getHeight() * 0.5f);
        this.footer.addChild(this.titleLabel);
        this.titleLabel.setVisible(false);
        
        this.coinIcon = new Sprite().setTexture(Game.textureBank.loadTexture("images/coin_flat.png", "", 1, SpriteSheet.filterMode));
        this.coinSize = this.buttonSize * 0.6f;
        scale = this.coinSize / this.coinIcon.getWidth();
        this.coinIcon.setScale(scale, true, true);
        this.footer.addChild(this.coinIcon);
        
        this.coinLabel = new TextLabel().setup(
            "0",
            FontSet.heavy, 
            1.0f,
            1,
            false,
            false, 
            0, 
            0,
            "");
            
        // The labels are children of their icons, so they show and hide with them, and onAction
        // positions them from the icon's own size.
        this.coinIcon.addChild(this.coinLabel); 
        this.coinIcon.setVisible(false);
        
        this.starIcon = new Sprite().setTexture(Game.textureBank.loadTexture("images/star.png", "", 1, SpriteSheet.filterMode));
        this.starSize = this.coinSize * 1.1f;
        scale = this.starSize / this.starIcon.getWidth();
        this.starIcon.setScale(scale, true, true);
        this.footer.addChild(this.starIcon);
        
        this.starLabel = new TextLabel().setup(
            "0",
            FontSet.heavy, 
            1.0f,
            1,
            false,
            false, 
            0, 
            0,
            "");
        
        this.starLabel.applyTint(Color.textColor); 

        this.starIcon.addChild(this.starLabel); 
        this.starIcon.setVisible(false);
        
        this.arrowIcon = new Sprite().setTexture(Game.textureBank.loadTexture("images/arrow.png", "", 1, SpriteSheet.filterMode));
        scale = (this.coinSize * 0.4f) / this.arrowIcon.getWidth();
        this.arrowIcon.setScale(scale, true, true);
        this.footer.addChild(this.arrowIcon);   
        this.arrowIcon.setVisible(false);
        return this;
    }
    
    /**
     * Earned stars fill in 500 ms apart, the first at once, and the rest show shadows, so a count
     * of 0 resets all three.
     */
    public final void showStars(int count)
    {
        int delay = 0;
        for(int i = 0; i < Helpers.length(this.stars); i++) {
            if(i < count) {
                // Earned star animates in
                this.stars[i].animate(true, delay);
                delay += 500;
            }
            else {
                // Shadow star
                this.stars[i].animate(false, 0);
            }
        }
    } 
    
    /**
     * Stores the results that onAction uses after the opening tween and hides the counters; with
     * canTransition false, nothing else changes.
     */
    public final void startLevel(boolean canTransition, int starCount, int earnedCount, int moveCount)
    {
        this.setExpanded(canTransition);
        
        this.starCount = starCount;
        this.coinsEarned = earnedCount;
        this.movesLeft = moveCount;
        
        this.coinIcon.setVisible(false);
        this.starIcon.setVisible(false);
        this.arrowIcon.setVisible(false);
        
        // The music drops to 40%, and the tag-0 timer that restores it gets delay 4100 when coins
        // were earned and 1500 otherwise.
        if(canTransition) {  
            float y;
            int delay;
            Audio.setMusicVolume(Game.soundManager.getMusicVolume() * 0.4f);
           
            if(earnedCount > 0) {   
                y = this.panel.getHeight() * 0.4f;
                this.panel.setPosition(this.panel.getX(), y);
                this.titleLabel.setVisible(true);
                delay = 4100;
            }
            else {
                this.titleLabel.setVisible(false);
                // Without coins, the panel moves to 0.4 of its own height only when the move
                // counters will show; otherwise it goes back to its layout position at 35% of the
                // footer height.
                if(moveCount >= 5) {
                    y = this.panel.getHeight() * 0.4f;
                    this.panel.setPosition(this.panel.getX(), y);
                }
                else {
                    y = this.footer.getHeight() * 0.35f;
                    this.panel.setPosition(this.panel.getX(), y);
                }
                 
                delay = 1500;
            }
            
            this.showStars(0);
            ProgressAction timer = new ProgressAction().create(delay, 0, this, false);
            this.addAction(timer);
        }
    }
    
    /**
     * While five or more moves are left, this enlarges the star icon, clears the streak and starts
     * the repeating tag-1 timer; any older bonusTask is removed first, so only one timer runs.
     */
    public final void checkBonus()
    {
        if(this.movesLeft >= 5) { 
            // Start converting the remaining moves into bonus coins
            this.starIcon.setScale((this.starSize * 1.2f) / this.starIcon.getWidth(), true, true);
            this.comboCount = 0;
            if(this.hasAction(this.bonusTask)) {
                this.removeAction(this.bonusTask);
            }

            this.bonusTask = new ProgressAction().create(100, 1, this, true);
            this.addAction(this.bonusTask);
        }
    }

    public final ResultDialog init(float fullWidth, float offScreenX, String title, DialogListener listener, boolean actionsEnabled) {
        return initLayout(fullWidth, offScreenX, title, listener, actionsEnabled);
    }

    public final void showResult(boolean canTransition, int starCount, int earnedCount, int moveCount) {
        startLevel(canTransition, starCount, earnedCount, moveCount);
    }
}
