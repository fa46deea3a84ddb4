package com.valritor.sweets3;

/**
 * Key and touch state between updates. Touches are keys 384 and up, one per finger; a key hit
 * counts the presses since the last update and is cleared when the update ends.
 */
class InputDevice {
    /**
     * 512 slots: keys 0 to 383, then touches 384 to 415 for fingers 0 to 31.
     */
    final boolean[] down = new boolean[512];
    final int[] hits = new int[512];
    final float[] touchX = new float[32];
    final float[] touchY = new float[32];

    /** Event 1 presses the key, 2 releases it. */
    final void keyEvent(int event, int key) {
        if (key < 0 || key >= 512) {
            return;
        }
        if (event == 1) {
            // A press while the key is already held is not counted, so hits counts separate
            // presses.
            if (!down[key]) {
                hits[key]++;
            }
            down[key] = true;
        } else if (event == 2) {
            down[key] = false;
        }
    }

    /** Event 7 puts the finger down, 8 lifts it, 9 moves it; the position is kept in each case. */
    final void touchEvent(int event, int finger, float x, float y) {
        if (finger < 0 || finger >= 32) {
            return;
        }
        if (event == 7) {
            keyEvent(1, 384 + finger);
        } else if (event == 8) {
            keyEvent(2, 384 + finger);
        }
        // The position is stored for every event code, including moves (9) and unknown codes.
        touchX[finger] = x;
        touchY[finger] = y;
    }

    /** Motion sensors feed nothing the game reads. */
    final void motionEvent(int event, int data, float x, float y, float z) {
    }

    final void beginUpdate() {
    }

    /**
     * Hits are cleared only here, so keyHit must be read before endUpdate.
     */
    final void endUpdate() {
        java.util.Arrays.fill(hits, 0);
    }

    final boolean keyDown(int key) {
        return key >= 0 && key < 512 && down[key];
    }

    final int keyHit(int key) {
        return key >= 0 && key < 512 ? hits[key] : 0;
    }

    /**
     * The finger must be 0 to 31; unlike keyDown, there is no range check here.
     */
    final float touchX(int finger) {
        return touchX[finger];
    }

    final float touchY(int finger) {
        return touchY[finger];
    }
}
