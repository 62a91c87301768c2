package com.qq.reader.module.readpage.readerui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.qq.reader.appconfig.Config;
import com.qq.reader.view.PageHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BaseReaderEngine;
import unnamed.ReadPosition;

/**
 * The line under the page: the chapter read (left), the time and the battery (middle) and how far
 * into the book the page is (right). It also times the reading: the timer runs while the reader is
 * shown, getReadingTime is the time read since the screen opened, getCurrentReadingTime the time
 * read since the chapter was last changed.
 */
public class PageFooter extends View implements ReaderPageSwither.PageChangeListener {

    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public BaseReaderEngine bookCore;
    public PageHeader pageHeader;
    public Handler handler;
    public int screenWidth;
    public int screenHeight;
    /** The book's kind (BaseReaderEngine.getBookType). */
    public int type;
    public String footInfo = "";
    public String progressText = "";
    public int batteryPercent = -1;
    /** Time read before the running stretch (ms). */
    public long readTime;
    public long chapterReadTime;
    /** When the running stretch started (uptime ms), 0 while stopped. */
    public long timerStart;

    public PageFooter(Context context) {
        this(context, null);
    }

    public PageFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
        applyNightMode(Config.UserConfig.nightMode);
    }

    /** Binds the footer to the screen's book core; the reading timer starts. */
    public boolean init(Activity activity, int screenWidth, int screenHeight, BaseReaderEngine bookCore,
            PageHeader pageHeader, Handler handler) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.bookCore = bookCore;
        this.pageHeader = pageHeader;
        this.handler = handler;
        startReadingTimer();
        return bookCore != null;
    }

    public void applyNightMode(boolean night) {
        paint.setColor(night ? 0xff666666 : 0xff8a8a8a);
        invalidate();
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The chapter's name shown on the left; a new chapter starts its own reading time. */
    public void setmFootInfo(String info) {
        if (!TextUtils.equals(info, footInfo)) {
            chapterReadTime = getReadingTime();
        }
        this.footInfo = info == null ? "" : info;
        invalidate();
    }

    /** The progress shown on the right ("45.7%"). */
    public void updateInfo(String progress) {
        this.progressText = progress == null ? "" : progress;
        invalidate();
    }

    public void updateBattery(int level, int scale) {
        batteryPercent = scale > 0 ? level * 100 / scale : level;
        invalidate();
    }

    /** Sizes may have changed (orientation, full screen): drawn again. */
    public void updateLayout() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageChanged(ReadPosition pageStart) {
        if (bookCore != null) {
            updateInfo(bookCore.getProgressText());
        }
    }

    public void startReadingTimer() {
        if (timerStart == 0) {
            timerStart = SystemClock.uptimeMillis();
        }
    }

    public void stopReadingTimer() {
        if (timerStart != 0) {
            readTime += SystemClock.uptimeMillis() - timerStart;
            timerStart = 0;
        }
    }

    /** Time read since the screen opened (ms). */
    public long getReadingTime() {
        return readTime + (timerStart != 0 ? SystemClock.uptimeMillis() - timerStart : 0);
    }

    /** Time read in the chapter shown (ms). */
    public long getCurrentReadingTime() {
        return getReadingTime() - chapterReadTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int pad = getPaddingLeft() + (int) paint.getTextSize();
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
        paint.setTextAlign(Paint.Align.LEFT);
        String title = TextUtils.ellipsize(footInfo, paint, getWidth() / 2f - pad, TextUtils.TruncateAt.END)
                .toString();
        canvas.drawText(title, pad, y, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        String middle = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date())
                + (batteryPercent >= 0 ? "  " + batteryPercent + "%" : "");
        canvas.drawText(middle, getWidth() * 0.62f, y, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(progressText, getWidth() - pad, y, paint);
    }
}
