package com.qq.reader.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.qq.reader.appconfig.Config;

/**
 * The bookmark ribbon at the top right of the page, shown while the page being read is
 * bookmarked: a ribbon of width x height drawn at the right edge of a screen of screenWidth.
 */
public class BookmarkView extends View {
    public final int imgWidth;
    public final int imgHeight;
    public final int screenWidth;
    public final int screenHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public BookmarkView(Activity activity, int width, int height, int screenWidth, int screenHeight) {
        super(activity);
        this.imgWidth = width;
        this.imgHeight = height;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        setVisibility(GONE);
        refreshState();
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    /** Takes the colour of the reading mode (night or day). */
    public void refreshState() {
        paint.setColor(Config.UserConfig.nightMode ? 0xFF8C2A2A : 0xFFE04040);
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void dismiss() {
        hide();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getWidth() - imgWidth;
        path.reset();
        path.moveTo(left, 0);
        path.lineTo(left + imgWidth, 0);
        path.lineTo(left + imgWidth, imgHeight);
        path.lineTo(left + imgWidth / 2f, imgHeight * 0.75f);
        path.lineTo(left, imgHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
