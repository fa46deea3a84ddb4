/*
 * Static front end over the one InputDevice given to setHandler, which must be set before any
 * query. Keys, gamepad buttons and touches share the device's key-code space: gamepad buttons
 * start at 0x100 with 32 codes per pad, and touch slots start at 384. The short methods at the end
 * are aliases that forward to these.
 */
package com.valritor.sweets3;

abstract class Input {
    static InputDevice handler;

    // gamepad buttons are keys from 0x100 on, 32 per gamepad
    public static int buttonState(int button, int gamepad) {
        // Button 3 on gamepad 1 becomes 0x100 | 32 | 3 = 291; only pads 0 to 3 stay below the
        // touch codes at 384.
        return handler.keyHit(button | (gamepad << 5 | 0x100));
    }

    public static int keyState(int key) {
        return handler.keyHit(key);
    }

    public static int setHandler(InputDevice impl) {
        handler = impl;
        return 0;
    }

    // touch keys start at 384
    public static int isHeld(int device) {
        // Touch 0 is key 384; the held state becomes 1 or 0.
        return handler.keyDown(device + 384) ? 1 : 0;
    }

    public static int pressedCount(int device) {
        // Returns keyHit's int for the touch key, which Slider treats as a new touch when nonzero.
        return handler.keyHit(device + 384);
    }

    public static float touchX(int index) {
        return handler.touchX(index);
    }

    public static float touchY(int index) {
        return handler.touchY(index);
    }

    // The names the screens use for the same readings.
    public static int touchHit(int device) { return pressedCount(device); }
    public static int isPressed(int device) { return pressedCount(device); }
    public static int touchCount(int device) { return pressedCount(device); }
    public static int touchDown(int device) { return isHeld(device); }
    public static int isDragged(int device) { return isHeld(device); }
    public static int keyHit(int key) { return keyState(key); }
    public static int joyHit(int button, int gamepad) { return buttonState(button, gamepad); }
    public static float getX(int index) { return touchX(index); }
    public static float getY(int index) { return touchY(index); }
}
