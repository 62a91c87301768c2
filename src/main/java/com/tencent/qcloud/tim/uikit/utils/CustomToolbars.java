/*
 * Builds a toolbar by inflating public_common_title into itself, then uses CustomToolbar XML
 * attributes to set title and feature text and colours, icon size and padding, and the visibility
 * of the feature text, icon, button and separator. Clicks on the back, feature, icon and button
 * views pass through dispatch methods to optional listeners set with fluent methods that return
 * this. When no back listener is set, a back click finishes the hosting Activity.
 * setCommonImageStyle posts work that waits until the view has a height and then replaces the
 * background with a gray header bitmap stretched to include an extra 8dp bottom shadow.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RTextView;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.zx.res.util.DisplayUtil;

public class CustomToolbars extends LinearLayout {

    /**
     * Found once in the constructor and exposed through getters so callers can style the children
     * directly.
     */
    private final ImageView back;
    private final TextView title;
    private final TextView feature;
    private final ImageView icon;
    private final RTextView button;
    private final View separate;

    public ImageView getBack() {
        return back;
    }

    public RTextView getButton() {
        return button;
    }

    public TextView getFeature() {
        return feature;
    }

    public ImageView getIcon() {
        return icon;
    }

    public View getSeparate() {
        return separate;
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * All four stay null until set; the dispatch methods check for null, so feature, icon and
     * button clicks do nothing without a listener, while back falls back to finishing the
     * Activity.
     */
    private View.OnClickListener backListener, featureListener, iconListener, btnListener;

    public CustomToolbars(Context context) {
        this(context, null);
    }

    public CustomToolbars(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, and a null attrs makes every typedArray read below
     * return its default.
     */
    public CustomToolbars(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This plain white background stays in place unless setCommonImageStyle later swaps it for
        // the bitmap.
        setBackgroundResource(R.color.public_color_white);

        // With attachToRoot true, the layout's views become children of this LinearLayout and
        // rootView is this view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.public_common_title, this, true);
        back = rootView.findViewById(R.id.toolbarBack);
        title = rootView.findViewById(R.id.toolbarContent);
        feature = rootView.findViewById(R.id.toolbarFeature);
        icon = rootView.findViewById(R.id.toolbarIcon);
        button = rootView.findViewById(R.id.toolbarButton);
        separate = rootView.findViewById(R.id.toolbarSeparate);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);
        String content = typedArray.getString(R.styleable.CustomToolbar_barContent);
        int contentColor = typedArray.getColor(R.styleable.CustomToolbar_barContentColor, context.getResources().getColor(R.color.public_color_black));
        String featureText = typedArray.getString(R.styleable.CustomToolbar_featureText);
        int featureTextColor = typedArray.getColor(R.styleable.CustomToolbar_featureTextColor, context.getResources().getColor(R.color.public_color_black));
        // The feature text, icon, button and separator all start GONE unless the XML turns them
        // on.
        boolean featureTextVisible = typedArray.getBoolean(R.styleable.CustomToolbar_featureTextVisible, false);
        boolean iconVisible = typedArray.getBoolean(R.styleable.CustomToolbar_barIcon, false);
        boolean buttonVisible = typedArray.getBoolean(R.styleable.CustomToolbar_barButton, false);
        boolean separateVisible = typedArray.getBoolean(R.styleable.CustomToolbar_barSeparate, false);

        Drawable iconRes = typedArray.getDrawable(R.styleable.CustomToolbar_iconRes);
        // getDimension already returns pixels, so XML sizes and the dip2px fallbacks of 34dp and
        // 6dp end up in the same unit.
        int iconWidth = (int) typedArray.getDimension(R.styleable.CustomToolbar_iconWidth, DisplayUtil.dip2px(34));
        int iconHeight = (int) typedArray.getDimension(R.styleable.CustomToolbar_iconHeight, DisplayUtil.dip2px(34));
        int iconPadding = (int) typedArray.getDimension(R.styleable.CustomToolbar_iconPadding, DisplayUtil.dip2px(6));

        // The cast needs the icon's parent in the layout to be a LinearLayout, or it throws
        // ClassCastException.
        ViewGroup.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
        params.width = iconWidth;
        params.height = iconHeight;
        icon.setLayoutParams(params);
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

        // Read before recycle because a TypedArray must not be used after it is recycled.
        String buttonText = typedArray.getString(R.styleable.CustomToolbar_buttonText);

        //get之后一定要调用
        typedArray.recycle();

        // A missing barContent attribute makes this setText(null), which shows empty text.
        title.setText(content);
        title.setTextColor(contentColor);
        feature.setText(featureText);
        button.setText(buttonText);
        feature.setTextColor(featureTextColor);
        feature.setVisibility(featureTextVisible ? VISIBLE : GONE);
        icon.setVisibility(iconVisible ? VISIBLE : GONE);
        button.setVisibility(buttonVisible ? VISIBLE : GONE);
        separate.setVisibility(separateVisible ? VISIBLE : GONE);
        // Without iconRes, the icon keeps whatever drawable the layout gives it.
        if (iconRes != null) {
            icon.setImageDrawable(iconRes);
        }

        // The constructor's context is captured for the default back action in dispatchBackClick.
        back.setOnClickListener(v -> {
            dispatchBackClick(context, v);
        });
        feature.setOnClickListener(v -> {
            dispatchFeatureClick(v);
        });
        icon.setOnClickListener(v -> {
            dispatchIconClick(v);
        });
        button.setOnClickListener(v -> {
            dispatchButtonClick(v);
        });
    }

    private void dispatchFeatureClick(View v) {
        if (featureListener != null) {
            featureListener.onClick(v);
        }
    }

    private void dispatchIconClick(View v) {
        if (iconListener != null) {
            iconListener.onClick(v);
        }
    }

    private void dispatchButtonClick(View v) {
        if (btnListener != null) {
            btnListener.onClick(v);
        }
    }

    /**
     * Loops back through setCommonImageStyle, so each retry is posted again until the view has a
     * height.
     */
    private void applyCommonImageStyle() {
        setCommonImageStyle();
    }

    /**
     * A height of 0 means the view has not been laid out yet, so the method tries again 200ms
     * later through applyCommonImageStyle and then another post.
     */
    private void applyToolbarBackground() {
        if (getHeight() > 0) {
            int bottomPadding = DisplayUtil.dip2px(8);
            // Each successful run adds 8dp more bottom padding on top of whatever is already
            // there.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + bottomPadding);
            // The bitmap is decoded from resources again on every successful run.
            Bitmap source = BitmapFactory.decodeResource(getResources(), R.mipmap.public_bg_head_gray);
            int width = source.getWidth();
            // Read after setPadding but before the next layout, so it is still the earlier height;
            // for example, with 120px and an 8dp pad of 16px, the bitmap is scaled to 136px tall.
            int height = getHeight();
            //加上了底部阴影(8)
            Bitmap resize = Bitmap.createScaledBitmap(source, width, height + bottomPadding, false);
            setBackground(new BitmapDrawable(getResources(), resize));
        } else {
            postDelayed(this::applyCommonImageStyle, 200);
        }
    }

    /**
     * The default finish needs the constructor's context to be an Activity, or the cast throws
     * ClassCastException.
     */
    private void dispatchBackClick(Context context, View v) {
        if (backListener == null) {
            ((Activity) context).finish();
        } else {
            backListener.onClick(v);
        }
    }

    /**
     * Setting null brings back the default finish behaviour for back clicks.
     */
    public CustomToolbars backListener(View.OnClickListener listener) {
        this.backListener = listener;
        return this;
    }

    public CustomToolbars btnListener(View.OnClickListener listener) {
        this.btnListener = listener;
        return this;
    }

    public CustomToolbars featureListener(View.OnClickListener listener) {
        this.featureListener = listener;
        return this;
    }

    public CustomToolbars iconListener(View.OnClickListener listener) {
        this.iconListener = listener;
        return this;
    }

    public CustomToolbars setBackVisible(boolean visible) {
        back.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public CustomToolbars setButtonText(String text) {
        button.setText(text);
        return this;
    }

    public CustomToolbars setButtonTextColor(int color) {
        button.setTextColor(color);
        return this;
    }

    public CustomToolbars setButtonVisible(boolean visible) {
        button.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * The background work is queued with post instead of run now, so the first height check
     * happens after the calls already queued on the view.
     */
    public CustomToolbars setCommonImageStyle() {
        post(this::applyToolbarBackground);
        return this;
    }

    public CustomToolbars setContent(String text) {
        title.setText(text);
        return this;
    }

    public CustomToolbars setContentColor(int color) {
        title.setTextColor(color);
        return this;
    }

    public CustomToolbars setFeatureText(String text) {
        feature.setText(text);
        return this;
    }

    public CustomToolbars setFeatureTextColor(int color) {
        feature.setTextColor(color);
        return this;
    }

    public CustomToolbars setFeatureVisible(boolean visible) {
        feature.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public CustomToolbars setIconRes(int iconRes) {
        icon.setImageResource(iconRes);
        return this;
    }

    public CustomToolbars setIconVisible(boolean visible) {
        icon.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public CustomToolbars setSeparateVisible(boolean visible) {
        separate.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }
}
