/*
 * Draws an image with rounded corners, an optional drawable just below its bottom edge, and an
 * optional outline. onDraw renders the image into an offscreen layer, erases the four corner areas
 * that lie outside quarter circles of radius roundRadius, then restores the layer and draws the
 * shadow and border on top. contentRect and the shadow bounds are set only in onLayout, so drawing
 * depends on a layout pass having run first. init reads the radius and border width from XML
 * attributes or shared dimension resources, and setNight dims the image when the app config is in
 * night mode.
 */
package com.qq.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;

/**
 * 圆角方形
 *
 */
public class QRImageView extends AppCompatImageView {
    /**
     * Corner radius in pixels; at zero or below onDraw erases no corners.
     */
    public float roundRadius;

    /**
     * Used only to erase corners: its transfer mode is switched to DST_OUT for those draws and
     * reset to null afterwards.
     */
    public Paint fillPaint = new Paint();
    /**
     * Whole view area in local coordinates, reset on every layout; it bounds both the offscreen
     * layer and the border.
     */
    public RectF contentRect = new RectF();

    /**
     * Overwritten with the view width on each layout, so a width passed to setShadowWidthAndHeight
     * lasts only until the next layout.
     */
    public float shadowWidth;
    public float shadowHeight;

    public Drawable shadowDrawable;

    public Paint borderPaint = new Paint();
    /**
     * onDraw checks this field to decide whether to draw the border; setBorderWidth changes only
     * the paint's stroke, not this value.
     */
    public float borderWidth;

    public QRImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public QRImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * defStyleAttr reaches only the attribute lookup in init; the superclass gets the two-argument
     * form.
     */
    public QRImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Encloses the bottom-left area the corner must lose: from (0, h - r) down to the corner,
     * right to (r, h), then back along the quarter arc of the circle inscribed in the 2r square.
     * With r = 8 and h = 100 the region spans (0,92) to (8,100), minus the arc.
     */
    private Path getLeftBottomPath() {
        Path path = new Path();
        path.moveTo(0, getHeight() - roundRadius);
        path.lineTo(0, getHeight());
        path.lineTo(roundRadius, getHeight());
        path.arcTo(new RectF(0, getHeight() - roundRadius * 2, roundRadius * 2, getHeight()), 90, 90);
        return path;
    }

    /**
     * Starts at the path's implicit origin (0, 0), goes down to (0, r), follows the arc from 180
     * to 270 degrees up to (r, 0), and returns to the origin, enclosing the top-left corner
     * outside the arc.
     */
    private Path getLeftTopPath() {
        Path path = new Path();
        path.lineTo(0, roundRadius);
        path.arcTo(new RectF(0, 0, roundRadius * 2, roundRadius * 2), 180, 90);
        path.lineTo(0, 0);
        return path;
    }

    private Path getRightBottomPath() {
        Path path = new Path();
        path.moveTo(getWidth() - roundRadius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundRadius);
        path.arcTo(new RectF(getWidth() - roundRadius * 2, getHeight() - roundRadius * 2, getWidth(), getHeight()), 0, 90);
        return path;
    }

    /**
     * The sweep of -90 runs the arc counter-clockwise from the right edge at (w, r) up to (w - r,
     * 0), closing the top-right corner region.
     */
    private Path getRightTopPath() {
        Path path = new Path();
        path.moveTo(getWidth() - roundRadius, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth(), roundRadius);
        path.arcTo(new RectF(getWidth() - roundRadius * 2, 0, getWidth(), roundRadius * 2), 0, -90);
        return path;
    }

    /**
     * Missing attributes, or no attributes at all, fall back to the shared cover dimension
     * resources. The border paint is set up only after borderWidth is read, because its stroke
     * width is copied from that field.
     */
    public final void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.QRImageView, defStyle, 0);
            roundRadius = a.getDimension(R.styleable.QRImageView_viewRoundRadius,
                    getResources().getDimension(R.dimen.common_cover_round_radius));
            borderWidth = a.getDimension(R.styleable.QRImageView_viewBorderWidth,
                    getResources().getDimension(R.dimen.common_cover_border_width));
            a.recycle();
        } else {
            roundRadius = getResources().getDimension(R.dimen.common_cover_round_radius);
            borderWidth = getResources().getDimension(R.dimen.common_cover_border_width);
        }

        shadowWidth = getResources().getDimension(R.dimen.common_cover_shadow_width);
        shadowHeight = getResources().getDimension(R.dimen.common_cover_shadow_height);
        shadowDrawable = getContext().getResources().getDrawable(R.drawable.common_cover_shadow);
        initFillPaint();
        initBorderPaint();

        // Applies the day state, which still dims the image if the app config is already in night
        // mode.
        setNight(false);
    }

    public final void initFillPaint() {
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public final void initBorderPaint() {
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(getResources().getColor(R.color.common_cover_bound_stroke_color));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing into a separate layer limits the DST_OUT erase to the image's own pixels;
        // without it, the corners would also cut through whatever was drawn behind the view.
        int saveCount = canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG);

        super.onDraw(canvas);

        if (roundRadius > 0) {
            Path leftTopPath = getLeftTopPath();
            Path leftBottomPath = getLeftBottomPath();
            Path rightTopPath = getRightTopPath();
            Path rightBottomPath = getRightBottomPath();

            // DST_OUT clears destination pixels wherever a path is filled, so each corner square
            // becomes transparent outside its arc.
            fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            canvas.drawPath(leftTopPath, fillPaint);
            canvas.drawPath(rightTopPath, fillPaint);
            canvas.drawPath(leftBottomPath, fillPaint);
            canvas.drawPath(rightBottomPath, fillPaint);

            fillPaint.setXfermode(null);
        }

        // The layer is composited back here, so the erase does not affect the shadow and border
        // drawn after it.
        canvas.restoreToCount(saveCount);

        if (shadowDrawable != null) {
            // Draw bottom shadow
            canvas.save();
            // Moves the origin to the bottom edge, so the shadow, whose bounds start at (0,0),
            // sits directly under the view.
            canvas.translate(0, getHeight());
            shadowDrawable.draw(canvas);
            canvas.restore();
        }

        if (borderWidth > 0) {
            // The stroke is centred on the edge of contentRect and uses the same radius, so it
            // follows the erased corners.
            canvas.drawRoundRect(contentRect, roundRadius, roundRadius, borderPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        contentRect.set(0, 0, getWidth(), getHeight());

        // The shadow always spans the laid-out width; its height keeps whatever value came from
        // resources or setShadowWidthAndHeight.
        shadowWidth = (right - left);

        if (shadowDrawable != null) {
            shadowDrawable.setBounds(0, 0, (int) shadowWidth, (int) shadowHeight);
        }
    }


    /**
     * Takes effect on the next draw; no invalidate is issued here.
     */
    public void setRoundPx(int roundPx) {
        this.roundRadius = roundPx;
    }


    /**
     * 设置阴影
     */
    public void setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
    }

    /**
     * 设置阴影宽度和高度
     */
    public void setShadowWidthAndHeight(int width, int height) {
        // The new bounds are applied only in onLayout, and only the height survives that pass.
        shadowWidth = width;
        shadowHeight = height;
    }

    /**
     * 设置border的颜色
     */
    public void setBorderColor(int color) {
        if (borderPaint != null) {
            borderPaint.setColor(color);
        }
    }

    /**
     * 设置border的宽度
     */
    public void setBorderWidth(float width) {
        if (borderPaint != null) {
            borderPaint.setStrokeWidth(width);
        }
    }

    /**
     * Night styling applies only when the global night flag is on and the caller passes false;
     * every other combination restores full opacity and removes the background.
     */
    public void setNight(boolean isNightMode) {
        if(Config.UserConfig.nightMode && !isNightMode) {
            // 201 of 255 draws the image at about 79 percent opacity. This applies only when
            // the app is in night mode and isNightMode is false.
            setImageAlpha(201);
            setBackgroundResource(R.drawable.skin_color_000);
        } else {
            setImageAlpha(255);
            setBackground(null);
        }
    }
}
