/*
 * Shows the ad that AdManager has selected, as a panel with an icon, a title, one line of body
 * text and an install button. layout builds the nodes once and leaves the layer hidden.
 * refreshContent asks GameBootstrap.session to select an ad, fills the text, requests the icon
 * asynchronously and shows the layer with a scale-up tween. onLoaded swaps the placeholder square
 * for the icon, but only for the latest request. isComplete reacts to a tap on the button.
 */
package com.valritor.sweets3;

class RewardLayer extends Container2 implements LoadListener, Completable
{
    Container2 panel = null;
    RoundedRectFrame background = null;
    /**
     * Worked out in layout and reused by refreshContent to fit the title and body.
     */
    float textLeft = 0.0f;
    float textWidth = 0.0f;
    TextLabel titleLabel = null;
    TextLabel bodyLabel = null;
    PieceSlot button = null;
    Sprite highlight = null;
    /**
     * Icon URL of the latest request; onLoaded uses it to spot replies that are out of date.
     */
    String lastKey = "";
    RewardLayer () {
    }

    @Override
    public final void onLoaded (SpriteSheet sprite, String key, Callback2 template) {
        // A reply for an earlier ad's icon is ignored, as is a failed load with a null sprite; in
        // both cases the placeholder stays.
        int len = key.compareTo(this.lastKey);
        if (len != 0) {
            return;
        }

        if (sprite == null) {
            return;
        }

        if (this.highlight != null) {
            this.panel.removeChild(this.highlight);
        }

        // The icon takes the placeholder's size and place, and the placeholder is hidden;
        // refreshContent shows it again.
        this.highlight = new Sprite().setImage(sprite);
        this.highlight.setSize(this.background.getWidth(), this.background.getHeight(), true, true);
        this.highlight.setPosition(this.background.getX(), this.background.getY());
        this.panel.addChild(this.highlight);
        this.background.setVisible(false);
    }
    @Override
    public final boolean isComplete () {
        int appIdLen;
        String url;
        // A hidden layer ignores touches.
        if (!this.isVisible()) {
            return false;
        }

        if (Input.touchHit(0) != 0) {
            // Only the first touch counts. A hit always returns true, but the ad is acted on only
            // when it has an appId: it is postponed for 10000 selections, the store URL
            // (storeUrlPrefixes[1] + appId) is opened, and the next ad is picked, which may hide
            // the layer.
            if (this.button.contains(Input.touchX(0), Input.touchY(0))) {
                appIdLen = GameBootstrap.session.getAppId().length();
                if (appIdLen > 0) {
                    GameBootstrap.session.postponeAdLong();
                    url = GameBootstrap.storeUrlPrefixes[1] + GameBootstrap.session.getAppId();
                    FloatUtil.openUrl(url);
                    this.refreshContent();
                }

                return true;
            }

        }

        return false;
    }
    public final RewardLayer layout (float width, float height) {
        float panelShrink;
        super.initNode();
        this.setSize(width, height, true, true);
        RoundedRectFrame topBg = new RoundedRectFrame();
        float radius = 0.1f * height;
        int[] back = LayoutMetrics.offsets;
        panelShrink = 0.01f * height;
        // Two rounded frames, each 1% shorter than the layer, are anchored to the top and bottom
        // edges. One spans 0 to 0.99 of the height and the other 0.01 to 1.0, so together they
        // cover the layer.
        float bgHeight = height - panelShrink;
        topBg = topBg.create(width, bgHeight, radius, back, false);
        topBg.setAnchor(0.5f, 0.0f);
        topBg.setPosition(0.5f * width, 0.0f);
        this.addChild(topBg);
        RoundedRectFrame bottomBg = new RoundedRectFrame().create(width, bgHeight, radius, Helpers.emptyIntArray, false);
        bottomBg.setAnchor(0.5f, 1.0f);
        bottomBg.setPosition(0.5f * width, height);
        this.addChild(bottomBg);
        this.panel = new Container2().initNode();
        // The panel is narrower than the layer by one corner radius and is 90% as high, centred.
        this.panel.setSize(width - radius, 0.9f * height, true, true);
        this.panel.setPosition(0.5f * width, 0.5f * height);
        this.addChild(this.panel);
        RoundedRectFrame bgFactory = new RoundedRectFrame();
        // The placeholder is a square half the panel's height with its top-left corner at the
        // panel origin, and the icon later fills the same square.
        bgFactory = bgFactory.create(0.5f * this.panel.getHeight(), 0.5f * this.panel.getHeight(), radius, LayoutMetrics.rowSizes, false);
        this.background = bgFactory;
        this.background.setAnchor(0.0f, 0.0f);
        this.panel.addChild(this.background);
        float margin = 0.08f * height;
        // The text column starts 8% of the layer height to the right of the square and runs to the
        // panel's right edge.
        this.textLeft = this.background.getRight() + margin;
        this.textWidth = this.panel.getWidth() - this.textLeft;
        this.titleLabel = new TextLabel().setup("", FontSet.heavy, 1.0f, 1, false, false, 0.0f, 0.0f, "");
        this.titleLabel.applyTint(LayoutMetrics.colSizes);
        // The title scale is 16% of the panel height over the label's own height, capped so the
        // label fits the text column.
        float headerSize = 0.16f * this.panel.getHeight();
        headerSize /= this.titleLabel.getHeight();
        float maxHeader = this.textWidth / this.titleLabel.getWidth();
        headerSize = MathUtils.min(headerSize, maxHeader);
        this.titleLabel.setScale(headerSize, true, true);
        this.titleLabel.setAnchor(0.0f, 0.0f);
        this.titleLabel.setPosition(this.textLeft, 0.02f * this.panel.getHeight());
        this.panel.addChild(this.titleLabel);
        // The body font size is 80% of the title height, given as a scale relative to the regular
        // font's line height.
        this.bodyLabel = new TextLabel().setup("", FontSet.regular, 0.8f * this.titleLabel.getHeight() / FontSet.regular.getLineHeight(), 1, false, false, this.textWidth, 0.0f, "");
        this.bodyLabel.applyTint(LayoutMetrics.colSizes);
        // The body shrinks by 5% per step (1.0, 0.95, 0.9025, …) until it fits above 1.1 times the
        // square's bottom, measured from the title's bottom.
        while (this.bodyLabel.getHeight() > 1.1f * this.background.getBottom() - this.titleLabel.getBottom()) {
            this.bodyLabel.scaleUniform(0.95f * this.bodyLabel.getScale());
        }

        this.bodyLabel.setAnchor(0.0f, 0.0f);
        this.bodyLabel.setPosition(this.textLeft, this.titleLabel.getBottom());
        this.panel.addChild(this.bodyLabel);
        // The strip below the square holds the button: 75% of the strip's height, four times as
        // wide, and centred in the strip.
        float availHeight = this.panel.getHeight() - 1.1f * this.background.getBottom();
        float buttonHeight = 0.75f * availHeight;
        PieceSlot ps = new PieceSlot();
        String s = Labels.footers[GameState2.languageIndex];
        TextureRegion f = FontSet.heavy;
        int[] size = Helpers.emptyIntArray;
        this.button = ps.configure(s, f, size, size, GameState2.textureBank.getImage("images/btn_bg_red.png", "", 1, SpriteSheet.filterMode), 44, 44, 46, 46, false, 0.5f, 0.8f);
        this.button.setSize(buttonHeight / 0.25f, buttonHeight, true, true);
        this.button.setPosition(0.5f * this.panel.getWidth(), this.panel.getHeight() - 0.5f * availHeight);
        this.panel.addChild(this.button);
        this.setVisible(false);
        return this;
    }
    /**
     * Returns false and hides the layer when no ad qualifies, removing any icon. Otherwise it
     * fills and shows the layer and returns true.
     */
    public final boolean refreshContent () {
        if (!GameBootstrap.session.selectAd()) {
            this.setVisible(false);
            if (this.highlight != null) {
                this.panel.removeChild(this.highlight);
            }

            return false;
        }

        this.background.setVisible(true);
        TextLabel titleLabel = this.titleLabel;
        String text = GameBootstrap.session.getTitle();
        String fmt = "";
        titleLabel.setText(text, fmt);
        // The title is refitted for its new text using the same 16% rule with a width cap, here
        // measured against the layer height.
        float headerSize = 0.16f * this.getHeight();
        headerSize /= this.titleLabel.getHeight();
        float maxHeader = this.textWidth / this.titleLabel.getWidth();
        headerSize = MathUtils.min(headerSize, maxHeader);
        this.titleLabel.setScale(headerSize, true, true);
        TextLabel textLabel = this.bodyLabel;
        float bodyTextHeight = this.titleLabel.getHeight() * 0.8f;
        float fontHeight = FontSet.regular.getLineHeight();
        bodyTextHeight /= fontHeight;
        // The body scale is reset to 80% of the title height before the shrink loop, so a short
        // text after a long one grows back.
        textLabel.scaleUniform(bodyTextHeight);
        String bodyText = GameBootstrap.session.getText();
        String[] str = Helpers.split(bodyText, "\n");
        // Only the first line of the ad text, trimmed, is shown.
        String line = str[0].trim();
        TextLabel textLabel3 = this.bodyLabel;
        String fmt2 = "";
        // Shrink the body text until it fits beside the icon
        while (true) {
            textLabel3.setText(line, fmt2);
            if (!(this.bodyLabel.getHeight() > 1.1f * this.background.getBottom() - this.titleLabel.getBottom())) {
                break;
            }

            this.bodyLabel.scaleUniform(0.95f * this.bodyLabel.getScale());
        }

        // The previous icon is removed at once; the placeholder made visible above shows until the
        // new icon arrives.
        if (this.highlight != null) {
            this.panel.removeChild(this.highlight);
        }

        String iconUrl = GameBootstrap.session.getIconUrl();
        int len = iconUrl.length();
        // The key is recorded before the request, so that onLoaded can match the reply; an ad
        // with no icon drops any reply still due for the one before.
        this.lastKey = iconUrl;
        if (len > 0) {
            AsyncImage.showMessage(iconUrl, 1, SpriteSheet.filterMode, this);
        }

        this.setVisible(true);
        // Shown starting at a tenth of full scale and given a TimedTween with no listener, much as
        // LetterCell starts its letter small before its tween.
        this.setScale(0.1f, true, true);
        TimedTween timedTween = new TimedTween();
        timedTween = timedTween.setup(10.0f, 500, null, 23);
        this.addAction(timedTween);
        return true;
    }
}
