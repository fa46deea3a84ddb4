package com.valritor.sweets3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A text font. The file a game path names holds a TrueType font; its pixel size is the first
 * number in the file name. Each line of text is drawn in white into a bitmap texture, kept for
 * reuse, and the text node tints it when drawing.
 */
class TextureRegion {
    /** Line spacing, as the font metrics give it to text nodes. */
    static class Metrics {
        float lineGap;
    }

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Metrics metrics = new Metrics();
    float ascent;
    float lineHeight;
    boolean bold;
    boolean italic;
    /**
     * Access-ordered map: each get moves a line to the end, so once more than 256 lines are kept
     * the least recently used one is dropped.
     */
    final Map<String, SpriteSheet> lines = new LinkedHashMap<String, SpriteSheet>(64, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, SpriteSheet> eldest) {
            return size() > 256;
        }
    };

    /** Loads the font at a data path; a font that can't be read falls back to the default one. */
    static TextureRegion load(String path, boolean dynamic) {
        TextureRegion font = new TextureRegion();
        Typeface face = Typeface.DEFAULT;
        try {
            face = Typeface.createFromAsset(BBAndroidGame.AndroidGame().GetActivity().getAssets(), BBAndroidGame.assetPath(ResourcePath.resolve(path)));
        } catch (RuntimeException e) {
            Helpers.print("ERROR: font not found " + path);
        }
        // The size is the first run of digits between underscores in the path, e.g.
        // roboto_regular_35_white gives 35; with no such run it is 32.
        java.util.regex.Matcher size = java.util.regex.Pattern.compile("_(\\d+)_").matcher(path);
        font.paint.setTypeface(face);
        font.paint.setTextSize(size.find() ? Integer.parseInt(size.group(1)) : 32);
        font.paint.setColor(0xffffffff);
        Paint.FontMetrics m = font.paint.getFontMetrics();
        font.ascent = m.ascent;
        // Ascent is negative, so this is the full ascent-to-descent height rounded up, e.g. ascent
        // -28.2 and descent 7.5 give 36.
        font.lineHeight = (float) Math.ceil(m.descent - m.ascent);
        return font;
    }

    final float getLineHeight() {
        return lineHeight;
    }

    final float lineHeight() {
        return lineHeight;
    }

    final Metrics getMetrics() {
        return metrics;
    }

    /** The y of the spacing is added between lines (negative draws them closer). */
    final void setSpacing(Vec2 spacing) {
        metrics.lineGap = spacing.y;
    }

    final boolean isBold() {
        return bold;
    }

    final void setBold(boolean bold) {
        this.bold = bold;
    }

    final boolean isItalic() {
        return italic;
    }

    final void setItalic(boolean italic) {
        this.italic = italic;
    }

    /** The width of the widest line. */
    final float measureWidth(String text) {
        float width = 0;
        for (String line : Helpers.split(text, "\n")) {
            width = Math.max(width, paint.measureText(line));
        }
        return width;
    }

    final float measureHeight(String text) {
        int count = Helpers.split(text, "\n").length;
        // Gaps only fall between lines, e.g. 3 lines of height 40 with a gap of -4 give 112.
        return count * lineHeight + (count - 1) * metrics.lineGap;
    }

    /** Draws the lines from y down; align 1 puts x at their left, 2 at their centre, 3 at their right. */
    final void drawText(String text, float x, float y, int align) {
        for (String line : Helpers.split(text, "\n")) {
            SpriteSheet sheet = render(line);
            if (sheet != null) {
                float width = paint.measureText(line);
                float left = align == 2 ? x - width / 2 : (align == 3 ? x - width : x);
                Graphics.drawFrame(sheet, left, y, 0);
            }
            y += lineHeight + metrics.lineGap;
        }
    }

    final SpriteSheet render(String line) {
        SpriteSheet sheet = lines.get(line);
        // An empty line gets no bitmap and yields null; drawText still moves y past it.
        if (sheet == null && !line.isEmpty()) {
            // One pixel of padding on each side holds the anti-aliased edges; drawing the baseline
            // at -ascent puts the text top at the bitmap top.
            Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(line)) + 2, (int) lineHeight, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawText(line, 1, -ascent, paint);
            Texture texture = new Texture();
            texture.setBitmap(bitmap);
            sheet = new SpriteSheet().reset().initGrid(texture, 1, 0);
            lines.put(line, sheet);
        }
        return sheet;
    }
}
