/*
 * Builds a horizontal row of LetterTile actors, one per character of the text. It also attaches a
 * ProgressAction that has this row as its listener. onAction calls setScoreAndPop on every letter.
 */
package com.valritor.sweets3;

class LetterRow extends Container2 implements ActionListener {
    ActorList letters = new ActorList().init();
    @Override
    public final void onAction(Action tile, Container2 anim) {
        int WINTAP = 200;
        int adjust = 0;
        for (int i = 0; i < this.letters.size(); i++) {
            // Each letter gets 200 together with an adjust that grows by 50 per letter: 0, 50, 100
            // and so on.
            this.letters.get(i).setScoreAndPop(WINTAP, adjust);
            adjust += 50;
        }
    }
    public final LetterRow setText(String str) {
        super.init();
        this.letters = new ActorList().init();
        float offset = 0.0F;
        int i = 0;
        while (i < str.length()) {
            LetterTile letter = new LetterTile().init();
            // The post-increment takes the one-character substring from i to i+1.
            letter.setLetter(Helpers.substring(str, (i++), i));
            // Letters are positioned by their centre with a 1-pixel gap between them. With 20-wide
            // tiles, the second one is centred at x 31.
            letter.setPosition(offset + letter.getWidth() * 0.5F, letter.getHeight() * 0.5F);
            this.addChild(letter);
            this.letters.add(letter);
            // The row's size grows to end at the right edge of the latest letter.
            this.setSize(offset + letter.getWidth(), letter.getHeight(), false, false);
            offset += letter.getWidth() + 1.0F;
        }
        this.addAction(new ProgressAction().create(10000, 0, this, true));
        return this;
    }
}
