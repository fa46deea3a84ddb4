package com.valritor.sweets3;

/**
 * The delegate the host drives, under the names Platform calls: start the game, suspend and
 * resume it, update it (back), render it (create), drop its graphics (stop), and pass it key
 * events (resize), touch events (touchDown) and motion events (touchDrag).
 */
interface GameListener {
    /**
     * Implementations follow the role given in the header, not the method name: back updates the
     * game and create renders it.
     */
    void start();

    void pause();

    void resume();

    void back();

    void create();

    void stop();

    void resize(int event, int code);

    void touchDown(int event, int data, float x, float y);

    void touchDrag(int event, int data, float x, float y, float z);
}
