/*
 * Robolectric tests that play a board of level 0 in GameScene. They cover dragging words, the
 * heart for an extra word, what a hint costs, where the button labels sit on a wide screen, the
 * reward at a level's end, and a gold replay that must not touch the save. play() starts a level
 * and waits 10 frames before returning the current screen. solve() shows every playable answer to
 * finish a board, and the saved results are checked through LevelStore or after a restart.
 */
package com.valritor.sweets3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Playing a board: words, hearts, hints, the end of a level and the gold replay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PlayTest {
    final GameDriver game = new GameDriver();

    GameScene play(int level, boolean gold) {
        GameScene.startLevel(level, gold);
        game.frames(10);
        // The cast assumes GameScene is current once 10 frames have passed.
        return (GameScene) Game.currentScreen;
    }

    @Test
    public void aFoundWordTurnsItsRowAndIsSaved() {
        game.open().chooseLanguage(0);
        GameScene scene = play(0, false);
        game.drag("CAT");
        Word cat = scene.currentWord.findWord("CAT", true);
        assertTrue(cat.isSolved());
        LetterRow2 row = scene.letterBoard.rows.get(0);
        float x = row.getX();
        // Showing the unsolved order "CTA" moves the first row off its x within 3 frames and
        // brings it back exactly by 13. "ACT" stays unsolved although it uses the same letters.
        scene.showWord("CTA", true);
        game.frames(3);
        assertNotEquals(x, row.getX(), 0.5f);
        game.frames(10);
        assertEquals(x, row.getX(), 0.01f);
        assertFalse(scene.currentWord.findWord("ACT", true).isSolved());
        game.restart();
        // After the restart, puzzle "1" holds 1 under "s" plus the solved word's clue.
        assertEquals(1, LevelStore.loadPuzzle("1").getInt("s" + cat.clue, 0));
    }

    @Test
    public void anExtraWordGivesAHeartOnlyOnce() {
        game.open().chooseLanguage(0);
        play(0, false);
        int hearts = LevelStore.getHearts();
        game.drag("AT");
        assertEquals(hearts + 1, LevelStore.getHearts());
        game.drag("AT");
        assertEquals(hearts + 1, LevelStore.getHearts());
    }

    @Test
    public void aHintCostsCoinsAndWithoutThemOpensTheShop() {
        game.open().chooseLanguage(0);
        GameScene scene = play(0, false);
        int coins = LevelStore.getCoins();
        scene.tryUseHint();
        // A hint costs 25 coins and reveals one letter.
        assertEquals(coins - 25, LevelStore.getCoins());
        assertEquals(1, revealed(scene.currentWord));
        // Adding minus the balance sets the coins to 0, so the next hint reveals nothing and opens
        // the shop instead.
        LevelStore.addCoins(-LevelStore.getCoins());
        scene.tryUseHint();
        game.frames(10);
        assertEquals(1, revealed(scene.currentWord));
        assertTrue(scene.shopDialog.isVisible());
    }

    @Test
    @Config(qualifiers = "w600dp-h700dp")
    public void onAWideScreenTheShuffleAndHintLabelsSitBetweenTheirIconAndTheBoxCentre() {
        game.open().chooseLanguage(0);
        GameScene scene = play(0, false);
        for (LevelButton button : new LevelButton[] {scene.shuffleButton, scene.hintButton}) {
            // Children 0, 1 and 2 are taken as box, icon and label. A negative product means the
            // label's x lies strictly between the box centre and the icon, with opposite signs;
            // for example a box at 100, an icon at 80 and a label at 90 give -10 × 10.
            Container2 box = button.children.get(0), icon = button.children.get(1), label = button.children.get(2);
            assertTrue(icon.getX() > box.getLeft() && icon.getX() < box.getRight());
            assertTrue((label.getX() - box.getX()) * (label.getX() - icon.getX()) < 0);
        }
    }

    /**
     * Counts the revealed letters over all playable words of a board.
     */
    static int revealed(WordGroup board) {
        int count = 0;
        for (int i = 0; i < board.playableWords.size(); i++) {
            count += board.playableWords.get(i).countRevealed();
        }
        return count;
    }

    static void solve(GameScene scene) {
        WordGroup board = scene.currentWord;
        for (int i = 0; i < board.playableWords.size(); i++) {
            scene.showWord(board.playableWords.get(i).answer, true);
        }
    }

    @Test
    public void theLastBoardUnlocksTheNextLevelPaysOnceAndAsksForARating() {
        game.open().chooseLanguage(0);
        // Marking boards 1 to 9 with 10 makes play(0) open board "10".
        for (int id = 1; id <= 9; id++) {
            LevelStore.initPuzzle("" + id, 10);
        }
        LevelStore.loadPuzzles();
        GameScene scene = play(0, false);
        assertEquals("10", scene.currentWord.source);
        int coins = LevelStore.getCoins();
        solve(scene);
        game.frames(60);
        assertEquals(1, LevelStore.isLevelUnlocked(1));
        // Solving it unlocks level 1 and pays 25 coins. "next" then shows the rate popup, and
        // "rate" pays 25 more and opens the store listing.
        assertEquals(coins + 25, LevelStore.getCoins());
        scene.onResult(scene.resultDialog, "next");
        game.frames(20);
        assertTrue(scene.ratePopup.isVisible());
        scene.onResult(scene.ratePopup, "rate");
        assertEquals(coins + 50, LevelStore.getCoins());
        assertEquals("market://details?id=com.valritor.sweets3", shadowOf(game.activity()).getNextStartedActivity().getDataString());
        // Board "10" is replayed after its progress entry is dropped; the coins stay at +50 and no
        // rate popup shows, so both rewards are given only once.
        LevelStore.progress.remove("p_10");
        LevelStore.loadPuzzles();
        scene = play(0, false);
        solve(scene);
        game.frames(60);
        assertEquals(coins + 50, LevelStore.getCoins());
        scene.onResult(scene.resultDialog, "next");
        game.frames(20);
        assertTrue(scene.ratePopup == null || !scene.ratePopup.isVisible());
    }

    @Test
    public void aGoldReplayLeavesTheSaveUntouched() {
        game.open().chooseLanguage(0);
        for (int id = 1; id <= 20; id++) {
            LevelStore.initPuzzle("" + id, 10);
        }
        // Boards 1 to 20 are marked and level 1 is unlocked and saved, so level 0 counts 10 stars
        // before the gold run.
        LevelStore.unlockLevel(1);
        LevelStore.saveData();
        LevelStore.loadPuzzles();
        assertEquals(10, LevelStore.countStars(0));
        String saved = Game.inputHandler.getString("data", "");
        GameScene scene = play(0, true);
        solve(scene);
        game.frames(60);
        // The saved "data" string must match exactly after a gold board is solved.
        assertEquals(saved, Game.inputHandler.getString("data", ""));
        while (scene.selection.size() > 0) {
            scene.selection.removeFirst();
        }
        scene.nextLevel();
        assertEquals("solved 0 of 10", scene.topBar.scoreLabel.getText());
    }
}
