/*
 * A rating view that draws maxRating items in a row. Each item is painted through two bitmap
 * shaders, the selected image clipped to the filled part and the unselected image to the rest, so
 * fractional ratings show a partly filled item. initFromAttributes reads the styled attributes and
 * then builds the paints, shaders, matrices, rects and touch offsets, but only when both drawables
 * are present. onDraw and getProgress clamp the rating to the range 0 to maxRating. Dragging sets
 * the rating in multiples of ratingStep, and release or cancel reports it to the listener.
 */
package com.qq.reader.common.widget;

import com.qq.reader.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


public class FlexibleRatingBar
extends View {
    // Touch x positions that separate the rating steps.
    public float[] itemOffsets;
    /**
     * Width and height of one item in pixels, in that order; both can be overridden by attributes.
     */
    public int[] itemSize = new int[]{40, 40};
    public OnRatingChangeListener ratingListener;
    /**
     * Can be set outside the valid range through setProgress; it is clamped only when it is drawn
     * or read through getProgress.
     */
    public float rating = 0.0f;
    public float ratingStep = 1.0f;
    public BitmapShader selectedShader;
    public Paint unselectedPaint;
    public Matrix unselectedMatrix;
    public BitmapShader unselectedShader;
    /**
     * Gap in pixels between neighbouring items.
     */
    public int dividerWidth = 0;
    /**
     * When true, touches go to the default View handling and the rating cannot be changed by
     * dragging.
     */
    public boolean isIndicator = false;
    public RectF selectedRect;
    public RectF unselectedRect;
    public Matrix selectedMatrix;
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;
    public int maxRating = 5;
    public Paint selectedPaint;

    public FlexibleRatingBar(Context context) {
        this(context, null);
    }

    public FlexibleRatingBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlexibleRatingBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initFromAttributes(context, attributeSet);
    }

    public final void clampRating() {
        // With maxRating 5, a rating of 7.2 becomes 5 and a rating of -1 becomes 0.
        this.rating = Math.max(Math.min(this.rating, (float)this.maxRating), 0.0f);
    }

    public final void drawRatingItem(Canvas canvas, float left, float top) {
        // setScale resets the matrix, so the translate that follows is the only offset; the scale
        // fits the intrinsic size to itemSize, for example 80 px to 40 px gives 0.5.
        this.selectedMatrix.setScale((float)this.itemSize[0] * 1.0f / (float)this.selectedDrawable.getIntrinsicWidth(), (float)this.itemSize[1] * 1.0f / (float)this.selectedDrawable.getIntrinsicHeight());
        this.selectedMatrix.postTranslate(left, top);
        this.selectedShader.setLocalMatrix(this.selectedMatrix);
        this.selectedPaint.setShader(this.selectedShader);
        // The rect limits which part of the shader is painted, and an empty rect paints nothing,
        // so one method covers full, partial and empty items.
        canvas.drawRect(this.selectedRect, this.selectedPaint);
        this.unselectedMatrix.setScale((float)this.itemSize[0] * 1.0f / (float)this.unselectedDrawable.getIntrinsicWidth(), (float)this.itemSize[1] * 1.0f / (float)this.unselectedDrawable.getIntrinsicHeight());
        this.unselectedMatrix.postTranslate(left, top);
        this.unselectedShader.setLocalMatrix(this.unselectedMatrix);
        this.unselectedPaint.setShader(this.unselectedShader);
        canvas.drawRect(this.unselectedRect, this.unselectedPaint);
    }

    public final void drawRatings(Canvas canvas) {
        for (int i = 0; i < this.maxRating; ++i) {
            // With paddingLeft 0, item width 40 and divider 8, item 2 starts at x 96.
            float left = this.getPaddingLeft() + (this.itemSize[0] + this.dividerWidth) * i;
            float top = this.getPaddingTop();
            float index = i;
            float currentRating = this.rating;
            // The item is fully filled when the whole of it, up to i+1, is within the rating.
            if (index < currentRating && (float)(i + 1) <= currentRating) {
                this.selectedRect.set(left, top, left + (float)this.itemSize[0], top + (float)this.itemSize[1]);
                this.unselectedRect.setEmpty();
                this.drawRatingItem(canvas, left, top);
                continue;
            }
            if (index < currentRating && (float)(i + 1) > currentRating) {
                // Partly filled item: split it at the fractional part of the rating.
                float fraction = currentRating - (float)((int)currentRating);
                this.selectedRect.set(left, top, left + (float)this.itemSize[0] * fraction, top + (float)this.itemSize[1]);
                this.unselectedRect.set(left + (float)this.itemSize[0] * fraction, top, left + (float)this.itemSize[0], top + (float)this.itemSize[1]);
                this.drawRatingItem(canvas, left, top);
                continue;
            }
            this.unselectedRect.set(left, top, left + (float)this.itemSize[0], top + (float)this.itemSize[1]);
            this.selectedRect.setEmpty();
            this.drawRatingItem(canvas, left, top);
        }
    }

    public final void initFromAttributes(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.FlexibleRatingBar);
        if (array != null) {
            this.maxRating = array.getInt(R.styleable.FlexibleRatingBar_max_rating_num, this.maxRating);
            this.isIndicator = array.getBoolean(R.styleable.FlexibleRatingBar_is_indicator, this.isIndicator);
            this.ratingStep = array.getFloat(R.styleable.FlexibleRatingBar_rating_step, this.ratingStep);
            this.selectedDrawable = array.getDrawable(R.styleable.FlexibleRatingBar_rating_selected_drawable);
            this.unselectedDrawable = array.getDrawable(R.styleable.FlexibleRatingBar_rating_unselected_drawable);
            int[] size = this.itemSize;
            size[0] = array.getDimensionPixelSize(R.styleable.FlexibleRatingBar_drawable_width, size[0]);
            size = this.itemSize;
            size[1] = array.getDimensionPixelSize(R.styleable.FlexibleRatingBar_drawable_height, size[1]);
            this.dividerWidth = array.getDimensionPixelSize(R.styleable.FlexibleRatingBar_drawable_divider, this.dividerWidth);
            array.recycle();
        }
        // Without both drawables no paints, shaders or offsets are created; onDraw then returns
        // early, and touch moves stop at the null itemOffsets check.
        if (!this.areDrawablesReady()) {
            return;
        }
        this.selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Opaque black keeps the shader at full alpha; the shader supplies the colors that are
        // drawn.
        this.selectedPaint.setColor(-16777216);
        // Each drawable is drawn once at its intrinsic size into a bitmap, so its intrinsic width
        // and height must be positive for createBitmap to succeed.
        Bitmap bitmap = Bitmap.createBitmap(this.selectedDrawable.getIntrinsicWidth(), this.selectedDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
        this.selectedDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        this.selectedDrawable.draw(new Canvas(bitmap));
        this.selectedShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.unselectedPaint.setColor(-16777216);
        bitmap = Bitmap.createBitmap(this.unselectedDrawable.getIntrinsicWidth(), this.unselectedDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
        this.unselectedDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        this.unselectedDrawable.draw(new Canvas(bitmap));
        this.unselectedShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.selectedMatrix = new Matrix();
        this.unselectedMatrix = new Matrix();
        this.selectedRect = new RectF();
        this.unselectedRect = new RectF();
        // One entry for each rating step including zero: maxRating 5 with step 1 gives 6 entries,
        // and with step 0.5 it gives 11.
        this.itemOffsets = new float[(int)Math.ceil((float)this.maxRating / this.ratingStep + 1.0f)];
        for (int i = 0; i < this.itemOffsets.length; ++i) {
            float stepRating = Math.min(this.maxRating, (float)i * this.ratingStep);
            // Each entry is the right edge of the rating that step reaches. With step 1, item 40,
            // divider 8 and padding 0, the offsets are 0, 40, 88, 136 and so on.
            this.itemOffsets[i] = (float)this.getPaddingLeft() + stepRating * (float)this.itemSize[0] + (float)(Math.max(0, (int)Math.ceil(stepRating - 1.0f)) * this.dividerWidth);
        }
    }

    public final boolean areDrawablesReady() {
        return this.unselectedDrawable != null && this.selectedDrawable != null;
    }

    public float getProgress() {
        // The clamped value is written back, so reading the progress also corrects the stored
        // rating.
        this.clampRating();
        return this.rating;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.areDrawablesReady()) {
            return;
        }
        this.clampRating();
        this.drawRatings(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST. The wrap width is the items and the dividers
        // between them: 5 items of 40 with divider 8 give 232 plus horizontal padding.
        int width = widthMode == Integer.MIN_VALUE ? this.getPaddingLeft() + this.maxRating * (this.itemSize[0] + this.dividerWidth) - this.dividerWidth + this.getPaddingRight() : View.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = heightMode == Integer.MIN_VALUE ? this.getPaddingTop() + this.itemSize[1] + this.getPaddingBottom() : View.getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        this.setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.isIndicator) {
            return super.onTouchEvent(motionEvent);
        }
        // Keeps the parent from taking over the gesture once this bar is being dragged.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        int action = motionEvent.getAction();
        // Codes 1, 2 and 3 are UP, MOVE and CANCEL. Other actions such as DOWN are consumed
        // without changing the rating. UP and CANCEL fall through to notify the listener.
        if (action != 1) {
            if (action != 2) {
                if (action != 3) {
                    return true;
                }
            } else {
                float x = motionEvent.getX();
                if (this.itemOffsets == null) {
                    return true;
                }
                // A touch at or left of the first offset sets the rating to zero.
                if (x <= this.itemOffsets[0]) {
                    this.setProgress(0.0f);
                    return true;
                }
                int index = 0;
                // Finds the first index where x lies in the range (offsets[index],
                // offsets[index+1]], or stops at the last index. With offsets 0, 40, 88 and x 60,
                // index is 1, which gives a rating of 2.
                for (; index < this.itemOffsets.length - 1 && (this.itemOffsets[index] >= x || this.itemOffsets[index + 1] < x); ++index) {
                }
                float steps = index + 1;
                // Past the last offset the index is length-1, which is 5 for 6 entries, so steps
                // is 6 and min caps the rating at maxRating 5.
                this.setProgress(Math.min((float)this.maxRating, this.ratingStep * steps));
                return true;
            }
        }
        OnRatingChangeListener onRatingChangeListener = this.ratingListener;
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChanged(this.getProgress());
        }
        return true;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.ratingListener = onRatingChangeListener;
    }

    public void setProgress(float progress) {
        // Does not clamp the value and does not call the listener; only touch release or cancel
        // reports a change.
        this.rating = progress;
        this.invalidate();
    }

    public static interface OnRatingChangeListener {
        public void onRatingChanged(float rating);
    }

}
