package com.valritor.sweets3;

class LetterRow2 extends Container2 {

    Word word = null;
    LetterCell[] letters = new LetterCell[0];
    int score = 0;

    public final LetterRow2 init(float size, Word answer) {
        super.initNode();
        word = answer;
        // One letter tile per character of the answer.
        letters = new LetterCell[word.answer.length()];
        // n tiles plus n-1 gaps of 5%: 5 tiles of size 100 give 500 + 20 = 520.
        resize(Helpers.length(letters) * size + (Helpers.length(letters) - 1) * (size * 0.05f), 
                size, true, true);
        for ( int i = 0; i < Helpers.length(letters); ++i) {
            letters[i] = new LetterCell().initWithLetter(
                Helpers.substring(answer.answer, i, i + 1), size, 
                answer.isSolved() || answer.revealed[i] > 0);
            letters[i].setAnchor(0 ,0);
            letters[i].setPosition((letters[i].getWidth() + size * 0.05f) * i, 0);
            addChild(letters[i]);
        }
        return this;
    }

    /**
     * New widths for the letter row if the letter size is scaled. For repositioning
     * items to the left and right of the row.
     * 
     * @param oldSize = Un-scaled size.
     * @return New total width at same scale.
     */
    static public float totalWidth(float oldSize, int letterCount) {
        // Must match the formula in init, or neighbours are placed against the wrong width.
        return letterCount * oldSize + (letterCount - 1) * (oldSize * 0.05f); 
    }

    /**
     * Value accumulated by the last reveal of a solved word.
     * 
     * @return Total accumulated by the last reveal.
     */
    public final int getScore() { return score; }

    /**
     * Reveals all letters due to a successful solve, or any letters
     * that have been previously revealed.
     * 
     * @param animated = whether to animate the letters flipping over as they are
     * turned up.
     */
    public final void revealLetters(boolean animated) {
        if (word.isSolved()) {
            score = 0;
            for ( int i = 0; i < Helpers.length(letters); ++i) {
                 // The running total goes into each show call, and 200 is added to what it
                 // returns, once per letter.
                 score = letters[i].
                    show(true, animated, score) + 200;
            }
        } else {
            for ( int i = 0; i < Helpers.length(letters); ++i) {
                letters[i].
                    show(word.revealed[i] > 0, false, 0);
            }
        }
    }
}
