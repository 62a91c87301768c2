package com.qq.reader.module.readpage.readerui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.qq.reader.appconfig.Config;

import java.util.List;

import unnamed.BaseReaderEngine;
import unnamed.PageLayout;

/**
 * Draws the page the book core is on: its lines, top to bottom, inside the padding. Its paint
 * measures the text for the layout (PageLayout.Measurer), so what is laid out is what fits.
 */
public class ReaderTextPageView extends View implements PageLayout.Measurer {

    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public float lineSpacing = 1.2f;
    public BaseReaderEngine bookCore;

    public ReaderTextPageView(Context context) {
        this(context, null);
    }

    public ReaderTextPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setTextSize(Config.UserConfig.getTextSize(context));
        lineSpacing = Math.max(1f, Config.UserConfig.getLineSpacing(context));
        applyNightMode(Config.UserConfig.nightMode);
    }

    /** The text size in sp. */
    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getContext().getResources().getDisplayMetrics()));
    }

    public void applyNightMode(boolean night) {
        paint.setColor(night ? Color.rgb(0x80, 0x80, 0x80) : Color.rgb(0x33, 0x33, 0x33));
        setBackgroundColor(night ? Color.rgb(0x1a, 0x1a, 0x1a) : Color.rgb(0xf6, 0xf1, 0xe7));
    }

    public void setBookCore(BaseReaderEngine bookCore) {
        this.bookCore = bookCore;
    }

    public BaseReaderEngine getBookCore() {
        return bookCore;
    }

    @Override
    public float measure(CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    /** The font's height (at least the text size) times the line spacing. */
    public float getLineHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, paint.getTextSize()) * lineSpacing;
    }

    /** The width lines may take. */
    public float getTextWidth(int viewWidth) {
        return Math.max(1, viewWidth - getPaddingLeft() - getPaddingRight());
    }

    /** How many lines a page of this height holds. */
    public int getLinesPerPage(int viewHeight) {
        float h = viewHeight - getPaddingTop() - getPaddingBottom();
        return Math.max(1, (int) (h / Math.max(1f, getLineHeight())));
    }

    /** The lines drawn now. */
    public List<String> getPageLines() {
        return bookCore == null ? java.util.Collections.<String>emptyList() : bookCore.getCurrentPageLines();
    }

    /** The text of the page drawn now, lines joined with '\n'. */
    public String getPageText() {
        return bookCore == null ? "" : bookCore.getCurrentPage().getText();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineHeight = getLineHeight();
        float y = getPaddingTop() - paint.getFontMetrics().ascent;
        for (String line : getPageLines()) {
            canvas.drawText(line, getPaddingLeft(), y, paint);
            y += lineHeight;
        }
    }
}
