// Stand-in for RWidgetHelper (com.ruffian.library.widget, not served): the background helper of the R views.
// Builds the view's background from the rw_* XML attributes: a colour, border and corners per state
// (normal, pressed, unable, checked, selected), drawn with GradientDrawables in a StateListDrawable.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ruffian.library.widget.R;

public class RBaseHelper<T extends View> {
    static final int NORMAL = 0, PRESSED = 1, UNABLE = 2, CHECKED = 3, SELECTED = 4;
    static final int[][] STATES = {
            {}, {android.R.attr.state_pressed}, {-android.R.attr.state_enabled},
            {android.R.attr.state_checked}, {android.R.attr.state_selected}};

    protected final T mView;
    protected final Context mContext;
    private final Integer[] mBackground = new Integer[5];
    private final Integer[] mBorderColor = new Integer[5];
    private int mBorderWidth;
    private float mCornerRadius = -1;
    /** top left, top right, bottom right, bottom left; -1 = use mCornerRadius */
    private final float[] mCorners = {-1, -1, -1, -1};

    public RBaseHelper(Context context, T view, AttributeSet attrs) {
        mView = view;
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RBaseView);
        int[] bg = {R.styleable.RBaseView_rw_background_normal, R.styleable.RBaseView_rw_background_pressed,
                R.styleable.RBaseView_rw_background_unable, R.styleable.RBaseView_rw_background_checked,
                R.styleable.RBaseView_rw_background_selected};
        int[] bc = {R.styleable.RBaseView_rw_border_color_normal, R.styleable.RBaseView_rw_border_color_pressed,
                R.styleable.RBaseView_rw_border_color_unable, R.styleable.RBaseView_rw_border_color_checked,
                R.styleable.RBaseView_rw_border_color_selected};
        for (int i = 0; i < 5; i++) {
            if (a.hasValue(bg[i])) mBackground[i] = a.getColor(bg[i], 0);
            if (a.hasValue(bc[i])) mBorderColor[i] = a.getColor(bc[i], 0);
        }
        mBorderWidth = a.getDimensionPixelSize(R.styleable.RBaseView_rw_border_width, 0);
        mCornerRadius = a.getDimension(R.styleable.RBaseView_rw_corner_radius, -1);
        mCorners[0] = a.getDimension(R.styleable.RBaseView_rw_corner_radius_top_left, -1);
        mCorners[1] = a.getDimension(R.styleable.RBaseView_rw_corner_radius_top_right, -1);
        mCorners[2] = a.getDimension(R.styleable.RBaseView_rw_corner_radius_bottom_right, -1);
        mCorners[3] = a.getDimension(R.styleable.RBaseView_rw_corner_radius_bottom_left, -1);
        a.recycle();
        updateBackground();
    }

    public RBaseHelper setBackgroundColor(int color) {
        mBackground[NORMAL] = color;
        updateBackground();
        return this;
    }

    public RBaseHelper setCornerRadius(float radius) {
        mCornerRadius = radius;
        for (int i = 0; i < 4; i++) mCorners[i] = -1;
        updateBackground();
        return this;
    }

    public float getCornerRadiusTopLeft() {
        return corner(0);
    }

    public RBaseHelper setCornerRadiusBottomLeft(float radius) {
        mCorners[3] = radius;
        updateBackground();
        return this;
    }

    float corner(int i) {
        return mCorners[i] >= 0 ? mCorners[i] : Math.max(mCornerRadius, 0);
    }

    /** The corner radii in the form of Path.addRoundRect / GradientDrawable.setCornerRadii. */
    public float[] radii() {
        float[] r = new float[8];
        for (int i = 0; i < 4; i++) r[2 * i] = r[2 * i + 1] = corner(i);
        return r;
    }

    private boolean styled() {
        for (int i = 0; i < 5; i++) if (mBackground[i] != null || mBorderColor[i] != null) return true;
        return false;
    }

    protected void updateBackground() {
        if (!styled()) return;
        StateListDrawable list = new StateListDrawable();
        for (int i = 4; i >= 0; i--) {
            if (i != NORMAL && mBackground[i] == null && mBorderColor[i] == null) continue;
            list.addState(STATES[i], shape(i));
        }
        mView.setBackground(list);
    }

    private Drawable shape(int state) {
        GradientDrawable d = new GradientDrawable();
        Integer color = mBackground[state] != null ? mBackground[state] : mBackground[NORMAL];
        d.setColor(color != null ? color : 0);
        Integer border = mBorderColor[state] != null ? mBorderColor[state] : mBorderColor[NORMAL];
        if (border != null && mBorderWidth > 0) d.setStroke(mBorderWidth, border);
        d.setCornerRadii(radii());
        return d;
    }
}
