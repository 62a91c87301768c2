/*
 * Crops a picture by hand. fitImage centres the frame in the view and scales the image until it
 * just covers the frame. The touch handler then moves the image only within bounds that keep the
 * frame covered, and onDraw darkens everything outside the frame. saveBitmapToFile maps the frame
 * back into bitmap pixels and writes that part out. All of these share imageMatrix, which is both
 * the matrix set on the view and the record of where the image lies, and focusRect, the frame in
 * view pixels. fitImage runs again after setImageBitmap, a size change or a new frame width or
 * height, which resets any drag.
 */
package com.qq.reader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shows an image under a crop frame (a rectangle or a circle) in the middle of the view; the image
 * is dragged under the frame and always covers it. saveBitmapToFile writes what lies in the frame.
 */
public class CropImageView extends AppCompatImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveSuccess(File file);

        void onBitmapSaveError(File file);
    }

    /**
     * Frame shape. Only drawing and saving read it, so changing it through setFocusStyle redraws
     * without refitting the image.
     */
    public Style style = Style.RECTANGLE;
    /**
     * Wanted frame size in pixels, 250dp square by default. fitImage shrinks the frame to the view
     * when the view is smaller.
     */
    public int focusWidth;
    public int focusHeight;
    /**
     * The frame as laid out by fitImage, in view pixels. It stays empty until the first fit with a
     * drawable and a measured view, and saving reports an error while it is empty.
     */
    public final RectF focusRect = new RectF();
    /**
     * Maps drawable pixels to view pixels. It is kept here so that drags can add to it and saving
     * can invert it.
     */
    public final Matrix imageMatrix = new Matrix();
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnBitmapSaveCompleteListener listener;
    /**
     * Last touch position, updated on every event so that each move is measured from the event
     * before it, starting at touch-down.
     */
    public float lastX;
    public float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default 250dp is turned into pixels with the screen density, so it is 750 px at
        // density 3.
        int size = (int) (250 * getResources().getDisplayMetrics().density);
        focusWidth = size;
        focusHeight = size;
        // Only the MATRIX scale type makes the view use the matrix given to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        // Mostly opaque black, with alpha 0xAF, painted outside the frame.
        maskPaint.setColor(0xAF000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setFocusStyle(Style style) {
        this.style = style;
        invalidate();
    }

    public void setFocusWidth(int width) {
        focusWidth = width;
        // Refits at once, so any drag made so far is lost.
        fitImage();
    }

    public void setFocusHeight(int height) {
        focusHeight = height;
        fitImage();
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Puts the frame in the middle and scales the image so that it just covers the frame. */
    public final void fitImage() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        // With no drawable, a drawable without a real size, or an unmeasured view there is nothing
        // to fit, and focusRect keeps its old value.
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The frame is clamped to the view so it never spills out.
        float fw = Math.min(focusWidth, w);
        float fh = Math.min(focusHeight, h);
        focusRect.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        // The larger of the two ratios makes the image cover the frame on both axes. For example,
        // a 750x750 frame and a 1000x500 image give max(0.75, 1.5) = 1.5, so the image is drawn
        // 1500x750.
        float scale = Math.max(fw / d.getIntrinsicWidth(), fh / d.getIntrinsicHeight());
        imageMatrix.setScale(scale, scale);
        // Centres the scaled image in the view, so it is centred on the frame as well. In a
        // 1080x1920 view the 1500x750 image moves by (-210, 585) and spans x -210..1290 over a
        // frame at x 165..915.
        imageMatrix.postTranslate((w - d.getIntrinsicWidth() * scale) / 2, (h - d.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable d = getDrawable();
        if (d == null) {
            return super.onTouchEvent(event);
        }
        // Down and up events only record the position; only a move changes the matrix.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            imageMatrix.mapRect(image);
            // The image may move only as far as it still covers the frame.
            float dx = Math.max(focusRect.right - image.right, Math.min(focusRect.left - image.left, event.getX() - lastX));
            float dy = Math.max(focusRect.bottom - image.bottom, Math.min(focusRect.top - image.top, event.getY() - lastY));
            imageMatrix.postTranslate(dx, dy);
            setImageMatrix(imageMatrix);
        }
        lastX = event.getX();
        lastY = event.getY();
        // Claims every event so that the move events of the gesture keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path mask = new Path();
        // Starts with the whole view; subtracting the frame below leaves the frame itself
        // undarkened.
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        Path frame = new Path();
        if (style == Style.CIRCLE) {
            // A circle frame uses the largest circle that fits the frame rectangle, centred on it.
            frame.addCircle(focusRect.centerX(), focusRect.centerY(), Math.min(focusRect.width(), focusRect.height()) / 2, Path.Direction.CW);
        } else {
            frame.addRect(focusRect, Path.Direction.CW);
        }
        mask.op(frame, Path.Op.DIFFERENCE);
        canvas.drawPath(mask, maskPaint);
        // The white border is stroked on the frame edge over the darkened mask.
        canvas.drawPath(frame, borderPaint);
    }

    /**
     * Writes what lies in the frame to a new file in folder, scaled to expectWidth x expectHeight
     * (when both are above 0); a circle frame gives a round PNG unless isSaveRectangle. The listener
     * hears the file written, or the file that could not be written.
     */
    public void saveBitmapToFile(File folder, int expectWidth, int expectHeight, boolean isSaveRectangle) {
        // Names the file from the current time. A round crop needs PNG to keep its transparent
        // corners, and everything else is saved as JPEG.
        File file = new File(folder, "IMG_" + System.currentTimeMillis()
                + (style == Style.CIRCLE && !isSaveRectangle ? ".png" : ".jpg"));
        Drawable d = getDrawable();
        // Only a bitmap can be cut. The error callback still receives the planned file.
        if (!(d instanceof BitmapDrawable) || focusRect.isEmpty()) {
            if (listener != null) {
                listener.onBitmapSaveError(file);
            }
            return;
        }
        Bitmap source = ((BitmapDrawable) d).getBitmap();
        Matrix inverse = new Matrix();
        // The inverse maps view pixels back to bitmap pixels. With scale 1.5 and offset (-210,
        // 585), the frame (165, 585)-(915, 1335) becomes (250, 0)-(750, 500), a 500x500 cut.
        imageMatrix.invert(inverse);
        RectF area = new RectF(focusRect);
        inverse.mapRect(area);
        // Rounding can land just outside the bitmap, so the cut is clamped to start inside it and
        // to end at its edge.
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int width = Math.min(source.getWidth() - left, Math.round(area.width()));
        int height = Math.min(source.getHeight() - top, Math.round(area.height()));
        OutputStream out = null;
        try {
            // createBitmap rejects zero or negative sizes, so each side is at least 1 pixel.
            Bitmap cropped = Bitmap.createBitmap(source, left, top, Math.max(1, width), Math.max(1, height));
            if (expectWidth > 0 && expectHeight > 0) {
                // Scales to exactly expectWidth x expectHeight, so the picture is stretched when
                // that aspect differs from the frame's.
                cropped = Bitmap.createScaledBitmap(cropped, expectWidth, expectHeight, true);
            }
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            if (style == Style.CIRCLE && !isSaveRectangle) {
                // An ARGB_8888 bitmap starts fully transparent, so everything outside the drawn
                // circle stays transparent.
                Bitmap round = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The shader paints the cropped pixels in place, so drawing a circle with it
                // copies just the round part.
                paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(round).drawCircle(cropped.getWidth() / 2f, cropped.getHeight() / 2f,
                        Math.min(cropped.getWidth(), cropped.getHeight()) / 2f, paint);
                cropped = round;
                format = Bitmap.CompressFormat.PNG;
            }
            // If the folder still cannot be made, opening the stream throws and the listener hears
            // an error.
            folder.mkdirs();
            out = new FileOutputStream(file);
            // A false return is turned into an exception so it takes the same error path. PNG
            // ignores the quality value.
            if (!cropped.compress(format, 90, out)) {
                throw new java.io.IOException("not written: " + file);
            }
            out.close();
            // Cleared after a successful close so that the finally block does not close the stream
            // again.
            out = null;
            if (listener != null) {
                listener.onBitmapSaveSuccess(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onBitmapSaveError(file);
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
