// Stand-in for RWidgetHelper's RImageView (com.ruffian.library.widget, not served): an ImageView that clips
// its picture to rounded corners (rw_corner_radius*) or to a circle (rw_is_circle), with the helper's background.
package com.ruffian.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RImageView extends AppCompatImageView {
    private final RBaseHelper<RImageView> mHelper;
    private final boolean mCircle;
    private final Path mClip = new Path();

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper<RImageView>(context, this, attrs) {
            @Override
            protected void updateBackground() {
                super.updateBackground();
                invalidate();
            }
        };
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RImageView);
        mCircle = a.getBoolean(R.styleable.RImageView_rw_is_circle, false);
        a.recycle();
    }

    public RBaseHelper<RImageView> getHelper() {
        return mHelper;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        RectF box = new RectF(0, 0, getWidth(), getHeight());
        if (mCircle) {
            mClip.addCircle(box.centerX(), box.centerY(), Math.min(box.width(), box.height()) / 2, Path.Direction.CW);
        } else {
            mClip.addRoundRect(box, mHelper.radii(), Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
