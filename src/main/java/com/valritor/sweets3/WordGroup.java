/*
 * Holds one puzzle's words, parsed from a comma-separated list and merged with saved progress for
 * its source. parseWords puts every word into allWords, copies the starred ones into playableWords
 * and picks the root word. The queries search these lists, and recordWord saves either one word's
 * progress or, once the group is complete, a fresh puzzle entry. score doubles as a completion
 * flag, which isComplete sets to 1.
 */
package com.valritor.sweets3;

class WordGroup 
{
    String source = "";
    int score = 0;

    Word rootWord = null;
    WordList allWords = new WordList().init();
    WordList playableWords = new WordList().init();

    // Parse a comma-separated word list and load any saved progress.
    public final WordGroup parseWords(String source, String wordList) 
    {
        String[] words = null;
        String word = "";
        
        this.source = source;
        // Without saved progress, the group score and every word's score stay 0 and no word order
        // is read.
        Storage data = GameState.loadPuzzle(source);
        if(data != null) {
            this.score = data.getInt("s", 0);
        }
        
        words = Helpers.split(wordList, ",");
        
        // Longest word length, not counting a trailing '*'
        int base_count = 0;
        // The first pass normalizes each entry in place and finds the longest length; for
        // "cat,star*,stars*" the result is 5, from "stars*" without its star.
        for(int i = 0; i < Helpers.length(words); i++) {                        
            words[i] = MathUtil.normalizeWord(words[i].trim(), (Game.languageIndex == 5));
            if(words[i].endsWith("*")) {
                if(base_count < words[i].length() - 1) {
                    base_count = words[i].length() - 1;
                }
            }
            else if(base_count < words[i].length()) {
                base_count = words[i].length();
            }
        }
        
        // Entries left empty are skipped, but i still counts them, so each word's id and its saved
        // "s" and "o" keys follow its position in the list.
        for(int i = 0; i < Helpers.length(words); i++) {
            word = words[i];
            
            if(word.length() > 0) {
                boolean isPlayable = true;
                if(word.endsWith("*")) {
                    word = Helpers.substring(word, 0, word.length() - 1);
                    isPlayable = false;
                }

                int wordScore = 0;
                JsonArray wordOrder = null;
                if(data != null) {
                    wordScore = data.getInt("s" + String.valueOf(i), 0);

                    String key = "o" + String.valueOf(i);
                    if(data.values.containsKey(key)) {
                        // A saved order that is not a JSON array is read as null.
                        wordOrder = (JsonArray)Helpers.castIfInstance(JsonArray.class, data.getValue(key));
                    }
                }
                
                Word wrd = new Word().setup(String.valueOf(i), word, wordScore, isPlayable, wordOrder);
                // The longest starred word becomes the root word
                if(!isPlayable && this.rootWord == null && word.length() == base_count) {
                    this.rootWord = wrd;
                }

                this.allWords.add(wrd);
                // playableWords receives only the starred words, those created with isPlayable
                // false.
                if(!isPlayable) {
                    this.playableWords.add(wrd);
                }
            }
        }
        
        if(this.rootWord == null) {
            Helpers.logError("ERROR at (" + source + "): no root word");
        }
        
        this.playableWords.sort(false, null);

        return this;
    }
        
    public final void resetWords()
    {
        this.score = 0;
        for(int i = 0; i < this.allWords.size(); i++) {
            Word word = this.allWords.get(i);
            word.reset();
        }
    }

    /**
     * Returns the first word whose answer equals target exactly, skipping solved words unless
     * includeSolved is set; returns null when none match.
     */
    public final Word findWord(String target, boolean includeSolved)
    {
        for(int i = 0; i < this.allWords.size(); i++) {
            Word word = this.allWords.get(i);
            if(word.answer.compareTo(target) == 0) {
                if(!word.isSolved() || includeSolved) {
                    return word;
                }
            }
        }
        return null;
    }

    /**
     * Gathers the unsolved words of playableWords and returns one at an index truncated from Rng's
     * float; returns null when all are solved or the list is empty.
     */
    public final Word pickRandomWord()
    {
        int index = 0;
        WordList remaining = new WordList().init();
        for(int i = 0; i < this.playableWords.size(); i++) {
            Word word = this.playableWords.get(i);
            if(!word.isSolved()) {
                remaining.add(word);
            }
        }
        
        if(remaining.size() > 0) {
            index = (int)Rng.nextFloatBelow(remaining.size());
            return remaining.get(index);
        }
        return null;
    }

    /**
     * Returns the first unsolved word, in playableWords' sorted order, whose countRevealed is
     * above 0; returns null if there is none.
     */
    public final Word findHint()
    {
        for(int i = 0; i < this.playableWords.size(); i++) {
            Word word = this.playableWords.get(i);
            if(!word.isSolved() && word.countRevealed() > 0) {
                return word;
            }
        }
        return null;
    }

    /**
     * An empty playableWords counts as complete, and once score holds 1 the scan is skipped.
     */
    public final boolean isComplete()
    {
        if(this.score == 1) {
            return true;
        }
        
        for(int i = 0; i < this.playableWords.size(); i++) {
            Word word = this.playableWords.get(i);
            if(!word.isSolved()) {
                return false;
            }
        }
        
        this.score = 1;
        return true;
    }
        
    public final void recordWord(Word word, boolean notify)
    {
        // Completion is checked first, so the last word solved saves through initPuzzle with the
        // word count instead of its own state; notify adds a write of all game data.
        if(this.isComplete()) {
            GameState.initPuzzle(this.source, this.allWords.size());
        }
        else {
            GameState.savePuzzleState(this.source, word.clue, word.status, word.revealed);
        }
        
        if(notify) {
            GameState.saveData();
        }
    }

    // The names the store and the play screen use for the members above.
    public final WordGroup init(String source, String wordList) { return parseWords(source, wordList); }
    public final boolean isDone() { return isComplete(); }
    public final boolean isSolved() { return isComplete(); }
    public final void reset() { resetWords(); }
    public final void updateWord(Word word, boolean notify) { recordWord(word, notify); }
    public final Word nextHiddenWord() { return pickRandomWord(); }
}
