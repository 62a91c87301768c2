/*
 * Builds an expandable text block from two children: a multi-line content TextView and a small
 * switch TextView pinned to the content's bottom-right corner. The constructor reads and
 * normalizes XML attributes, then builds the children, then wires the toggle listener, and later
 * steps depend on the earlier ones. Each onMeasure pass restores the full text and decides from
 * its line count whether the switch is needed. If it is needed, the pass limits the lines and may
 * shorten the last visible line so it ends in "..." with room for the switch. A click notifies the
 * state listener, flips `expanded` and requests layout, which runs the measurement again.
 */
package com.qq.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import androidx.core.content.ContextCompat;

import unnamed.BookViewBinder;
import unnamed.DataCollector;

/**
 * 一个可以展开/收起的TextView, 其中点击事件被整个Layout占了， 展开收起和整个Layout点击不能分别响应
 */

public class CollapseExpandTextView extends RelativeLayout {
    /**
     * Its id is the anchor for the switch's ALIGN_RIGHT and ALIGN_BOTTOM rules, so it must be set
     * before the switch is laid out.
     */
    public TextView contentTextView;
    public TextView switchTextView;
    /**
     * One listener instance serves both the switch and, while the content overflows, the whole
     * layout.
     */
    public View.OnClickListener clickListener;
    public CollapseExpandStateListener stateChangeListener;
    public int contentTextSize;
    public int contentTextColor;
    public int switchTextSize;
    public int collapseTextColor;
    public int expandTextColor;

    /**
     * Full, untruncated text. ellipsizeLine replaces the view's text with a shortened copy, so
     * this field is the only source used to restore it.
     */
    public CharSequence contentText;
    public Drawable collapseDrawable;
    public Drawable expandDrawable;
    /**
     * Set only in initAttributes: 0 draws the drawables as the switch background, 1 shows text
     * labels, and any other value hides the switch.
     */
    public int switchMode;
    public String collapseText;
    public String expandText;
    public int switchMarginRight = 0;
    public int switchMarginBottom = 0;
    public int switchPaddingLeft = 0;
    public int switchPaddingRight = 0;
    public int switchPaddingTop = 0;
    public int switchPaddingBottom = 0;
    /**
     * When true the switch stays visible in both states and sits over the text. When false the
     * collapsed last line is shortened to make room, and the switch is hidden once expanded.
     */
    public boolean allowOverlapping = false;
    /**
     * The default of Integer.MAX_VALUE means nothing collapses unless the attribute or setter
     * gives a limit.
     */
    public int collapseMaxLine = Integer.MAX_VALUE;
    /**
     * Line-count threshold for showing the switch. A value of 0 or less falls back to
     * collapseMaxLine. Example: with judgment 5 and collapse 3, a 4-line text shows in full with
     * no switch, while a 6-line text collapses to 3 lines.
     */
    public int collapseMaxLineForJudgment;
    public boolean expanded = false;

    public static final CharSequence ELLIPSIS = "...";

    public CollapseExpandTextView(Context context) {
        this(context, null);
    }

    public CollapseExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initViews reads the fields set by initAttributes, and initClickListener needs
     * switchTextView, which initViews creates.
     */
    public CollapseExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
        initViews(context);
        initClickListener();
    }

    private void setDefaultValue(Context context) {
        contentTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_class_2);
        contentTextColor = ContextCompat.getColor(context, R.color.text_color_c103);
        switchTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_class_2);
        collapseTextColor = ContextCompat.getColor(context, R.color.text_color_c301);
        expandTextColor = ContextCompat.getColor(context, R.color.text_color_c301);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Defaults are set first so every typed-array getter below falls back to them when an
        // attribute is absent.
        setDefaultValue(context);
        //读取配置
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CollapseExpandTextView);
        if (a != null) {
            collapseDrawable = a.getDrawable(R.styleable.CollapseExpandTextView_collapse_drawable);
            expandDrawable = a.getDrawable(R.styleable.CollapseExpandTextView_expand_drawable);
            collapseText = a.getString(R.styleable.CollapseExpandTextView_collapse_text);
            expandText = a.getString(R.styleable.CollapseExpandTextView_expand_text);
            switchMarginRight = a.getDimensionPixelSize(R.styleable.CollapseExpandTextView_switch_margin_right, switchMarginRight);
            switchMarginBottom = a.getDimensionPixelSize(R.styleable.CollapseExpandTextView_switch_margin_bottom, switchMarginBottom);
            switchPaddingLeft = a.getDimensionPixelSize(R.styleable.CollapseExpandTextView_switch_padding_left, switchPaddingLeft);
            switchPaddingRight = a.getDimensionPixelSize(R.styleable.CollapseExpandTextView_switch_padding_right, switchPaddingRight);
            switchPaddingTop = a.getDimensionPixelSize(R.styleable.CollapseExpandTextView_switch_padding_top, switchPaddingTop);
            switchPaddingBottom = a.getDimensionPixelSize(R.styleable.CollapseExpandTextView_switch_padding_bottom, switchPaddingBottom);
            allowOverlapping = a.getBoolean(R.styleable.CollapseExpandTextView_allow_overlapping, allowOverlapping);
            collapseMaxLine = a.getInt(R.styleable.CollapseExpandTextView_collapse_max_line, collapseMaxLine);
            collapseMaxLineForJudgment = a.getInt(R.styleable.CollapseExpandTextView_collapse_max_line_for_judgment, collapseMaxLineForJudgment);
            contentText = a.getString(R.styleable.CollapseExpandTextView_content_text);
            contentTextSize = a.getDimensionPixelSize(R.styleable.CollapseExpandTextView_content_text_size, contentTextSize);
            contentTextColor = a.getColor(R.styleable.CollapseExpandTextView_content_text_color, contentTextColor);
            switchTextSize = a.getDimensionPixelSize(R.styleable.CollapseExpandTextView_switch_text_size, switchTextSize);
            collapseTextColor = a.getColor(R.styleable.CollapseExpandTextView_collapse_text_color, collapseTextColor);
            expandTextColor = a.getColor(R.styleable.CollapseExpandTextView_expand_text_color, expandTextColor);
            a.recycle();
        }
        //配置校正
        boolean drawableSet = collapseDrawable != null && expandDrawable != null;
        boolean textSet = !(TextUtils.isEmpty(collapseText) && TextUtils.isEmpty(expandText));
        // With nothing configured, default labels are used in text mode. When both drawables and
        // text are set, the drawables win.
        if (!drawableSet && !textSet) {
            collapseText = "收起";
            expandText = "展开";
            allowOverlapping = false;
            switchMode = 1;
        } else if (drawableSet) {
            switchMode = 0;
        } else {
            switchMode = 1;
        }
    }

    public final void initViews(Context context) {
        // Clears any children so the layout holds exactly these two views.
        this.removeAllViews();
        contentTextView = new TextView(new ContextThemeWrapper(context, R.style.common_textview_multi_line), null, 0);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        contentTextView.setTextColor(contentTextColor);
        contentTextView.setId(R.id.collapse_expand_text_layout_tv_content);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        contentTextView.setLayoutParams(contentParams);
        contentTextView.setMaxLines(collapseMaxLine);
        // Ellipsizing is done by hand in ellipsizeLine, so the TextView's own ellipsis is turned
        // off to avoid a second "...".
        contentTextView.setEllipsize(null);
        contentTextView.setText(contentText);
        switchTextView = new TextView(new ContextThemeWrapper(context, R.style.common_textview_single_line), null, 0);
        switchTextView.setPadding(switchPaddingLeft, switchPaddingTop, switchPaddingRight, switchPaddingBottom);
        switchTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, switchTextSize);
        switchTextView.setTextColor(expandTextColor);
        RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switchParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.collapse_expand_text_layout_tv_content);
        switchParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.collapse_expand_text_layout_tv_content);
        switchParams.setMargins(0, 0, switchMarginRight, switchMarginBottom);
        switchTextView.setLayoutParams(switchParams);
        // The switch stays hidden until the first measure decides whether the content overflows.
        updateSwitchVisibility(false);
        this.addView(contentTextView);
        this.addView(switchTextView);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Restores the full text so the line count, and the offsets ellipsizeLine reads, reflect
        // the whole content rather than a previous truncation.
        contentTextView.setText(contentText);
        // First pass: it exists only to lay out the content and obtain its line count.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //内容行数未超过判断行数时, 收缩开关不展示, 也不响应点击
        int maxLine;
        if (collapseMaxLineForJudgment > 0) {
            maxLine = collapseMaxLineForJudgment;
        } else {
            maxLine = collapseMaxLine;
        }
        boolean shouldShowSwitch = contentTextView.getLineCount() > maxLine;
        if (!shouldShowSwitch) {
            // Content fits, so the layout loses its click handling and the text is shown with no
            // line limit.
            setOnClickListener(null);
            setClickable(false);
            updateSwitchVisibility(shouldShowSwitch);
            contentTextView.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        //下面处理内容的展示行数
        if (!hasOnClickListeners()) {
            setOnClickListener(clickListener);
        }
        if (expanded) {
            contentTextView.setMaxLines(Integer.MAX_VALUE);
        } else {
            contentTextView.setMaxLines(collapseMaxLine);
        }
        if (!allowOverlapping) {
            if (!expanded) {
                ellipsizeLine(collapseMaxLine - 1);
            }
        }
        updateSwitchVisibility(shouldShowSwitch);
        // Second pass, because the text, line limit and switch visibility may all have changed
        // since the first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void initClickListener() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the state flips, so isExpand() reads the old state
                // inside onExpand or onCollapse.
                if (getStateChangeListener(CollapseExpandTextView.this) != null) {
                    if (isExpand()) {
                        getStateChangeListener(CollapseExpandTextView.this).onCollapse();
                    } else {
                        getStateChangeListener(CollapseExpandTextView.this).onExpand();
                    }
                }
                // setIsExpand requests layout, which runs onMeasure again and redraws in the new
                // state.
                setIsExpand(!isExpand());
            }
        };
        switchTextView.setOnClickListener(clickListener);
    }

    public final void updateSwitchVisibility(boolean shouldShowSwitch) {
        if (!shouldShowSwitch) {
            switchTextView.setVisibility(View.GONE);
        } else {
            if (allowOverlapping) {
                switchTextView.setVisibility(View.VISIBLE);
            } else {
                //allowOverlapping为false, isExpand为False时, switch移到内容尾部
                if (expanded) {
                    switchTextView.setVisibility(View.GONE);
                } else {
                    switchTextView.setVisibility(View.VISIBLE);
                }
            }
            switch (switchMode) {
                case 0:
                    // The shown drawable names the next action: while expanded it shows the
                    // collapse drawable.
                    switchTextView.setBackground(expanded ? collapseDrawable : expandDrawable);
                    switchTextView.setText(null);
                    break;
                case 1:
                    switchTextView.setBackground(null);
                    switchTextView.setText(expanded ? collapseText : expandText);
                    switchTextView.setTextColor(expanded ? collapseTextColor : expandTextColor);
                    break;
                default:
                    switchTextView.setBackground(null);
                    switchTextView.setText(null);
                    switchTextView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public final void ellipsizeLine(int lineNum) {
        // Width left on the last line for text. Example: a 600px-wide view with no padding, an
        // 80px switch and a 20px "..." leaves 500px.
        int lastLineRemainWidth = this.getMeasuredWidth()
                - this.getPaddingLeft() - this.getPaddingRight()
                - switchTextView.getMeasuredWidth() - (int) Layout.getDesiredWidth(ELLIPSIS, contentTextView.getPaint());
        Layout contentLayout = contentTextView.getLayout();
        // These offsets index into contentText, which holds because onMeasure set the view to the
        // full text before measuring.
        int curLineEnd = contentLayout.getLineEnd(lineNum);
        int curLineStart = contentLayout.getLineStart(lineNum);
        float curLineActualWidth = contentLayout.getLineWidth(lineNum);
        if (curLineActualWidth > lastLineRemainWidth) {
            // Scans back from the line end for the longest prefix that fits. If none fits,
            // curLineStart is left unchanged and the whole line is dropped before the ellipsis.
            for (int i = curLineEnd - 1; i > curLineStart; i--) {
                float cutLinePartWidth = Layout.getDesiredWidth(contentText.subSequence(curLineStart, i), contentTextView.getPaint());
                if (cutLinePartWidth <= lastLineRemainWidth) {
                    // curLineStart is reused as the cut position for the text kept before "...".
                    curLineStart = i;
                    break;
                }
            }
            contentTextView.setText(contentText.subSequence(0, curLineStart));
            contentTextView.append(ELLIPSIS);
        } else {
            // A line ending in CRLF drops both characters so the ellipsis stays on that line. The
            // check on curLineEnd > 1 keeps index curLineEnd - 2 valid.
            if (curLineEnd > 1 && contentText.charAt(curLineEnd - 1) == '\n' && contentText.charAt(curLineEnd - 2) == '\r') {
                contentTextView.setText(contentText.subSequence(0, curLineEnd - 2).toString());
                contentTextView.append(ELLIPSIS);
            } else {
                // A trailing newline is removed so it does not push the ellipsis onto the next
                // line.
                if (curLineEnd > 0 && contentText.charAt(curLineEnd - 1) == '\n') {
                    contentTextView.setText(contentText.subSequence(0, curLineEnd - 1));
                } else {
                    contentTextView.setText(contentText.subSequence(0, curLineEnd).toString());
                }
                contentTextView.append(ELLIPSIS);
            }
        }
    }

    public boolean isExpand() {
        return this.expanded;
    }

    // 设置展开状态并重新布局
    public void setIsExpand(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    public void setContentText(CharSequence contentText) {
        this.contentText = contentText;
        // requestLayout reruns onMeasure, which recomputes the switch and truncation for the new
        // text.
        contentTextView.setText(contentText);
        requestLayout();
    }

    public void setContentText(int resId) {
        setContentText(getResources().getString(resId));
    }

    public void setCollapseMaxLine(int collapseMaxLine) {
        this.collapseMaxLine = collapseMaxLine;
        // No layout is requested here; the new limit applies on the next measure, where onMeasure
        // resets the line limit itself.
        contentTextView.setMaxLines(collapseMaxLine);
    }

    public int getCollapseMaxLine() {
        return this.collapseMaxLine;
    }

    public void setCollapseMaxLineForJudgment(int lineForJudgment) {
        this.collapseMaxLineForJudgment = lineForJudgment;
        // A layout request on the child propagates up, so this view's onMeasure reruns with the
        // new threshold.
        contentTextView.requestLayout();
        contentTextView.invalidate();
    }

    public void setContentViewOnTouchLister(OnTouchListener listener) {
        // This sets the same touch listener as setOnContentTextTouchListener, so whichever is
        // called last wins.
        contentTextView.setOnTouchListener(listener);
    }

    public void setOnContentTextClickListener(OnClickListener listener) {
        // Setting a click listener makes the content view clickable, so taps on the text reach it
        // instead of the layout's toggle listener.
        contentTextView.setOnClickListener(listener);
    }

    public void setOnContentTextTouchListener(OnTouchListener listener) {
        contentTextView.setOnTouchListener(listener);
    }

    public void setOnContentTextLongClickListener(OnLongClickListener listener) {
        contentTextView.setOnLongClickListener(listener);
    }

    public void setContentTextColor(int color) {
        contentTextColor = color;
        contentTextView.setTextColor(color);
    }

    public float getContentTextSize() {
        return contentTextView.getTextSize();
    }

    public void applyContentSkin(DataCollector cardContext) {
        BookViewBinder.bind(contentTextView, cardContext);
    }

    public void applySwitchSkin(DataCollector cardContext) {
        BookViewBinder.bind(switchTextView, cardContext);
    }

    public void setOnCollapseExpandStateChangeListener(CollapseExpandStateListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * A static accessor that the anonymous click listener uses to read the listener of the given
     * view.
     */
    public static CollapseExpandStateListener getStateChangeListener(CollapseExpandTextView collapseExpandTextView) {
        return collapseExpandTextView.stateChangeListener;
    }

    public CollapseExpandStateListener getOnCollapseExpandStateChangeListener() {
        return this.stateChangeListener;
    }

    /**
     * Callbacks fired by the toggle listener: onExpand when clicked while collapsed, and
     * onCollapse when clicked while expanded.
     */
    public interface CollapseExpandStateListener {
        public void onExpand();

        public void onCollapse();
    }
}
