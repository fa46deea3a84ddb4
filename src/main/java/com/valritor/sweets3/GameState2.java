/*
 * Static state shared across the game: the active screen, the language index, the name tables and
 * the global services. setScreen swaps the active screen between a pause and a resume of app when
 * app is set.
 */
package com.valritor.sweets3;

abstract class GameState2
{
    static Container currentScreen;
    static int frame;
    static float dragThreshold;
    static String[] worldNames;
    static String[] levelNames;
    static boolean paused;
    static int activeIndex;
    static boolean muted;
    static GameStateBase app;
    static ElementList resourceLoader;
    static SaveData inputHandler;
    static int languageIndex;
    static ImageCache textureBank;
    static SoundManager soundManager;

    public static void setScreen(Container screen, boolean showNew, boolean hidePrevious)
    {
        if (app != null)
        {
            // Pausing first means the old screen's onHide and the new screen's onShow both run
            // while app is paused.
            app.pause(false);
        }
        if (hidePrevious && currentScreen != null)
        {
            currentScreen.onHide();
        }
        // The old screen is replaced even when hidePrevious is false, and then it gets no onHide
        // call.
        currentScreen = screen;
        if (showNew)
        {
            screen.onShow();
        }
        if (app != null)
        {
            app.resume(false);
        }
    }


    /**
     * Both lists are indexed by languageIndex. An index outside the chosen list gives an empty string
     * rather than an exception.
     */
    public static String getSelectedName(boolean world)
    {
        String defaultText = Helpers.emptyString;
        String[] names;
        // world picks worldNames, otherwise levelNames, and either table is looked up by
        // languageIndex.
        if (world)
        {
            names = worldNames;
        }
        else
        {
            names = levelNames;
        }
        if (languageIndex < 0 || languageIndex >= Helpers.length(names))
        {
            return "";
        }
        return names[languageIndex];
    }


}
