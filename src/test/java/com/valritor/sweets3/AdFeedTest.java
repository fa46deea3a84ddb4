/*
 * Each test serves stub feed files from a local server, points the game at that server through a
 * system property, and drives the game frame by frame. fetched polls until the feed request
 * settles, and the tests then check the values the feed set: ad pacing, rewards, the ad rotation,
 * the menu banner, the promo dialog and whether network ads are loaded.
 */
package com.valritor.sweets3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The cloud config and cross-promotion feed, and network ads behind consent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AdFeedTest {
    final GameDriver game = new GameDriver();
    FeedServer feed;

    @Before
    public void serve() throws Exception {
        feed = new FeedServer(Paths.get("stubs/adfeed").toAbsolutePath());
        // Set before each test opens the game, so the game reads this address when it starts.
        System.setProperty("sweets3.adfeed", feed.url());
    }

    @After
    public void stop() {
        feed.stop();
        // Cleared so that one test's address does not leak into the next.
        System.clearProperty("sweets3.adfeed");
    }

    /** Lets the feed request finish and its result be polled in. */
    void fetched() throws InterruptedException {
        // Up to 100 rounds of 20 ms plus a frame, about two seconds. The loop stops once the
        // session is loaded or has no request pending at index 0.
        for (int i = 0; i < 100 && !GameBootstrap.session.loaded && GameBootstrap.session.pendingRequests.get(0) != null; i++) {
            Thread.sleep(20);
            game.frames(1);
        }
    }

    @Test
    public void theFeedTunesTheGameAndPicksTheHighestPriority() throws Exception {
        game.open().chooseLanguage(0);
        fetched();
        // The values expected from the stub feed.
        assertEquals(0, GameBootstrap.ratingMode);
        assertEquals(3, GameBootstrap.adFrequency);
        assertEquals(2, GameBootstrap.adCountdown);
        assertEquals(80, LevelStore.defaultCoins);
        assertEquals(30, LevelStore.stars);
        assertEquals(12, LevelStore.hearts);
        assertTrue(GameBootstrap.session.selectAd());
        assertEquals("Letter Garden", GameBootstrap.session.getTitle());
    }

    @Test
    public void aMissingOrUnreachableFeedLeavesTheDefaults() throws Exception {
        // Nothing is served under this path, so the fetch fails.
        System.setProperty("sweets3.adfeed", feed.url() + "missing/");
        game.open().chooseLanguage(0);
        fetched();
        assertEquals(7, GameBootstrap.adFrequency);
        assertFalse(GameBootstrap.session.selectAd());
        // With the server stopped, the restarted game cannot reach the feed at all and still keeps
        // the defaults.
        feed.stop();
        game.restart();
        fetched();
        assertEquals(7, GameBootstrap.adCountdown);
        assertEquals(24, LevelStore.hearts);
    }

    @Test
    public void aPostponedAdIsSkippedForItsCount() throws Exception {
        game.open().chooseLanguage(0);
        fetched();
        assertTrue(GameBootstrap.session.selectAd());
        // After the postponement, the next five selections give the other title, and then the
        // first comes back.
        GameBootstrap.session.postponeAdShort();
        for (int round = 0; round < 5; round++) {
            assertTrue(GameBootstrap.session.selectAd());
            assertEquals("Number Hills", GameBootstrap.session.getTitle());
        }
        assertTrue(GameBootstrap.session.selectAd());
        assertEquals("Letter Garden", GameBootstrap.session.getTitle());
    }

    @Test
    public void theMenuBannerOpensTheStoreLink() throws Exception {
        game.open().chooseLanguage(0);
        LevelStore.unlockLevel(1);
        // Saved before the restart so the progress is there when the game reopens.
        LevelStore.saveData();
        game.restart();
        fetched();
        game.frames(40);
        RewardLayer banner = ((MenuScreen) Game.currentScreen).rewardLayer;
        assertTrue(banner.isVisible());
        assertEquals("Letter Garden", banner.titleLabel.getText());
        // The banner's highlight image loads separately, so the test waits for it as it waits for
        // the feed.
        for (int i = 0; i < 100 && banner.highlight == null; i++) {
            Thread.sleep(20);
            game.frames(1);
        }
        assertEquals(96, banner.highlight.image.frameWidth);
        game.tap(banner.button);
        Intent store = shadowOf(game.activity()).getNextStartedActivity();
        // The tap starts an activity carrying the store link, and the banner moves on to another
        // title.
        assertEquals("market://details?id=com.example.letters", store.getDataString());
        assertNotEquals("Letter Garden", banner.titleLabel.getText());
    }

    @Test
    public void thePromoDialogPaysItsRewardOnInstall() throws Exception {
        game.open().chooseLanguage(0);
        fetched();
        // A countdown of 0 makes the promo show at this level start.
        GameBootstrap.adCountdown = 0;
        GameScene.startLevel(0, false);
        game.frames(20);
        GameScene scene = (GameScene) Game.currentScreen;
        assertTrue(scene.promoDialog.isVisible());
        int coins = LevelStore.getCoins();
        game.tap(scene.promoDialog.installButton);
        // Install pays 40 coins.
        assertEquals(coins + 40, LevelStore.getCoins());
    }

    /** The loads asked for: each ends in the ad manager's "failed to load" record. */
    static int loadsAsked() {
        // Counts every such record since the test began, so the expected count is cumulative.
        return (int) ShadowLog.getLogsForTag("[Monkey NetworkAdManager]").stream().filter(l -> l.msg.startsWith("Ad failed to load")).count();
    }

    @Test
    public void interstitialsNeedNetworkAdsAndNoPurchase() throws Exception {
        game.open().chooseLanguage(0);
        fetched();
        GameBootstrap.adCountdown = 0;
        GameScene.startLevel(1, false);
        game.frames(10);
        // With network ads off, no load is asked for.
        assertEquals(0, loadsAsked());
        GameBootstrap.networkAds = true;
        GameBootstrap.enabled = true;
        GameBootstrap.adCountdown = 0;
        GameScene.startLevel(1, false);
        game.frames(10);
        // With enabled set, still no load.
        assertEquals(0, loadsAsked());
        GameBootstrap.enabled = false;
        GameBootstrap.adCountdown = 0;
        GameScene.startLevel(1, false);
        game.frames(10);
        // Clearing enabled lets exactly one load through.
        assertEquals(1, loadsAsked());
    }
}
