package com.valritor.sweets3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The Android host: the activity and its GL view, the frame loop that updates the game at its
 * update rate and renders every frame, touches and keys passed in as events, the game's data read
 * from the assets under monkey/, and the saved state kept in the activity's preferences.
 */
class BBAndroidGame extends Platform implements GLSurfaceView.Renderer {
    final Activity activity;
    final GameView view;
    /**
     * Uptime in milliseconds when the next update is due; 0 means the next frame starts the
     * schedule at its own time.
     */
    long nextUpdate;

    BBAndroidGame(Activity activity, GameView view) {
        this.activity = activity;
        this.view = view;
        startTime = SystemClock.uptimeMillis();
    }

    static BBAndroidGame AndroidGame() {
        return (BBAndroidGame) getInstance();
    }

    final Activity GetActivity() {
        return activity;
    }

    final GameView GetGameView() {
        return view;
    }

    /** The asset name of a data path: monkey://data/x is monkey/x. */
    static String assetPath(String path) {
        return path.startsWith("monkey://data/") ? "monkey/" + path.substring(14) : path;
    }

    final Bitmap LoadBitmap(String path) {
        try (InputStream in = openStream(path)) {
            // A missing asset gives a null stream and so a null bitmap, as does data BitmapFactory
            // can't decode.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public InputStream openStream(String path) {
        // Only data paths come from the assets, and a missing asset returns null rather than
        // throwing; every other path is left to Platform.
        if (path.startsWith("monkey://data/")) {
            try {
                return activity.getAssets().open(assetPath(path));
            } catch (IOException e) {
                return null;
            }
        }
        return super.openStream(path);
    }

    @Override
    String resolvePath(String path) {
        if (path.startsWith("monkey://internal/")) {
            return activity.getFilesDir() + "/" + path.substring(18);
        }
        return path;
    }

    /** The saved state. */
    @Override
    public String getName() {
        // The whole state is one string under the key .monkeystate in this activity's private
        // preferences; before the first save it reads as empty.
        return activity.getPreferences(Context.MODE_PRIVATE).getString(".monkeystate", "");
    }

    /** Saves the state. */
    @Override
    public int lookupId(String state) {
        // commit writes synchronously, so the state is stored when this returns.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putString(".monkeystate", state).commit();
        return 0;
    }

    @Override
    int getDeviceWidth() {
        return view.getWidth();
    }

    @Override
    int getDeviceHeight() {
        return view.getHeight();
    }

    /** Opens a link in the app that handles it. */
    @Override
    public void log(String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            Helpers.print("ERROR: can't open " + url);
        }
    }

    @Override
    public boolean readTouch(int type, float[] scale, float[] x, float[] y, boolean[] updated) {
        return false;
    }

    @Override
    public int getElapsedMillis() {
        // Measured from construction; uptimeMillis stops during deep sleep, and the int cast gives
        // about 24 days of range.
        return (int) (SystemClock.uptimeMillis() - startTime);
    }

    @Override
    public void setScreenMode(int hertz) {
        super.setScreenMode(hertz);
        // Clearing nextUpdate makes the next frame restart the schedule at the new rate instead of
        // catching up at the old one.
        nextUpdate = 0;
    }

    @Override
    public void exit() {
        activity.finish();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Android calls this each time a GL context is created, including after the previous one
        // was lost.
        onStop();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    /** Starts the game on the first frame, runs the updates that are due (four at most), renders. */
    @Override
    public void onDrawFrame(GL10 gl) {
        start();
        if (screenMode > 0) {
            long now = SystemClock.uptimeMillis();
            // Integer division: at 60 Hz the period is 16 ms.
            long period = 1000 / screenMode;
            if (nextUpdate == 0) {
                nextUpdate = now;
            }
            // Catch-up is capped at four updates per frame; a frame 100 ms late at 16 ms runs four
            // here.
            for (int i = 0; i < 4 && now >= nextUpdate; i++) {
                onBack();
                nextUpdate += period;
            }
            // If still behind, the backlog is dropped and the next update is one period away, so a
            // long stall never causes a burst of updates.
            if (now >= nextUpdate) {
                nextUpdate = now + period;
            }
        }
        // Renders every frame, even when no update was due or screenMode is 0.
        onBegin();
    }

    /** The game's view: it passes touches and the back key on as events. */
    static class GameView extends GLSurfaceView {
        BBAndroidGame game;

        GameView(Context context) {
            super(context);
            // Lets the view keep focus in touch mode so it receives the back key.
            setFocusableInTouchMode(true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            int index = event.getActionIndex();
            // A move event carries every pointer, so each one is reported as kind 9 with its own
            // id.
            if (action == MotionEvent.ACTION_MOVE) {
                for (int i = 0; i < event.getPointerCount(); i++) {
                    game.onTouchDown(9, event.getPointerId(i), event.getX(i), event.getY(i));
                }
                return true;
            }
            // Down and pointer-down give kind 7, up, pointer-up and cancel give 8, and any other
            // action gives 0 and is dropped; the action index names the pointer that changed.
            int kind = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN ? 7
                : action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL ? 8 : 0;
            if (kind != 0) {
                game.onTouchDown(kind, event.getPointerId(index), event.getX(index), event.getY(index));
            }
            // Returning true for every event keeps the gesture's later events coming to this view.
            return true;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event);
            }
            // The press is passed on as event 1 with code 416 and consumed, so the activity's
            // default back action doesn't run.
            game.onResize(1, 416);
            return true;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return super.onKeyUp(keyCode, event);
            }
            game.onResize(2, 416);
            return true;
        }
    }
}
