/*
 * Robolectric tests of the puzzle data. Each enabled language must load 40 levels of ten boards
 * each, every playable word must be spellable from its board's root word, an entry string must
 * parse, and the level map's tiles must react to taps. letters() turns a word into letter counts
 * so that the letters of two words can be compared.
 */
package com.valritor.sweets3;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The puzzle files, the parsing of a board, and the level map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PuzzleTest {
    final GameDriver game = new GameDriver();

    static Map<Character, Integer> letters(String word) {
        Map<Character, Integer> m = new HashMap<>();
        // merge adds 1 for each repeat, so "HEISS" maps S to 2.
        for (char c : word.toCharArray()) m.merge(c, 1, Integer::sum);
        return m;
    }

    @Test
    public void everyEnabledLanguageLoadsBoardsWhoseRootHoldsTheirWords() {
        game.open().chooseLanguage(0);
        // Language 4 is left out here. Setting the index and then calling loadPuzzles reloads the
        // boards for that language, with ids running from 1 to 400.
        for (int lang : new int[] {0, 1, 2, 3, 5}) {
            Game.languageIndex = lang;
            LevelStore.loadPuzzles();
            assertEquals(40, LevelStore.levelCounts[lang]);
            for (int id = 1; id <= LevelStore.levelCounts[lang] * 10; id++) {
                WordGroup board = LevelStore.levelMap.get("" + id);
                Map<Character, Integer> root = letters(board.rootWord.answer);
                for (int i = 0; i < board.playableWords.size(); i++) {
                    // A word passes only if the root has each of its letters at least as many
                    // times as the word uses it.
                    letters(board.playableWords.get(i).answer).forEach((c, n) ->
                        assertTrue(lang + "/" + board.source, root.getOrDefault(c, 0) >= n));
                }
            }
        }
    }

    @Test
    public void emptyEntriesKeepTheWordIndexes() {
        game.open().chooseLanguage(5);
        // The root is upper-cased, with ß becoming SS. The empty entry between the words adds no
        // word yet still uses up an index, so SIE's clue is "2" and EIS's is "3". Of the three
        // words, two are playable.
        WordGroup board = new WordGroup().init("99", "heiß*,,SIE*,eis");
        assertEquals("HEISS", board.rootWord.answer);
        assertEquals(3, board.allWords.size());
        assertEquals("2", board.findWord("SIE", true).clue);
        assertEquals("3", board.findWord("EIS", true).clue);
        assertTrue(board.findWord("EIS", true).hidden);
        assertEquals(2, board.playableWords.size());
    }

    @Test
    public void playOpensTheMapOnceLevelTwoIsUnlockedWhereOnlyUnlockedTilesStartALevel() {
        game.open().chooseLanguage(0);
        // While level 2 is locked, tapping tile 1 leaves the map on screen. After the unlock and a
        // restart, the title row opens the map; a tap at 330,60 does nothing, and tile 1 starts
        // level 1.
        LevelMapScreen mapScreen = new LevelMapScreen().setupScreen();
        Game.setScreen(mapScreen, true, true);
        game.tap(mapScreen.map.pathPoints.get(1));
        assertSame(mapScreen, Game.currentScreen);
        LevelStore.unlockLevel(1);
        LevelStore.saveData();
        game.restart();
        game.tap(((MenuScreen) Game.currentScreen).titleRow);
        mapScreen = (LevelMapScreen) Game.currentScreen;
        game.tap(330, 60);
        assertSame(mapScreen, Game.currentScreen);
        game.tap(mapScreen.map.pathPoints.get(1));
        assertEquals(1, ((GameScene) Game.currentScreen).level);
    }
}
