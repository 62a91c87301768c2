/*
 * A tab strip drawn by hand on top of PagerSlidingTabStrip. It paints a transparent or opaque
 * background, a slider drawable and evenly spaced titles, and all of them are placed from
 * sliderPosition, a fractional page index. setViewPager registers this strip as the pager's page
 * change listener; pager callbacks update the slider and the current page, are forwarded to
 * pageChangeListener, and redraw the strip. Taps are hit-tested against equal-width tab cells and
 * go to the pager through setCurPage. setTabStrList and syncWithPager use viewPager, so
 * setViewPager has to be called before them.
 */
package com.qq.reader.common.widget;

import com.qq.reader.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

import com.qq.reader.widget.RankBaseViewPager;

import unnamed.ColorResolver;

public class MonthAreaTabStrip
extends PagerSlidingTabStrip
implements RankBaseViewPager.ViewPagerSyncListener {
    /**
     * Cached in onLayout and used for drawing and for hit-testing taps; it is zero until the first
     * layout.
     */
    public int viewWidth;
    public int viewHeight;
    public String[] tabTitles = new String[0];
    public Drawable transparentBackground = null;
    public Drawable opaqueBackground = null;
    public Drawable sliderDrawable = null;
    public int textColorNormal = 0;
    public int textColorSelected = 0;
    public int textSize = 0;
    public Paint textPaint = null;
    /**
     * A fractional page index: 1.25 means a quarter of the way from page 1 to page 2.
     */
    public float sliderPosition = 0.0f;
    /**
     * The tab whose title is drawn in bold.
     */
    public int currentPage = 0;
    public boolean transparent = true;
    /**
     * The tab under the last DOWN touch, or -1 when no press is being tracked.
     */
    public int pressedTab = -1;
    public RankBaseViewPager viewPager = null;

    public MonthAreaTabStrip(Context context) {
        super(context);
        this.initAttributes(context, null);
    }

    public MonthAreaTabStrip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initAttributes(context, attributeSet);
    }

    public MonthAreaTabStrip(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initAttributes(context, attributeSet);
    }

    // Interpolates each ARGB channel from startColor to endColor.
    public final int blendColors(int startColor, int endColor, float fraction) {
        // Blending 0xFFFF0000 to 0xFF0000FF at 0.5 gives red 127, blue 127 and alpha 255, because
        // each channel is truncated toward zero.
        int[] shifts = new int[]{24, 16, 8, 0};
        int[] channels = new int[4];
        for (int i = 0; i < 4; ++i) {
            int startChannel = startColor >> shifts[i] & 255;
            channels[i] = (int)((float)startChannel + fraction * (float)((endColor >> shifts[i] & 255) - startChannel));
        }
        return Color.argb(channels[0], channels[1], channels[2], channels[3]);
    }

    public final void drawBackground(Canvas canvas) {
        Drawable background;
        if (this.transparent) {
            if (this.transparentBackground == null) {
                return;
            }
            background = this.transparentBackground;
            // Bounds come from the drawable's minimum size, not from the view size; onMeasure uses
            // the transparent background's size under AT_MOST.
            background.setBounds(0, 0, background.getMinimumWidth(), this.transparentBackground.getMinimumHeight());
            this.transparentBackground.draw(canvas);
            return;
        }
        if (this.opaqueBackground == null) {
            return;
        }
        background = this.opaqueBackground;
        background.setBounds(0, 0, background.getMinimumWidth(), this.opaqueBackground.getMinimumHeight());
        this.opaqueBackground.draw(canvas);
    }

    public final void drawSlider(Canvas canvas) {
        Drawable slider = this.sliderDrawable;
        if (slider != null) {
            String[] titles = this.tabTitles;
            if (titles != null) {
                if (titles.length == 0) {
                    return;
                }
                int sliderWidth = slider.getMinimumWidth();
                int sliderHeight = this.sliderDrawable.getMinimumHeight();
                slider = this.sliderDrawable;
                // The left edge is the tab width times the slider position: with width 300 and 3
                // tabs, each tab is 100 wide and position 1.5 puts the slider at x 150.
                int sliderLeft = (int)((float)(this.viewWidth / this.tabTitles.length) * this.sliderPosition);
                // The slider is centered vertically in the strip.
                int sliderTop = (this.viewHeight - sliderHeight) / 2;
                slider.setBounds(sliderLeft, sliderTop, sliderWidth + sliderLeft, sliderHeight + sliderTop);
                this.sliderDrawable.draw(canvas);
            }
        }
    }

    public final void drawTabTitles(Canvas canvas) {
        String[] titles = this.tabTitles;
        if (titles != null) {
            if (titles.length == 0) {
                return;
            }
            int tabCount = titles.length;
            int tabWidth = this.viewWidth / tabCount;
            for (int i = 0; i < tabCount; ++i) {
                String title = this.tabTitles[i];
                // Empty titles, including the padding entries added when titles are matched to the
                // adapter count, take up a cell but draw nothing.
                if (TextUtils.isEmpty(title)) continue;
                int textWidth = (int)this.textPaint.measureText(title);
                Paint.FontMetricsInt fontMetricsInt = this.textPaint.getFontMetricsInt();
                int descent = fontMetricsInt.descent;
                int ascent = fontMetricsInt.ascent;
                // The title is centered horizontally in its tab cell.
                int textX = i * tabWidth + tabWidth / 2 - textWidth / 2;
                // Puts the text's vertical center on the view's center: with ascent -30, descent 8
                // and height 100, the baseline is 30 - 19 + 50 = 61.
                int textY = -ascent - (descent - ascent) / 2 + this.viewHeight / 2;
                float position = this.sliderPosition;
                float index = i;
                // Text fades between the two colors as the slider passes the tab.
                if (position - index >= 0.0f && position - index < 1.0f) {
                    // At position 1.25, tab 1 gets fraction 0.25, so it is mostly the selected
                    // color; tab 2 gets 0.75 through the next branch, so it is mostly the normal
                    // color.
                    this.textPaint.setColor(this.blendColors(this.textColorSelected, this.textColorNormal, position - index));
                } else if (position - index < 0.0f && position - index >= -1.0f) {
                    this.textPaint.setColor(this.blendColors(this.textColorSelected, this.textColorNormal, index - position));
                } else {
                    this.textPaint.setColor(this.textColorNormal);
                }
                // Bold follows currentPage, which changes on page selection and jumps, not while
                // the pager scrolls.
                if (this.currentPage == i) {
                    this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    this.textPaint.setTypeface(Typeface.DEFAULT);
                }
                canvas.drawText(title, (float)textX, (float)textY, this.textPaint);
            }
            return;
        }
    }

    @Override
    public void initAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MonthAreaTabStrip);
            this.textColorNormal = typedArray.getColor(R.styleable.MonthAreaTabStrip_text_color_normal, ColorResolver.getColor(context, R.color.skin_set_localstack_tab_textcolor_startcolor));
            this.textColorSelected = typedArray.getColor(R.styleable.MonthAreaTabStrip_text_color_selected, ColorResolver.getColor(context, R.color.skin_set_localstack_tab_textcolor_endcolor));
            // The default text size is 28 pixels, used when the attribute is absent and when no
            // attributes are given at all.
            this.textSize = typedArray.getDimensionPixelSize(R.styleable.MonthAreaTabStrip_text_size, 28);
            this.transparentBackground = typedArray.getDrawable(R.styleable.MonthAreaTabStrip_background_trans_drawable);
            this.opaqueBackground = typedArray.getDrawable(R.styleable.MonthAreaTabStrip_background_opaque_drawable);
            this.sliderDrawable = typedArray.getDrawable(R.styleable.MonthAreaTabStrip_slider_drawable);
            typedArray.recycle();
        } else {
            this.textColorNormal = ColorResolver.getColor(context, R.color.skin_set_localstack_tab_textcolor_startcolor);
            this.textColorSelected = ColorResolver.getColor(context, R.color.skin_set_localstack_tab_textcolor_endcolor);
            this.textSize = 28;
        }
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(this.textColorNormal);
        this.textPaint.setTextSize((float)this.textSize);
        // Clears the no-draw flag so that onDraw is called for this strip.
        this.setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: the background first, then the slider, then the titles, so the text is
        // drawn on top.
        this.drawBackground(canvas);
        this.drawSlider(canvas);
        this.drawTabTitles(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The size is cached before the superclass lays out, so drawing and touch handling use the
        // current measured size.
        this.viewWidth = this.getMeasuredWidth();
        this.viewHeight = this.getMeasuredHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under AT_MOST with a transparent background, the strip takes the drawable's minimum
        // size; otherwise it falls back to the default sizing.
        int width = View.MeasureSpec.getMode(widthMeasureSpec) == Integer.MIN_VALUE && this.transparentBackground != null ? this.transparentBackground.getMinimumWidth() : View.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = View.MeasureSpec.getMode(heightMeasureSpec) == Integer.MIN_VALUE && this.transparentBackground != null ? this.transparentBackground.getMinimumHeight() : View.getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // External listeners receive pager events through this forwarding because this strip is
        // the pager's own listener.
        ViewPager.OnPageChangeListener onPageChangeListener = this.pageChangeListener;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
        this.invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Combines the page and its offset so that the slider and the title colors follow the drag
        // continuously.
        this.sliderPosition = (float)position + positionOffset;
        ViewPager.OnPageChangeListener onPageChangeListener = this.pageChangeListener;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        this.invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.sliderPosition = position;
        this.currentPage = position;
        ViewPager.OnPageChangeListener onPageChangeListener = this.pageChangeListener;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
        this.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.tabTitles == null || this.tabTitles.length == 0) {
            return false;
        }
        float x = motionEvent.getX();
        int action = motionEvent.getAction();
        // Codes 0, 1 and 3 are DOWN, UP and CANCEL. MOVE is ignored, and the method always returns
        // true so that the rest of the gesture arrives.
        if (action != 0) {
            if (action != 1) {
                if (action == 3) {
                    this.pressedTab = -1;
                }
            } else {
                int tabCount = this.tabTitles.length;
                // Maps x to a cell: with width 300 and 3 tabs each cell is 100, so x 250 is tab 2.
                int tab = (int)(x / (float)(this.viewWidth / tabCount));
                // Only a tap that ends on the tab where it started switches pages.
                if (tab == this.pressedTab) {
                    this.setCurPage(tab);
                }
                this.pressedTab = -1;
            }
        } else {
            int tabCount = this.tabTitles.length;
            this.pressedTab = (int)(x / (float)(this.viewWidth / tabCount));
        }
        return true;
    }

    /**
     * Left empty, so the base strip's expand setting has no effect here.
     */
    @Override
    public void setShouldExpand(boolean shouldExpand) {
    }

    @Override
    public void syncWithPager() {
        // Resets the slider and the bold tab to the pager's current item without animation.
        this.sliderPosition = this.viewPager.getCurrentItem();
        this.currentPage = this.viewPager.getCurrentItem();
        this.invalidate();
    }

    public void setCurPage(int page) {
        String[] titles = this.tabTitles;
        // Pages outside 0 to titles.length-1 are ignored, and nothing happens when no pager is
        // set.
        if (page >= 0) {
            if (page >= titles.length) {
                return;
            }
            RankBaseViewPager rankBaseViewPager = this.viewPager;
            if (rankBaseViewPager != null) {
                // Jumps over more than one page are not animated.
                if (Math.abs(rankBaseViewPager.getCurrentItem() - page) > 1) {
                    this.viewPager.setCurrentItem(page, false);
                    this.sliderPosition = page;
                    this.currentPage = page;
                    this.invalidate();
                    return;
                }
                this.viewPager.setCurrentItem(page, true);
            }
            return;
        }
    }

    @Keep
    public void setCurSliderPos(float position) {
        this.sliderPosition = position;
        this.invalidate();
    }

    public void setTabStrList(String[] titles) {
        // The copy keeps later changes to the caller's array from changing the titles. viewPager
        // must already be set, because it is dereferenced next.
        this.tabTitles = (String[])titles.clone();
        if (this.viewPager.getAdapter() != null) {
            int count = this.viewPager.getAdapter().getCount();
            String[] current = this.tabTitles;
            int length = current.length;
            // Titles are matched to the adapter count: 2 titles with 4 pages become "a", "b", "",
            // "", and 5 titles with 3 pages keep only the first three.
            if (length != count) {
                String[] copy = (String[])current.clone();
                this.tabTitles = new String[count];
                for (int i = 0; i < count; ++i) {
                    if (i < length) {
                        this.tabTitles[i] = copy[i];
                        continue;
                    }
                    this.tabTitles[i] = "";
                }
            }
        }
        this.invalidate();
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
        this.invalidate();
    }

    @Override
    public void setViewPager(RankBaseViewPager rankBaseViewPager) {
        this.viewPager = rankBaseViewPager;
        this.sliderPosition = rankBaseViewPager.getCurrentItem();
        this.currentPage = rankBaseViewPager.getCurrentItem();
        // The strip becomes the pager's listener through setOnPageChangeListener, which is how
        // onPageScrolled and onPageSelected reach it.
        this.viewPager.setOnPageChangeListener(this);
        if (this.viewPager.getAdapter() != null) {
            int count = this.viewPager.getAdapter().getCount();
            String[] current = this.tabTitles;
            // With no titles yet, every page gets an empty title, which takes up a cell but draws
            // no text.
            if (current == null) {
                this.tabTitles = new String[count];
                for (int i = 0; i < count; ++i) {
                    this.tabTitles[i] = "";
                }
            } else {
                int length = current.length;
                if (length != count) {
                    String[] copy = (String[])current.clone();
                    this.tabTitles = new String[count];
                    for (int i = 0; i < count; ++i) {
                        if (i < length) {
                            this.tabTitles[i] = copy[i];
                            continue;
                        }
                        this.tabTitles[i] = "";
                    }
                }
            }
        }
        this.invalidate();
    }
}
