/*
 * Shows an image clipped to a rounded rectangle by filling that rectangle through a bitmap shader
 * instead of letting ImageView draw the drawable. Every image setter and drawable state change
 * turns the current drawable into a bitmap. updateShader then builds a clamped shader and records
 * the bitmap bounds and the padded content area. updateMatrix maps the bitmap onto that area
 * according to the scale type and leaves the visible, clipped image rect for onDraw. The super
 * constructor can call the setters before init has run, so the initialized and pendingUpdate flags
 * defer shader work until the attributes are read.
 */
package com.qq.reader.view;

import com.qq.reader.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qq.reader.appconfig.Config;

/**
 * A rounded corners image view, drawn with a {@link android.graphics.BitmapShader}.
 */

public class RoundImageView extends ImageView
{

    public final RectF viewRect = new RectF(); // view size rect(not include padding)
    /**
     * Holds the bitmap bounds after updateShader, then is replaced by updateMatrix with the drawn
     * image area in view coordinates, which onDraw fills.
     */
    public final RectF imageRect = new RectF(); // image drawing rect
    /**
     * Shader local matrix, reset and rebuilt on every updateMatrix call.
     */
    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint();

    public boolean initialized; // set once init() has run
    public boolean pendingUpdate; // shader update deferred until init() has run

    public Bitmap bitmap;
    public BitmapShader shader;
    public ColorFilter colorFilter;

    /**
     * Corner radius in pixels, used for both x and y in onDraw; 0 gives square corners.
     */
    public float radius = 0f;

    /**
     * 0 disables the ratio; otherwise onMeasure sets height to width divided by this value.
     */
    public float widthHeightRatio = 0.0f;

    /**
     * Remembers whether setNight lowered the alpha, so alpha is only changed on a night/day
     * transition.
     */
    public boolean nightAlphaApplied = false;

    public boolean needNightMode = true;

    /**
     * Each constructor calls init after super; any setter the super constructor triggers runs
     * before the field initializers and before init.
     */
    public RoundImageView(Context context)
    {
        super(context);
        init(context, null, 0);
    }

    public RoundImageView(Context context, AttributeSet attr)
    {
        super(context, attr);
        init(context, attr, 0);
    }

    public RoundImageView(Context context, AttributeSet attr, int def)
    {
        super(context, attr, def);
        init(context, attr, def);
    }

    /**
     * Content area inside the padding, in view coordinates; a 100x80 view with 10px padding on
     * every side gives (10, 10, 90, 70).
     */
    public final RectF getContentRect()
    {
        int contentWidth  = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // contentRect pos depends on padding
        float left = getPaddingLeft(), top = getPaddingTop();
        return new RectF(left, top, left + contentWidth, top + contentHeight);
    }

    public final Bitmap drawableToBitmap(Drawable drawable)
    {
        if (drawable == null)
            return null;

        // A state list is resolved to the child for the current state before the type checks
        // below.
        if (drawable instanceof StateListDrawable)
            drawable = drawable.getCurrent();

        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();

        try
        {
            Bitmap bitmap;

            // A ColorDrawable has no intrinsic size, so a 2x2 bitmap is filled and later stretched
            // by the shader matrix.
            if (drawable instanceof ColorDrawable)
                bitmap = Bitmap.createBitmap(2, 2, DEFAULT_BITMAP_CONFIG);
            else
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), DEFAULT_BITMAP_CONFIG);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The bitmap must be replaced before updateShader reads it; night alpha is reapplied
     * afterwards because the drawable may have changed.
     */
    public final void refreshBitmap()
    {
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
        setNight();
    }

    public final void updateShader()
    {

        if (!initialized)
        {
            // may be called from the super constructor before init(), so postpone the update
            pendingUpdate = true;
            return;
        }

        int width = getWidth(), height = getHeight();
        // Before the first layout the size is 0x0; onSizeChanged calls this again once a size is
        // known.
        if (width == 0 && height == 0)
            return;

        if (bitmap == null)
        {
            // With no bitmap, onDraw returns early, so this redraw just shows no image.
            invalidate();
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint.setAntiAlias(true);
        paint.setColor(0xffff0000); // just non-zero value to set shader
        paint.setShader(shader);

        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight()); // image inner bitmap rect, always as (0, 0, w, h)
        viewRect.set(getContentRect()); // view size rect, pos maybe start with paddingLeft

        // Reapplies the stored filter to the paint before the next draw.
        applyColorFilter();

        // Needs the new shader and both rects set above, since it reads them and writes the shader
        // matrix.
        updateMatrix();

        invalidate();
    }

    public final void updateMatrix()
    {
        // scaleXY is the horizontal scale, scaleY the vertical one
        float left = 0, top = 0, scaleXY = 1, scaleY = 1;
        // Resets to identity; scale types not listed in the switch keep scale 1 at the content
        // origin.
        matrix.set(null);

        // image top-left(left, top) pos determined by adjust image size(scale multi)
        switch (getScaleType())
        {
            // Stretches each axis on its own, so aspect ratio is not kept.
            case FIT_XY:
                left = 0;
                top = 0;
                scaleXY = viewRect.width() / imageRect.width();
                scaleY = viewRect.height() / imageRect.height();
                break;
            // Uses the smaller scale so the whole image fits, anchored at the top-left.
            case FIT_START:
                left = 0;
                top = 0;
                scaleXY = viewRect.width() / imageRect.width();
                scaleY = viewRect.height() / imageRect.height();
                scaleXY = scaleXY < scaleY ? scaleXY : scaleY;
                scaleY = scaleXY;
                break;
            case FIT_END:
                scaleXY = viewRect.width() / imageRect.width();
                scaleY = viewRect.height() / imageRect.height();

                // Fits by the smaller scale and pushes the image to the bottom or right edge; a
                // 100x100 image in a 200x100 area gets scale 1 and left = 200 - 100 = 100.
                if (scaleXY < scaleY)
                {
                    left = 0;
                    top = viewRect.height() - imageRect.height() * scaleXY;
                }
                else
                {
                    left = viewRect.width() - imageRect.width() * scaleY;
                    top = 0;
                    scaleXY = scaleY;
                }

                scaleY = scaleXY;
                break;
            // at the view center top-left point, unscaled
            case CENTER:
                left = (viewRect.width() - imageRect.width() * scaleXY) * 0.5f;
                top = (viewRect.height() - imageRect.height() * scaleXY) * 0.5f;
                break;
            case FIT_CENTER:
                scaleXY = viewRect.width() / imageRect.width();
                scaleY = viewRect.height() / imageRect.height();

                // Fits by the smaller scale and centers on the other axis; a 100x100 image in a
                // 200x100 area gets scale 1 and left = (200 - 100) / 2 = 50.
                if (scaleXY < scaleY)
                {
                    left = 0;
                    top = (viewRect.height() - imageRect.height() * scaleXY) * 0.5f;
                }
                else
                {
                    left = (viewRect.width() - imageRect.width() * scaleY) * 0.5f;
                    top = 0;
                    scaleXY = scaleY;
                }

                scaleY = scaleXY;
                break;
            case CENTER_CROP:
                scaleXY = viewRect.width() / imageRect.width();
                scaleY = viewRect.height() / imageRect.height();

                // Uses the larger scale so the area is covered; a 100x100 image in a 200x100 area
                // gets scale 2 and top = (100 - 200) / 2 = -50, the overflow cut off by the
                // intersect below.
                if (scaleXY < scaleY)
                {
                    left = (viewRect.width() - imageRect.width() * scaleY) * 0.5f;
                    top = 0;
                    scaleXY = scaleY;
                }
                else
                {
                    left = 0;
                    top = (viewRect.height() - imageRect.height() * scaleXY) * 0.5f;
                }

                scaleY = scaleXY;
                break;
            case CENTER_INSIDE:

                // an image smaller than the view on both sides is only centered, not scaled

                scaleXY = viewRect.width() / imageRect.width();
                scaleY = viewRect.height() / imageRect.height();

                // A 50x50 image in a 200x100 area gives scales 4 and 2, so it stays at scale 1
                // with left 75 and top 25.
                if (scaleXY > 1 && scaleY > 1)
                {
                    // center pos with view
                    left = (viewRect.width() - imageRect.width() * 1) * 0.5f;
                    top = (viewRect.height() - imageRect.height() * 1) * 0.5f;
                    scaleXY = 1;
                }
                else if (scaleXY < scaleY)
                {
                    left = 0;
                    top = (viewRect.height() - imageRect.height() * scaleXY) * 0.5f;
                }
                else
                {

                    left = (viewRect.width() - imageRect.width() * scaleY) * 0.5f;
                    top = 0;
                    scaleXY = scaleY;
                }

                scaleY = scaleXY;
                break;
        }

        // Scale comes first so the translation below is in view pixels, not bitmap pixels.
        matrix.setScale(scaleXY, scaleY);

        //瓦片座标系原点（top,left)的位置不在View座标系原点，位移到View瓦片原点
        matrix.postTranslate(viewRect.left + left, viewRect.top + top);

        // image shader should scale & tranlate, or no effects shown on the image
        shader.setLocalMatrix(matrix);

        // imgRect used for clipping, the image real location in bitmap(based on view ltrb)
        imageRect.set(left, top, left + imageRect.width() * scaleXY, top + imageRect.height() * scaleY);

        // move into view coordinates
        imageRect.offset(viewRect.left, viewRect.top);

        // Clips the drawn area to the content area so the rounded corners fall on the visible
        // edges; the center-crop example above ends as top 0 to bottom 100, offset by the padding.
        imageRect.intersect(viewRect);
    }

    public final void applyColorFilter()
    {
        // Setters can run inside the super constructor, before field initializers have created the
        // paint.
        if (paint != null)
            paint.setColorFilter(colorFilter);
    }

    /**
     * A state change can switch a StateListDrawable to another child, so the bitmap and shader are
     * rebuilt.
     */
    @Override
    public void drawableStateChanged()
    {
        super.drawableStateChanged();
        refreshBitmap();
    }

    /**
     * Returns the filter kept for the shader paint; setColorFilter does not pass it to ImageView.
     */
    @Override
    public ColorFilter getColorFilter()
    {
        return colorFilter;
    }

    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public void init(Context context, AttributeSet attrs, int def)
    {
        if (attrs != null)
        {
            // Missing attributes fall back to radius 0, no ratio and night mode on.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, def, 0);
            radius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_round_width, 0);
            widthHeightRatio = typedArray.getFloat(R.styleable.RoundImageView_width_height_ratio, 0);
            needNightMode = typedArray.getBoolean(R.styleable.RoundImageView_need_night_mode, true);
            typedArray.recycle();
        }

        // Flagged first so the deferred updateShader below is not postponed again.
        initialized = true;
        if (pendingUpdate)
        {
            updateShader();
            pendingUpdate = false;
        }
    }

    /**
     * ImageView's own drawable drawing is skipped; only the shader-filled rounded rect is painted.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        if (bitmap == null)
            return;

        canvas.drawRoundRect(imageRect, radius, radius, paint);
    }

    @Override
    public void onMeasure(int widthMeadureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeadureSpec, heightMeasureSpec);
        if (widthHeightRatio != 0) //如果设置了宽高比，则整体采用设定宽高比处理
        {
            // A measured width of 300 with ratio 0.75 gives height (int)(300 / 0.75) = 400.
            int h = (int) (getMeasuredWidth() / widthHeightRatio);
            setMeasuredDimension(getMeasuredWidth(), h);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first call that gets past the zero-size check in updateShader, once layout has given
        // the view a size.
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds)
    {
        // Passing false is ignored and super is not called.
        if (adjustViewBounds)
            throw new IllegalArgumentException("adjustViewBounds not supported.");
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        // Compared by reference, so only a different instance triggers the paint update and
        // redraw.
        if (colorFilter == this.colorFilter)
            return;

        this.colorFilter = colorFilter;

        applyColorFilter();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        // Each image setter lets ImageView store the image first, then rebuilds the bitmap from
        // getDrawable().
        super.setImageBitmap(bm);
        refreshBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        refreshBitmap();
    }

    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        refreshBitmap();
    }

    @Override
    public void setImageURI(Uri uri)
    {
        super.setImageURI(uri);
        refreshBitmap();
    }

    public void setNight()
    {
        // Skipped when night mode is turned off for this view or no image is set.
        if (needNightMode && getDrawable() != null)
        {

            if (Config.UserConfig.nightMode && !nightAlphaApplied)
            {
                // Dims the whole view, including its background, to 80% opacity.
                setAlpha(0.8f);
                nightAlphaApplied = true;
            }
            else if (!Config.UserConfig.nightMode && nightAlphaApplied)
            {
                setAlpha(1.0f);
                nightAlphaApplied = false;
            }
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom)
    {
        // Padding moves the content area, so the shader matrix and clip rect are recomputed.
        super.setPadding(left, top, right, bottom);
        updateShader();
    }

    /**
     * Does not invalidate, so the new radius appears on the next redraw.
     */
    public void setRadius(float radius){
        this.radius = radius;
    }

    /**
     * Read in onMeasure, so it takes effect on the next measure pass.
     */
    public void setWidthHeightRatio(float ratio){
        this.widthHeightRatio = ratio;
    }

    public void setType(int Type){
    }

}
