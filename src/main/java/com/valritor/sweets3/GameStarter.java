/*
 * Starts the game. create runs the base setup, loads sounds, sends the ad config request, reads
 * the stored purchase flag, sets up network ads, and shows either the language picker or the menu.
 * It then starts a loader over all level names and refreshes the notification helper if there is
 * one. loadFonts fills FontSet and GameBootstrap.lightFont according to the chosen language, and
 * destroy refreshes the helper again before the base teardown.
 */
package com.valritor.sweets3;

class GameStarter extends GameStateBase
{
    GameStarter () {}

    @Override public final int create () {
        super.create();
        // Set before the config request is sent, so a "ratingMode" in the cloud config, applied
        // later in onResponse, overrides it.
        GameBootstrap.ratingMode = 1;
        this.loadSounds();
        boolean flag = false;
        GameBootstrap.session = new AdManager().setRequestPath("com.valritor.sweets3.1");
        // Returns at once; the config is applied whenever the response arrives.
        GameBootstrap.session.sendRequest();
        Storage inputHandler = GameState2.inputHandler;
        flag = inputHandler.getBoolean("hadIAP", false);
        // Mirrors the stored "hadIAP" flag, which is false when it has never been saved.
        GameBootstrap.enabled = !flag ? false : true;
        Ads.networkAdManager = new NetworkAdManager();
        Ads.networkAdManager.init("ca-app-pub-0000000000000000~0000000000", "ca-app-pub-0000000000000000/0000000000", null);
        Container screen;
        // A negative language index means no language has been chosen yet, so the language picker is
        // shown and font loading is deferred.
        if (GameState2.languageIndex < 0) {
            screen = new LanguageSelectScreen().layoutButtons();
        } else {
            this.loadFonts();
            GameState.loadPuzzles();
            MenuScreen menu = new MenuScreen();
            screen = menu.build();
        }

        GameState2.setScreen(screen, true, true);
        // Levels start loading even while the language picker is shown.
        Loaders.levelLoader = new BatchLoader().withSource(new PurchaseListener().asListener());
        String[] region = GameState.getAllLevelNames();
        Loaders.levelLoader.enqueue(region, 1);
        Loaders.levelLoader.start();
        NotificationScheduler helper = GameBootstrap.helper;
        // The helper is optional; when it is null, the refresh is skipped.
        if (helper != null) {
            helper.refresh();
        }

        return 0;
    }
    @Override public final int destroy () {
        NotificationScheduler helper = GameBootstrap.helper;
        if (helper != null) {
            helper.refresh();
        }

        return super.destroy();
    }
    public final GameStarter init () {
        super.initApp();
        return this;
    }
    /**
     * Languages 7, 8 and 9 use a single Noto font for all three font slots with Scale.factor 1.2.
     * Every other language uses three Roboto fonts at factor 1.0, and language 2 gets the Cyrillic
     * heavy font. Line spacing is -6, except -14 for the Roboto heavy font.
     */
    public final void loadFonts () {
        String body;
        String name = "";
        boolean b = false;
        int index = GameState2.languageIndex;
        if (index == 8 || index == 9 || index == 7) {
            Scale.factor = 1.2f;
            int language = GameState2.languageIndex;
            // Maps 7 to the zh file, 8 to ja and 9 to ko.
            if ( language != 7 ) {
                if ( language != 8 ) {
                    if ( language != 9 ) {
                        name = "";
                    } else {
                        name = "fonts/noto/noto_medium_white_42_ko.txt";
                    }

                } else {
                    name = "fonts/noto/noto_medium_white_46_ja.txt";
                }

            } else {
                name = "fonts/noto/noto_medium_white_46_zh.txt";
            }

            FontSet.regular = TextureRegion.load(name, b);
            Vec2 options = new Vec2().init();
            options.y = -6.0f;
            FontSet.regular.setSpacing(options);
            GameBootstrap.lightFont = FontSet.regular;
            // All three slots share one object, so the single spacing call above applies to each
            // of them.
            FontSet.heavy = GameBootstrap.lightFont;
        } else {
            Scale.factor = 1.0f;
            if ( index != 2 ) {
                body = "fonts/roboto/roboto_black_63_white_euro.txt";
            } else {
                body = "fonts/roboto/roboto_black_70_white_cyr.txt";
            }

            String title = "fonts/roboto/roboto_light_35_white_combined.txt";
            GameBootstrap.lightFont = TextureRegion.load(title, false);
            // A fresh Vec2 is made for each font rather than reusing one.
            Vec2 options = new Vec2().init();
            options.y = -6.0f;
            GameBootstrap.lightFont.setSpacing(options);
            String text = "fonts/roboto/roboto_regular_35_white_combined.txt";
            FontSet.regular = TextureRegion.load(text, false);
            options = new Vec2().init();
            options.y = -6.0f;
            FontSet.regular.setSpacing(options);
            FontSet.heavy = TextureRegion.load(body, false);
            options = new Vec2().init();
            options.y = -14.0f;
            FontSet.heavy.setSpacing(options);
        }

    }
    /**
     * Fills sound slots 0 to 9 in order; only the jump sound loads at volume 0.5. The music is
     * only recorded as a path here.
     */
    public final void loadSounds () {
        String s = "sounds/click" + ".ogg";
        GameState2.soundManager.loadSound(0, s, 0, 1.0f);
        s = "sounds/click2" + ".ogg";
        GameState2.soundManager.loadSound(1, s, 1, 1.0f);
        s = "sounds/chime2" + ".ogg";
        GameState2.soundManager.loadSound(2, s, 2, 1.0f);
        s = "sounds/rustle" + ".ogg";
        GameState2.soundManager.loadSound(3, s, 3, 1.0f);
        s = "sounds/crunch" + ".ogg";
        GameState2.soundManager.loadSound(4, s, 4, 1.0f);
        s = "sounds/jump" + ".ogg";
        GameState2.soundManager.loadSound(5, s, 5, 0.5f);
        s = "sounds/coins" + ".ogg";
        GameState2.soundManager.loadSound(6, s, 6, 1.0f);
        s = "sounds/boing" + ".ogg";
        GameState2.soundManager.loadSound(7, s, 7, 1.0f);
        s = "sounds/celebration" + ".ogg";
        GameState2.soundManager.loadSound(8, s, 8, 1.0f);
        s = "sounds/ding" + ".ogg";
        GameState2.soundManager.loadSound(9, s, 9, 1.0f);
        GameBootstrap.musicTrack = "music/carefree.ogg";
    }
}
