/*
 * Shows an empty-state panel (icon, title, content text, action button, reload link) that is
 * inflated from a layout and configured through chained setters that each return this. The
 * constructor runs initView to inflate and bind the child views, then parseAttributes to apply XML
 * attributes through those same setters, so the order matters. When auto-centering is on, onLayout
 * calls fitToListViewHeight to stretch the panel over the rest of an enclosing ListView, and
 * onDraw then asks for a second layout pass at the new height. While the panel is not shown,
 * onMeasure gives it zero height.
 */
package com.qq.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.ImageLoadHelper;

public class EmptyView extends LinearLayout {
    public ImageView iconView;
    public TextView contentTitleView;
    public TextView contentView;
    public TextView buttonView;
    public TextView reloadView;
    public View containerView;
    public Context context;

    public boolean autoCenter = false;
    public boolean needsHeightFit = true;
    public boolean nightMode = true;
    public int remainingParentDepth = 4; // how many parents may be walked up while looking for a ListView
    /**
     * Set when fitToListViewHeight has just changed the height; onLayout then skips laying out the
     * children, and onDraw clears the flag and asks for a new layout.
     */
    public boolean heightApplied = false;
    /**
     * Lets fitToListViewHeight run even while the view is not shown.
     */
    public boolean forceFit = false;

    public EmptyView(Context context) {
        this(context, null);
    }

    public boolean isNight() {
        return nightMode;
    }

    /**
     * Adds the top offset of this view to that of each ancestor below the ListView to get the
     * distance from the list's top, then grows the height to the list height minus that distance.
     * Example: own top 20, parent top 100, ListView measured at 800 gives an offset of 120 and a
     * target of 680; a measured height of 300 becomes 680, while a measured height of 700 stays
     * unchanged.
     */
    public final void fitToListViewHeight() {
        // An unshown view returns before needsHeightFit is cleared, so the fit is tried again on a
        // later layout.
        if (!forceFit && !isShown()) {
            return;
        }
        // Cleared before the search, so onLayout attempts the fit only once, even when no ListView
        // is found or the content is taller than the space.
        needsHeightFit = false;
        int Height = getTop();
        int _top = 0;
        View mParent = (View) getParent();
        // The depth budget is decremented but never restored, so it is shared across all calls on
        // this instance.
        while (!(mParent instanceof ListView) && remainingParentDepth > 0) {
            _top = mParent.getTop();
            Height += _top;
            try {
                mParent = (View) mParent.getParent();
            } catch (Exception e) {
                e.printStackTrace();
            }
            remainingParentDepth--;
        }
        final boolean mParentIsListView = mParent instanceof ListView;
        if (mParentIsListView) {
            int _height = mParent.getMeasuredHeight();
            int nHeight = _height - Height;
            // Content taller than the space left in the list keeps its measured height.
            if (nHeight < getMeasuredHeight()) {
                return;
            } else {
                Height = nHeight;
            }

            // The height goes into both the layout params and the minimum height; heightApplied
            // then tells onLayout and onDraw that a relayout is due.
            getLayoutParams().height = Height;
            containerView.getLayoutParams().height = Height;
            setMinimumHeight(Height);
            heightApplied = true;
        }
    }

    /**
     * Re-reads the text colors and the button background from resources, and dims the icon to 0.2
     * alpha only while ImageLoadHelper reports night mode, otherwise restoring full opacity.
     */
    public void applyNightTheme() {
        contentView.setTextColor(getResources().getColor(R.color.text_color_c103));
        contentTitleView.setTextColor(getResources().getColor(R.color.text_color_c101));
        buttonView.setTextColor(getResources().getColor(R.color.text_color_c104));
        reloadView.setTextColor(getResources().getColor(R.color.text_color_c301));
        buttonView.setBackground(null);
        buttonView.setBackground(getResources().getDrawable(R.drawable.selector_round_blue_button));
        if (ImageLoadHelper.isNightMode()) {
            iconView.setAlpha(0.2f);
        } else {
            iconView.setAlpha(1.0f);
        }
    }

    /**
     * Takes effect on the next layout, and only while needsHeightFit is still true.
     */
    public EmptyView setAutoCenter(boolean center) {
        autoCenter = center;
        return this;
    }

    public EmptyView setButtonClickListener(View.OnClickListener listener) {
        buttonView.setOnClickListener(listener);
        return this;
    }

    public EmptyView setButtonText(CharSequence text) {
        buttonView.setText(text);
        return this;
    }

    public EmptyView setContentTextResId(int resid) {
        CharSequence text = getContext().getResources().getText(resid);
        setContentText(text);
        return this;
    }

    /**
     * Null or empty text hides the content line instead of showing it blank; any other text makes
     * it visible again.
     */
    public EmptyView setContentText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(text);
        }
        return this;
    }

    public EmptyView setContentPadding(int left, int top, int right, int bottom) {
        // containerView is this view itself (see initView), so the lookup searches the inflated
        // children.
        View view = containerView.findViewById(R.id.ll_emptyview_content);
        view.setPadding(left, top, right, bottom);
        return this;
    }

    public EmptyView setContentTitle(CharSequence text) {
        contentTitleView.setText(text);
        return this;
    }

    /**
     * Types 0 to 5 choose which of title, button and reload are visible and leave content and icon
     * alone: 0 hides all three, 4 shows title and button, and 5 also recolors the reload link. Any
     * other value only shows content and icon and leaves the rest as they were.
     */
    public EmptyView setType(int type) {
        switch (type) {
            case 0:
                buttonView.setVisibility(View.GONE);
                reloadView.setVisibility(View.GONE);
                contentTitleView.setVisibility(View.GONE);
                break;
            case 1:
                contentTitleView.setVisibility(View.VISIBLE);
                buttonView.setVisibility(View.GONE);
                reloadView.setVisibility(View.GONE);
                break;
            case 2:
                reloadView.setVisibility(View.VISIBLE);
                contentTitleView.setVisibility(View.GONE);
                buttonView.setVisibility(View.GONE);
                break;
            case 3:
                buttonView.setVisibility(View.VISIBLE);
                reloadView.setVisibility(View.GONE);
                contentTitleView.setVisibility(View.GONE);
                break;
            case 4:
                buttonView.setVisibility(View.VISIBLE);
                contentTitleView.setVisibility(View.VISIBLE);
                reloadView.setVisibility(View.GONE);
                break;
            case 5:
                contentTitleView.setVisibility(View.GONE);
                buttonView.setVisibility(View.GONE);
                reloadView.setVisibility(View.VISIBLE);
                reloadView.setTextColor(getResources().getColor(R.color.text_color_c401));
                break;
            default:
                contentView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
                break;
        }
        return this;
    }

    public EmptyView setIconResource(int resid) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(resid);
        return this;
    }

    public EmptyView setIconDrawable(Drawable drawable) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(drawable);
        return this;
    }

    public EmptyView setIconVisible(boolean visible) {
        iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public EmptyView setButtonVisibility(int visibility) {
        buttonView.setVisibility(visibility);
        return this;
    }

    public EmptyView setReloadClickListener(View.OnClickListener listener) {
        reloadView.setOnClickListener(listener);
        return this;
    }

    public EmptyView setReloadText(CharSequence text) {
        reloadView.setText(text);
        return this;
    }

    public TextView getContentView() {
        return contentView;
    }


    public TextView getReloadView() {
        return reloadView;
    }

    /**
     * View.inflate with this as root attaches the layout's children to this view and returns the
     * root, so containerView is this EmptyView and the findViewById calls search those children.
     */
    public final void initView() {
        containerView = View.inflate(context, R.layout.empty_page_container, this);
        contentView = (TextView) findViewById(R.id.empty_page_content);
        contentTitleView = (TextView) findViewById(R.id.empty_page_content_title);
        buttonView = (TextView) findViewById(R.id.empty_page_button);
        reloadView = (TextView) findViewById(R.id.empty_page_reload);
        iconView = (ImageView) findViewById(R.id.empty_page_icon);
        // At construction nightMode still holds its initial true, because parseAttributes runs
        // later, so this dimming depends only on ImageLoadHelper's night mode.
        if (ImageLoadHelper.isNightMode()) {
            if (isNight()) {
                iconView.setAlpha(0.8f);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Skips one draw after a height change and requests layout; on that pass needsHeightFit is
        // already false, so onLayout falls through to the normal child layout at the new size.
        if (heightApplied) {
            heightApplied = false;
            requestLayout();
        } else {
            super.onDraw(canvas);
        }
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // When the fit changed the height, child layout is skipped for this pass and left to the
        // relayout that onDraw requests.
        if (autoCenter && needsHeightFit) {
            fitToListViewHeight();
            if (heightApplied) {
                return;
            }
        }
        super.onLayout(changed, l, t, r, b);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // isShown is false when this view or any ancestor is not visible, and measuring with an
        // exact height of 0 then makes the panel take no vertical space.
        if (!isShown()) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setNight(boolean night) {
        nightMode = night;
    }

    public final void parseAttributes(AttributeSet attrs) {
        // Must run after initView, because every setter it calls uses the bound child views; the
        // TypedArray is recycled in finally even if a setter throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EmptyPage, 0, 0);
        try {
            // -1 marks a missing type attribute, and the guard keeps setType from running its
            // default branch in that case.
            int type = a.getInt(R.styleable.EmptyPage_type, -1);

            String content = a.getString(R.styleable.EmptyPage_contentText);
            String contentTitle = a.getString(R.styleable.EmptyPage_contentTitle);
            String reloady = a.getString(R.styleable.EmptyPage_reloadText);
            String buttonText = a.getString(R.styleable.EmptyPage_buttonText);

            Drawable icon = a.getDrawable(R.styleable.EmptyPage_mIcon);

            boolean autoCenter = a.getBoolean(R.styleable.EmptyPage_autoCenterInListView, false);

            boolean nightMode = a.getBoolean(R.styleable.EmptyPage_autoCenterInListView, true);
            if (type != -1) {
                setType(type);
            }
            // Missing string attributes arrive as null, so an absent contentText hides the content
            // line through setContentText.
            setContentText(content);
            setContentTitle(contentTitle);
            setReloadText(reloady);
            setButtonText(buttonText);
            if (icon == null) {
                iconView.setVisibility(GONE);
            } else {
                iconView.setVisibility(VISIBLE);
                setIconDrawable(icon);
            }
            setAutoCenter(autoCenter);
            setNight(nightMode);
        } finally {
            a.recycle();
        }
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        parseAttributes(attrs);
        setGravity(Gravity.CENTER);
        // Passing null still marks the view clickable, so taps on the empty panel are consumed
        // here rather than reaching views behind it.
        setOnClickListener(null);
        getBackground();
    }
}
