package com.valritor.sweets3;

/**
 * The answer board: one row of letter cells for each word to find, shortest first, stacked and
 * centred in the board's size, with cells no bigger than the given size. Found words show all
 * their letters, hints show single letters; a note says when a hidden word is entered again.
 */
class LetterBoard extends Container2 {
    float maxCell;
    WordGroup board;
    final java.util.ArrayList<LetterRow2> rows = new java.util.ArrayList<>();
    TextLabel note;

    public final LetterBoard init(float w, float h, float maxCell) {
        super.init();
        setSize(w, h, false, false);
        this.maxCell = maxCell;
        return this;
    }

    /** Builds the rows of a board's words to find. */
    public final void setLevel(WordGroup board) {
        this.board = board;
        removeAllChildren();
        rows.clear();
        int count = board.playableWords.size();
        // longest starts at 1, so the width division below always has at least one cell.
        int longest = 1;
        for (int i = 0; i < count; i++) {
            longest = Math.max(longest, board.playableWords.get(i).answer.length());
        }
        // Each row takes 1.15 cells of height. Example: a height of 460 with 4 words allows cells
        // of at most 100.
        float cell = Math.min(maxCell, getHeight() / (count * 1.15f));
        // The cell is also shrunk until the longest word's row fits the width.
        cell = Math.min(cell, getWidth() / LetterRow2.totalWidth(1, longest));
        // Centres the stack: with a height of 500 and 4 rows of 100 cells, the stack is 460 high
        // and top is 20.
        float top = (getHeight() - count * cell * 1.15f) * 0.5f;
        for (int i = 0; i < count; i++) {
            LetterRow2 row = new LetterRow2().init(cell, board.playableWords.get(i));
            row.setPivot(0.5f, 0.0f);
            row.setPosition(getWidth() * 0.5f, top + i * cell * 1.15f);
            addChild(row);
            rows.add(row);
        }
        // The note is built anew because removeAllChildren dropped the old one.
        note = new TextLabel().setup(GameScreen.hiddenWordLabels[Game.languageIndex], FontSet.regular, 1.0f, 2, false, false, 0, 0, "");
        // Scaled so that the note is 0.6 of a cell high.
        note.setScale(cell * 0.6f / note.getHeight(), true, true);
        note.applyTint(Color.textColor);
        note.setPosition(getWidth() * 0.5f, getHeight() - note.getHeight() * 0.5f);
        note.setVisible(false);
        addChild(note);
    }

    final LetterRow2 row(Word word) {
        for (LetterRow2 row : rows) {
            // Matches by identity. Rows exist only for playableWords, so any other word gives
            // null.
            if (row.word == word) return row;
        }
        return null;
    }

    /** Reveals one more letter of a word to find; null when every word is found. */
    public final Word revealHint() {
        // findHint is asked first; a hidden word gets a letter only when it returns null.
        Word word = board.findHint();
        if (word == null) {
            word = board.nextHiddenWord();
        }
        if (word == null) {
            return null;
        }
        word.revealNext();
        // A hidden word has no row, so only the Word's own state advances.
        LetterRow2 row = row(word);
        if (row != null) {
            row.revealLetters(false);
        }
        return word;
    }

    /** Turns a found word's letters over; hidden words have no row. */
    public final void revealWord(Word word) {
        LetterRow2 row = row(word);
        if (row != null) {
            row.revealLetters(true);
        }
    }

    /** How long, in milliseconds, the word's letters take to turn over. */
    public final int getWordActor(Word word) {
        LetterRow2 row = row(word);
        return row == null ? 0 : row.getScore();
    }

    /**
     * Does nothing before setLevel has built the note.
     */
    public final void showDuplicate(boolean shown) {
        if (note != null) {
            note.setVisible(shown);
        }
    }

    /** The entered letters are no word of the board: the rows shake sideways for a moment. */
    public final void showMiss() {
        // The duplicate note is hidden, so it never shows during a shake.
        showDuplicate(false);
        for (LetterRow2 row : rows) {
            float x = getWidth() * 0.5f, y = row.getY(), d = row.getHeight() * 0.25f;
            // Targets are offsets from the centre x used by setLevel, so each row ends where it
            // was laid out. The middle step spans twice the distance of the other two.
            Action right = new MoveAction().setup(x + d, y, 60, null, 15, -1);
            Action left = new MoveAction().setup(x - d, y, 120, null, 15, -1);
            Action back = new MoveAction().setup(x, y, 60, null, 15, -1);
            // Each step is chained to the next on the same row, and null ends the chain after the
            // move back.
            right.link(left, row);
            left.link(back, row);
            back.link(null, row);
            row.addAction(right);
        }
    }
}
