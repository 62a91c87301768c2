package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable stretch of text drawn in its text and background colour, and in the pressed ones
 * while setPressed(true) holds (the click handlers set it for the moment of the click).
 */
public abstract class LinkSpan extends ClickableSpan {

    public int textColor;
    public int pressedTextColor;
    public int bgColor;
    public int pressedBgColor;
    public boolean underline;
    public boolean pressed;

    public LinkSpan(ReplySpanUtil.SpanStyle style) {
        this(style.getTextColor(), style.getPressedTextColor(), style.getBgColor(),
                style.getPressedBgColor(), style.isUnderline());
    }

    public LinkSpan(int textColor, int pressedTextColor, int bgColor, int pressedBgColor, boolean underline) {
        this.textColor = textColor;
        this.pressedTextColor = pressedTextColor;
        this.bgColor = bgColor;
        this.pressedBgColor = pressedBgColor;
        this.underline = underline;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : textColor);
        ds.bgColor = pressed ? pressedBgColor : bgColor;
        ds.setUnderlineText(underline);
    }
}
