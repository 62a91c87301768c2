/*
 * Shows a non-negative integer as a row of ImageViews, one per decimal digit, each showing one
 * level of a tinted level-list drawable. setValue resizes the row, then either snaps the digits or
 * rolls each one upward with a ValueAnimator. Every digit view carries two tags, the full drawable
 * and its current level, which the animators, recolouring and snapping all read back. Colours come
 * from DataComponent; changes reach the views only through notifyChanged, which calls refreshColor
 * and then applyColor.
 */
package com.qq.reader.view.numbers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qq.reader.R;

import androidx.core.graphics.drawable.DrawableCompat;
import unnamed.ValueChangeListener;

public class WeekReadTimeView extends LinearLayout {
    public Context context;

    /**
     * Static bridges like this one let the inner listener classes reach the view's tag helpers.
     */
    public static Drawable drawableOf(WeekReadTimeView v, ImageView imageView) {
        return v.getDrawableTag(imageView);
    }

    public static void setLevelTagOf(WeekReadTimeView v, ImageView imageView, int to) {
        v.setLevelTag(imageView, to);
    }

    public DataComponent dataComponent;
    /**
     * -1 means no value yet; init's setValue(0) replaces it, so a built view holds at least one
     * digit.
     */
    public int currentNumber = -1;
    /**
     * Receives the old and new digit counts whenever the number of digits changes.
     */
    public ValueChangeListener numLengthListener;

    /**
     * Holds a normal and a colourful colour plus a flag choosing between them; edits have no
     * visible effect until notifyChanged.
     */
    public class DataComponent {
        public int colorfulColor;
        public int normalColor;
        public boolean colorful;

        public DataComponent(int normalColor, int colorfulColor, boolean colorful) {
            this.normalColor = normalColor;
            this.colorfulColor = colorfulColor;
            this.colorful = colorful;
        }

        public DataComponent setColorful(boolean isColorful) {
            this.colorful = isColorful;
            return this;
        }

        public void setColorfulColor(int colorfulColor) {
            // Zero is ignored, so the previous colour stays.
            if (colorfulColor != 0) {
                this.colorfulColor = colorfulColor;
            }
        }

        public void setNormalColor(int normalColor) {
            if (normalColor != 0) {
                this.normalColor = normalColor;
            }
        }

        public void notifyChanged() {
            refreshColorOf(WeekReadTimeView.this);
        }
    }

    public static void refreshColorOf(WeekReadTimeView v) {
        v.refreshColor();
    }

    private int getDataComponentColor() {
        return dataComponent.colorful ? dataComponent.colorfulColor : dataComponent.normalColor;
    }

    /**
     * Last colour applied to the digits, letting refreshColor skip rebuilding when nothing
     * changed.
     */
    public int componentColor;

    public static ValueChangeListener numLengthListenerOf(WeekReadTimeView v) {
        return v.numLengthListener;
    }

    public WeekReadTimeView(Context context) {
        super(context);
        init(context);
    }

    public WeekReadTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeekReadTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void addDigitView() {
        // Index 0 makes the new view the leading (most significant) digit, so the units digit
        // stays last.
        addView(createDigitView(), 0);
    }

    public final void setDrawableTag(ImageView imageView, Drawable drawable) {
        if (drawable != null) {
            imageView.setTag(R.id.tag_drawable, drawable);
        }
    }

    public final void setLevelTag(ImageView imageView, int level) {
        imageView.setTag(R.id.tag_level, level);
    }

    public final Drawable getDrawableTag(ImageView imageView) {
        if (imageView != null) {
            Object drawables = imageView.getTag(R.id.tag_drawable);
            if (drawables instanceof Drawable) return ((Drawable) drawables);
        }
        return null;
    }

    /**
     * Returns -1 when the view has no level tag; callers skip such views.
     */
    public final int getLevelTag(ImageView imageView) {
        if (imageView != null) {
            Object level = imageView.getTag(R.id.tag_level);
            if (level instanceof Integer) {
                return (int) level;
            }
        }
        return -1;
    }

    public Drawable createDigitDrawable(int color) {
        // A colour of 0 falls back to the normal skin colour.
        if (color == 0) {
            color = getResources().getColor(R.color.skin_set_bookshelf_reading_duration_content_normal_color);
        }
        // mutate keeps the tint from leaking into other drawables loaded from the same resource.
        Drawable srcD = getResources().getDrawable(R.drawable.nums_level_list).mutate();
        Drawable d = DrawableCompat.wrap(srcD);
        DrawableCompat.setTint(d, color);
        return d;
    }

    public ImageView createDigitView() {
        ImageView view = new ImageView(context);
        ViewGroup.LayoutParams defaultParams =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(defaultParams);
        Drawable drawable = createDigitDrawable(getDataComponentColor());
        drawable.setLevel(0);
        // The view shows only the selected child, while the whole level list is kept in the tag so
        // later level changes can pick another child.
        view.setImageDrawable(drawable.getCurrent());
        setDrawableTag(view, drawable);
        setLevelTag(view, 0);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    /**
     * Drives one digit's roll: the start callback sizes the view to the final digit, each update
     * shows the intermediate level, and a cancel jumps straight to the final level.
     */
    public class DigitAnimationListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        public ImageView imageView;
        public int level;
        public int width;
        public int height;

        public DigitAnimationListener(ImageView imageView, int level) {
            this.imageView = imageView;
            // Targets of 10 or more wrap back to a digit, e.g. 13 becomes 3.
            this.level = level >= 10 ? level - 10 : level;
        }

        @Override public void onAnimationStart(Animator animation) {
            Drawable d = drawableOf(WeekReadTimeView.this, imageView);
            if (d != null) {
                d.setLevel(level);
                width = d.getCurrent().getIntrinsicWidth();
                height = d.getCurrent().getIntrinsicHeight();
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                if (params != null) {
                    // Zero intrinsic sizes leave the layout params unchanged.
                    if (width != 0) params.width = width;
                    if (height != 0) params.height = height;
                    imageView.setLayoutParams(params);
                }
            }
        }

        @Override public void onAnimationEnd(Animator animation) {
        }

        @Override public void onAnimationCancel(Animator animation) {
            Drawable d = drawableOf(WeekReadTimeView.this, imageView);
            if (d != null) {
                d.setLevel(level);
                setLevelTagOf(WeekReadTimeView.this, imageView, level);
            }
        }

        @Override public void onAnimationRepeat(Animator animation) {
        }

        @Override public void onAnimationUpdate(ValueAnimator animation) {
            Object level = animation.getAnimatedValue();
            if (level instanceof Integer) {
                int _level = (int) level;
                // Values 10 to 19 wrap, so animating 8 to 12 shows 8, 9, 0, 1, 2.
                if (_level >= 10) {
                    _level = _level - 10;
                }
                Drawable d = drawableOf(WeekReadTimeView.this, imageView);
                if (d != null) {
                    d.setLevel(_level);
                    imageView.setImageDrawable(d.getCurrent());
                    setLevelTagOf(WeekReadTimeView.this, imageView, _level);
                }
            }
        }
    }

    public ValueAnimator createLevelAnimator(ImageView imageView, int from, int to) {
        // Returns null for no change; callers must handle that.
        if (from == to) return null;
        // Always counts upward: 7 to 3 becomes 7 to 13, six steps.
        if (from > to) to = to + 10;// from 9 to 0, will be from 9 to 10
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new LinearInterpolator());
        // 100 ms per step, so 7 to 13 takes 600 ms, after a random 0–149 ms delay that staggers
        // the digits.
        animator.setDuration((to - from) * 100);
        DigitAnimationListener listener = new DigitAnimationListener(imageView, to);
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.setStartDelay((int) (Math.random() * 150));
        return animator;
    }

    public final void updateDigits(int to, int from) {
        // The digit count equals the decimal length of to, e.g. 1234 needs four views; extra views
        // are added or removed at the front.
        final int digitViewMaxSize = String.valueOf(to).length();
        int currentCount = getChildCount();
        if (currentCount < digitViewMaxSize) {
            while (currentCount != digitViewMaxSize) {
                addDigitView();
                currentCount++;
            }
        } else if (currentCount > digitViewMaxSize) {
            while (currentCount != digitViewMaxSize) {
                removeFirstDigit();
                currentCount--;
            }
        }
        // A drop to a smaller number, or to zero, is shown at once; only increases roll.
        if (to == 0 || to < from) {
            setValueWithoutAnimation(to);
        } else {
            animateDigits(to);
        }
    }

    /**
     * Rebuilds every tagged digit's drawable in the new colour while keeping its current level.
     */
    public final void applyColor(int newColor) {
        int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    int level = getLevelTag(imageView);
                    if (level != -1) {
                        Drawable newDrawable = createDigitDrawable(newColor);
                        newDrawable.setLevel(level);
                        imageView.setImageDrawable(newDrawable.getCurrent());
                        setDrawableTag(imageView, newDrawable);
                    }
                }
            }
        }
    }

    public void setValue(int to) {
        // Negative values are ignored, as is setting the current value again.
        if (to < 0) {
            return;
        }
        if (to != currentNumber) {
            // Holds the old digit count, not a value; 0 when nothing was shown yet.
            int from = currentNumber < 0 ? 0 : String.valueOf(currentNumber).length();
            final int newSize = String.valueOf(to).length();
            updateDigits(to, currentNumber);
            currentNumber = to;
            // E.g. 99 to 100 gives old size 2 and new size 3; posting defers the listener until
            // after this call returns, on the view's message queue.
            if (numLengthListener != null && from != newSize) {
                final int oldSize = from;
                post(new Runnable() {
                    @Override public void run() {
                        numLengthListenerOf(WeekReadTimeView.this).onValuesChanged(oldSize, newSize);
                    }
                });
            }
        }
    }

    public final void refreshColor() {
        int newColor = getDataComponentColor();
        // Compares with the last applied colour so repeated calls do no work.
        if (componentColor != newColor) {
            componentColor = newColor;
            applyColor(newColor);
            invalidate();
        }
    }

    public final void removeFirstDigit() {
        if (getChildCount() > 0) {
            removeViewAt(0);
        }
    }

    /**
     * Walks from the last child (units) to the first, peeling one decimal digit per tagged view;
     * e.g. 305 gives 5, 0, 3, and all rolls start together via with.
     */
    public final void animateDigits(int to) {
        AnimatorSet aniSet = new AnimatorSet();
        // start from the lowest digit
        AnimatorSet.Builder builder = null;
        for (int index = getChildCount() - 1; index >= 0; index--) {
            View view = getChildAt(index);
            if (view instanceof ImageView) {
                ImageView childView = (ImageView) view;
                int from = getLevelTag(childView);
                if (from != -1) {
                    ValueAnimator va = createLevelAnimator(childView, from, to % 10);
                    if (va != null) {
                        if (builder == null) {
                            builder = aniSet.play(va);
                        } else {
                            builder = builder.with(va);
                        }
                    }
                    // Views without a level tag consume no digit.
                    to = to / 10;
                }
            }
        }
        aniSet.start();
    }

    public final void setValueWithoutAnimation(int to) {
        // Same right-to-left digit peeling as animateDigits, but every ImageView consumes a digit
        // even when it lacks a drawable tag.
        int index = getChildCount() - 1;
        for (; index >= 0; index--) {
            View view = getChildAt(index);
            if (view instanceof ImageView) {
                ImageView childView = (ImageView) view;
                Drawable drawable = getDrawableTag(childView);
                int level = to % 10;
                if (drawable != null) {
                    drawable.setLevel(level);
                    childView.setImageDrawable(drawable.getCurrent());
                    setLevelTag(childView, level);
                }
                to = to / 10;
            }
        }
    }

    public DataComponent getDataComponent() {
        return dataComponent;
    }

    /**
     * Called from every constructor; seeds DataComponent from skin colours with colourful off,
     * records that colour, then shows a single 0.
     */
    public final void init(Context context) {
        this.context = context;
        dataComponent = new DataComponent(
            getResources().getColor(R.color.skin_set_bookshelf_reading_duration_content_normal_color),
            getResources().getColor(R.color.skin_set_bookshelf_reading_duration_content_colorful_color),
            false
        );
        componentColor = getDataComponentColor();
        setValue(0);
    }


    public void setOnNumLengthChangeListener(ValueChangeListener listener) {
        this.numLengthListener = listener;
    }
}
