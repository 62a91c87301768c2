/*
 * Holds the size, line position, visibility and font metrics used to place text drawn with a
 * TextPaint. The constructor takes ascent, descent and line height from the paint through
 * TextMetrics; with a null paint they stay 0. Other fields start at 0, except visible, which
 * starts true.
 */
package unnamed;

import android.text.TextPaint;

public class TextLayoutInfo {

    public float offset;
    /**
     * lineCount has a getter but no setter, so only direct field access writes it.
     */
    public int lineCount;
    public int lineIndex;
    public int width;
    public int height;
    public float lineHeight;
    public float ascent;
    public float descent;
    public TextPaint paint;
    public boolean visible = true;

    public TextLayoutInfo(TextPaint textPaint, int width, int height) {
        this.width = width;
        this.height = height;
        this.paint = textPaint;
        if (paint != null) {
            this.ascent = TextMetrics.getAscent(paint);
            this.descent = TextMetrics.getDescent(paint);
            this.lineHeight = TextMetrics.getTextHeight(paint);
        }
    }

    public float getDescent() {
        return descent;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public TextPaint getPaint() {
        return paint;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public float getAscent() {
        return ascent;
    }

    public float getOffset() {
        return offset;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Replaces only the paint; ascent, descent and line height keep their old values unless their
     * own setters are called too.
     */
    public void setPaint(TextPaint paint) {
        this.paint = paint;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setAscent(float ascent) {
        this.ascent = ascent;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }
}
