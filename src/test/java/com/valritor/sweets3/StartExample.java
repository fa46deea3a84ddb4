package com.valritor.sweets3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The start: with the ad feed stand-in serving stubs/adfeed, builds MonkeyGame as the phone would and plays the steps of -Dtaps, separated by ';':
 * "x,y" taps, "x,y>x,y>..." drags through the points, "back" presses back, "restart" starts a new
 * activity on the same saved data. About a second of frames follows each step; then the current
 * screen and each visible text and button image with its position are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartExample {
    ActivityController<MonkeyGame> controller;

    @Test
    public void start() throws java.io.IOException {
        FeedServer feed = new FeedServer(java.nio.file.Paths.get("stubs/adfeed").toAbsolutePath());
        System.setProperty("sweets3.adfeed", feed.url());
        open();
        print("start");
        for (String step : System.getProperty("taps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.equals("back")) {
                controller.get().onBackPressed();
            } else if (step.equals("restart")) {
                controller.pause().stop().destroy();
                open();
            } else {
                String[] points = step.split(">");
                for (int i = 0; i < points.length; i++) {
                    String[] xy = points[i].split(",");
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
                    touch(action, Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
                    frames(3);
                    if (i == points.length - 1) {
                        touch(MotionEvent.ACTION_UP, Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
                    }
                }
            }
            frames(30);
            print(step);
        }
        feed.stop();
    }

    void open() {
        controller = Robolectric.buildActivity(MonkeyGame.class).setup();
        MonkeyGame game = controller.get();
        game.game.onSurfaceCreated(null, null);
        game.game.onSurfaceChanged(null, game.view.getWidth(), game.view.getHeight());
        frames(30);
    }

    void frames(int count) {
        for (int i = 0; i < count && !controller.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
            controller.get().game.onDrawFrame(null);
        }
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        controller.get().view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    void print(String step) {
        System.out.println("== after " + step + (controller.get().isFinishing() ? ": the activity finished" : ""));
        Container screen = Game.currentScreen;
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) {
            texts(screen);
        }
    }

    /** The name the image cache holds an image under. */
    static String imageName(SpriteSheet image) {
        for (NodeStack it = Game.textureBank.entrySet(); it.hasTop(); ) {
            StackNode entry = it.pop();
            if (entry.value == image) {
                return entry.key;
            }
        }
        return "";
    }

    static void texts(Container2 node) {
        if (!node.isVisible()) {
            return;
        }
        if (node instanceof TextLabel && !((TextLabel) node).getText().trim().isEmpty()) {
            Vec2 at = node.toWorld(node.getWidth() * 0.5f, node.getHeight() * 0.5f);
            System.out.println(String.format("  \"%s\" at %d,%d", ((TextLabel) node).getText().replace("\n", " / "), Math.round(at.x), Math.round(at.y)));
        }
        if (node instanceof Sprite && ((Sprite) node).image != null) {
            String name = imageName(((Sprite) node).image);
            if (name.contains("btn_") || name.contains("icon_") || name.isEmpty()) {
                Vec2 at = node.toWorld(node.getWidth() * 0.5f, node.getHeight() * 0.5f);
                System.out.println(String.format("  [%s] at %d,%d", name.isEmpty() ? "image" : name.replaceAll(".*/|\\.png", ""), Math.round(at.x), Math.round(at.y)));
            }
        }
        for (int i = 0; i < node.children.size(); i++) {
            texts(node.children.get(i));
        }
    }
}
