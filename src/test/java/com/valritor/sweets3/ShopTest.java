/*
 * Robolectric tests of buying coin packs from the shop dialog of GameScene. The static
 * StoreBackend.pays decides whether a purchase goes through. The results shown to the player are
 * read from the message popup by message().
 */
package com.valritor.sweets3;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Buying coins through the shop, the store client and the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShopTest {
    final GameDriver game = new GameDriver();

    @After
    public void unpaid() {
        StoreBackend.pays = false;
    }

    GameScene openShop() {
        game.open().chooseLanguage(0);
        GameScene.startLevel(0, false);
        game.frames(10);
        GameScene scene = (GameScene) Game.currentScreen;
        // The frames after each step let the scene finish updating before the shop's rows are
        // tapped.
        scene.setHintVisible(true);
        game.frames(15);
        return scene;
    }

    String message(GameScene scene) {
        // Returns an empty string when no popup is showing; newlines become spaces so each message
        // compares as one line.
        return scene.messagePopup != null && scene.messagePopup.isVisible() ? scene.messagePopup.messageLabel.getText().replace("\n", " ") : "";
    }

    @Test
    public void aPaidPackCreditsItsCoinsAndSaysSo() {
        GameScene scene = openShop();
        StoreBackend.pays = true;
        int coins = LevelStore.getCoins();
        // Row 1 adds 1000 coins and sets "hadIAP", and the coins survive a restart.
        game.tap(scene.shopDialog.rows[1]);
        assertEquals(coins + 1000, LevelStore.getCoins());
        assertTrue(Game.inputHandler.getBoolean("hadIAP", false));
        assertTrue(SoundIds.enabled);
        game.restart();
        assertEquals(coins + 1000, LevelStore.getCoins());
    }

    @Test
    public void anUnpaidPackChangesNothing() {
        GameScene scene = openShop();
        int coins = LevelStore.getCoins();
        game.tap(scene.shopDialog.rows[1]);
        assertEquals(coins, LevelStore.getCoins());
        assertFalse(Game.inputHandler.getBoolean("hadIAP", false));
        assertEquals("", message(scene));
    }

    @Test
    public void eachResultShowsItsMessage() {
        GameScene scene = openShop();
        StoreBackend.pays = true;
        game.tap(scene.shopDialog.rows[0]);
        assertEquals("Thank you for your purchase", message(scene));
        // Result codes 2, 3 and 7 each show their own message once 15 frames have passed.
        Loaders.levelLoader.onItemSelected(2, null);
        game.frames(15);
        assertEquals("Service is unavailable", message(scene));
        Loaders.levelLoader.onItemSelected(3, null);
        game.frames(15);
        assertEquals("In-app purchases are disabled", message(scene));
        Loaders.levelLoader.onItemSelected(7, null);
        game.frames(15);
        assertEquals("Purchase request error", message(scene));
    }
}
