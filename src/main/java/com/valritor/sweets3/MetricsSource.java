package com.valritor.sweets3;

/**
 * The screen's safe-area margins: the insets at the top and bottom of the game's view.
 */
abstract class MetricsSource {
    static float[] load() {
        android.view.WindowInsets insets = BBAndroidGame.AndroidGame().GetGameView().getRootWindowInsets();
        // The insets are null while the view is not attached to a window; both margins are then 0.
        if (insets == null) {
            return new float[] {0, 0};
        }
        return new float[] {insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetBottom()};
    }
}
