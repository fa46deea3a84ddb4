package com.valritor.sweets3;

/**
 * One clue and answer with per-letter reveal state; solved once status is 1.
 */
class Word implements Orderable {

   String clue = ""; // The hint/clue to locate the word.
   String answer = ""; // The full word answer.
   int status = 0; // 1 once solved.
   boolean hidden = false; // Hidden flag.
   int[] revealed = Helpers.EMPTY_INTS; // Revealed answer letters (parallel to answer characters)

   // Compare by answer length.
   @Override
   public final int compareTo(Object other) {
      int result;
      Word otherWord = (Word) Helpers.cast(Word.class, other);
      if (otherWord != null) {
         // Positive when this answer is longer; a non-Word argument compares as equal.
         result = answer.length() - otherWord.answer.length();
      } else {
         result = 0;
      }
      return result;
   }

   // Set up the word.
   public final Word setup(String wordClue, String wordText, int wordStatus, boolean isHidden, JsonArray initiallyRevealed) {
      clue = wordClue;
      answer = wordText;
      status = wordStatus;
      hidden = isHidden;
      // Reveal tracking array parallel to the answer letters.
      revealed = new int[wordText.length()];
      // Pre-revealed letters.
      if (initiallyRevealed != null) {
         for (int i = 0; i < Helpers.length(revealed); i++) {
            if (initiallyRevealed.containsInt(i)) {
               revealed[i] = 1;
            } else {
               revealed[i] = 0;
            }
         }
      }
      return this;
   }

   // Clear status and reveals.
   public final void reset() {
      // The hidden flag is not reset.
      status = 0;
      for (int i = 0; i < Helpers.length(revealed); i++) {
         revealed[i] = 0;
      }
   }

   // True once located.
   public final boolean isSolved() {
      return (status == 1);
   }

   // Reveal the letter at absolute index.
   public final void reveal(int index) {
      // Reveal the letter.
      revealed[index] = 1;
      // Check if solved.
      boolean solved = true;
      for (int i = 0; i < Helpers.length(revealed); i++) {
         if (revealed[i] != 1) {
            solved = false;
            break;
         }
      }
      // Revealing the last hidden letter marks the word solved; solved status is never cleared
      // here.
      if (solved) {
         status = 1;
      }
   }

   // Reveal the next un-revealed letter.
   public final void revealNext() {
      // Find the first hidden letter.
      for (int i = 0; i < Helpers.length(revealed); i++) {
         if (revealed[i] != 1) {
            reveal(i);
            break;
         }
      }
   }

   // Number of revealed letters.
   public final int countRevealed() {
      int count = 0;
      for (int i = 0; i < Helpers.length(revealed); i++) {
         if (revealed[i] == 1) {
            count += 1;
         }
      }
      return count;
   }
}
