/*
 * Fills the footer with one row per entry of LevelStore.scores under a close button. Each check
 * lets the base dialog decide first. Otherwise a new touch is tested against the rows in order,
 * and the first hit plays the click, collapses the panel and reports the index as text.
 */
package com.valritor.sweets3;

/**
 * The coin shop: a row for each coin pack (name, price, coins, badge) and a close button. Tapping
 * a row closes the shop and gives the listener the pack's index as the result.
 */
class ShopDialog extends DialogPanel {
    ShopRow[] rows = new ShopRow[0];

    public final ShopDialog init(float width, float height, String title, DialogListener listener, boolean showBackground) {
        buildPanel(width, height, title, listener, showBackground);
        addButton("close", new Sprite().initWithImage(Game.textureBank.getImage("images/btn_ok.png", "", 1, SpriteSheet.filterMode)));
        int lang = Game.languageIndex;
        // The count follows LevelStore.scores, so packNames, packBadges and titles need at least
        // as many entries for the language.
        rows = new ShopRow[Helpers.length(LevelStore.scores)];
        // Splits the footer into count + 1 parts: 4 rows in a 500-high footer give rowH 100, so
        // row i centres at 100 * (1.3i + 0.5) + 10, row 0 at 60 and row 1 at 190.
        float rowH = footer.getHeight() / (rows.length + 1);
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new ShopRow().build(i, footer.getWidth(), rowH, GameScreen.packNames[lang][i],
                Constants.forLabels[lang] + " " + LevelStore.titles[i], LevelStore.scores[i], GameScreen.packBadges[lang][i]);
            rows[i].setPivot(0.5f, 0.5f);
            rows[i].setPosition(footer.getWidth() * 0.5f, rowH * (i * 1.3f + 0.5f) + rowH * 0.1f);
            footer.addChild(rows[i]);
        }
        return this;
    }

    @Override
    public final boolean isComplete() {
        if (super.isComplete()) {
            return true;
        }
        if (Input.touchHit(0) != 0) {
            for (ShopRow row : rows) {
                if (row.hit(Input.touchX(0), Input.touchY(0))) {
                    Game.soundManager.playSound(GameBootstrap.clickSound, -1, 1.0f);
                    setExpanded(false);
                    listener.onResult(this, String.valueOf(row.packIndex));
                    return true;
                }
            }
        }
        return false;
    }
}
