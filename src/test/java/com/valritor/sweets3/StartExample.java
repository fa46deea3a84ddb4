package com.valritor.sweets3;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: with the ad feed stand-in serving stubs/adfeed, builds MonkeyGame as the phone would
 * and plays the steps of -Dtaps, separated by ';': "x,y" taps, "x,y>x,y>..." drags through the points, "back" presses back, "restart" starts a new
 * activity on the same saved data. About a second of frames follows each step; then the current
 * screen and each visible text and button image with its position are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartExample {
    final GameDriver game = new GameDriver();

    @Test
    public void start() throws java.io.IOException {
        // Serves files from stubs/adfeed, relative to the working directory. The property must be
        // set before open, since the game reads it when it starts.
        FeedServer feed = new FeedServer(java.nio.file.Paths.get("stubs/adfeed").toAbsolutePath());
        System.setProperty("sweets3.adfeed", feed.url());
        game.open();
        print("start");
        // With no -Dtaps only the start is printed. Empty steps are skipped, so a trailing ';'
        // does no harm.
        for (String step : System.getProperty("taps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.equals("back")) {
                game.activity().onBackPressed();
            } else if (step.equals("restart")) {
                game.restart();
            } else {
                // A single point presses and releases at the same place. Each point gets 3 frames.
                // A point that is not two numbers throws.
                String[] points = step.split(">");
                for (int i = 0; i < points.length; i++) {
                    String[] xy = points[i].split(",");
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
                    game.touch(action, Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
                    game.frames(3);
                    if (i == points.length - 1) {
                        game.touch(MotionEvent.ACTION_UP, Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
                    }
                }
            }
            // About a second (990 ms), on top of the frames spent on the points.
            game.frames(30);
            print(step);
        }
        feed.stop();
    }

    void print(String step) {
        System.out.println("== after " + step + (game.activity().isFinishing() ? ": the activity finished" : ""));
        Container screen = Game.currentScreen;
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        java.util.List<String> lines = new java.util.ArrayList<>();
        if (screen != null) {
            texts(screen, lines);
        }
        // An unnamed image under a text (a letter tile, say) adds nothing to the text's line.
        for (String line : lines) {
            // Every line ends in " at x,y". An image line is dropped when a text line has the same
            // centre.
            String at = line.substring(line.lastIndexOf(" at "));
            if (!line.startsWith("  [image]") || lines.stream().noneMatch(l -> l.startsWith("  \"") && l.endsWith(at))) {
                System.out.println(line);
            }
        }
    }

    /** The name the image cache holds an image under. */
    static String imageName(SpriteSheet image) {
        // Finds the name by matching the identical object. An image that is not in the cache gives
        // "".
        for (NodeStack it = Game.textureBank.entrySet(); it.hasTop(); ) {
            StackNode entry = it.pop();
            if (entry.value == image) {
                return entry.key;
            }
        }
        return "";
    }

    static void texts(Container2 node, java.util.List<String> lines) {
        // A hidden node hides its whole subtree.
        if (!node.isVisible()) {
            return;
        }
        if (node instanceof TextLabel && !((TextLabel) node).getText().trim().isEmpty()) {
            Vec2 at = node.toWorld(node.getWidth() * 0.5f, node.getHeight() * 0.5f);
            lines.add(String.format("  \"%s\" at %d,%d", ((TextLabel) node).getText().replace("\n", " / "), Math.round(at.x), Math.round(at.y)));
        }
        if (node instanceof Sprite && ((Sprite) node).image != null) {
            String name = imageName(((Sprite) node).image);
            // Only buttons, icons and unnamed images are printed. The folders and ".png" are
            // stripped, so "ui/btn_play.png" prints as btn_play.
            if (name.contains("btn_") || name.contains("icon_") || name.isEmpty()) {
                Vec2 at = node.toWorld(node.getWidth() * 0.5f, node.getHeight() * 0.5f);
                lines.add(String.format("  [%s] at %d,%d", name.isEmpty() ? "image" : name.replaceAll(".*/|\\.png", ""), Math.round(at.x), Math.round(at.y)));
            }
        }
        // Walks depth first in child order, which is depth order.
        for (int i = 0; i < node.children.size(); i++) {
            texts(node.children.get(i), lines);
        }
    }
}
