package unnamed;

import android.text.TextPaint;

/**
 * Breaks a text into lines of at most info's width, character by character (Chinese text has no
 * spaces to break at). Each paragraph starts on a new line, indented by two characters when info
 * is visible; lines stop before info's height is passed.
 */
public class TextLayoutFactory {

    public static LayoutResult layout(TextSource source, TextLayoutInfo info) {
        LayoutResult result = new LayoutResult();
        if (!source.enabled) {
            return result;
        }
        TextPaint paint = info.getPaint();
        float lineHeight = info.getLineHeight();
        float indent = info.isVisible() ? paint.measureText("\u4e2d") * 2 : 0;
        float height = 0;
        for (String paragraph : source.text.split("\n")) {
            float[] widths = new float[paragraph.length()];
            paint.getTextWidths(paragraph, widths);
            int start = 0;
            float x = indent;
            do {
                int end = start;
                float[] xs = new float[paragraph.length() * 2];
                // At least one character goes on each line, however narrow the width.
                while (end < paragraph.length() && (end == start || x + widths[end] <= info.getWidth())) {
                    xs[(end - start) * 2] = x;
                    x += widths[end];
                    end++;
                }
                if (height + lineHeight > info.getHeight()) {
                    return result;
                }
                AnimationState line = new AnimationState(paragraph.substring(start, end));
                line.hsvTo = java.util.Arrays.copyOf(xs, (end - start) * 2);
                line.radius = lineHeight;
                result.lines.add(line);
                height += lineHeight;
                start = end;
                x = 0;
            } while (start < paragraph.length());
        }
        return result;
    }
}
