/*
 * A horizontal toolbar view that inflates a shared title layout into itself and sets up its back
 * arrow, title, feature text, icon, button and separator from XML attributes. After construction,
 * callers adjust it through chainable setters and listener methods, each returning the same
 * instance. By default the back arrow finishes the hosting Activity, until backListener replaces
 * that click handler. setCommonImageStyle waits until the view has a measured height before
 * swapping in a one-time header background, retrying on a timer and guarded by a shared flag.
 */
package com.tencent.zx.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.R;
import com.tencent.zx.res.util.DisplayUtil;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class CustomToolbar extends LinearLayout
{

    private ImageView icon;

    private RTextView button;

    private View separate;

    private TextView title;

    private TextView feature;

    private ImageView back;

    private RelativeLayout rlContent;

    /**
     * Set once the gray header bitmap is applied; applyHeaderBackground checks it first, so the
     * extra bottom padding and the background are added at most once however many runs were
     * queued.
     */
    private boolean hasSetCommonImageStyle;

    public CustomToolbar(Context context)
    {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // White is the default background; applyHeaderBackground later replaces it with a bitmap.
        setBackgroundResource(R.color.public_color_white);

        // With attachToRoot true the layout's views become children of this toolbar, and the
        // returned view is the toolbar itself.
        View view = LayoutInflater.from(context).inflate(R.layout.public_common_title, this, true);

        this.back = view.findViewById(R.id.toolbarBack);
        this.title = view.findViewById(R.id.toolbarContent);
        this.feature = view.findViewById(R.id.toolbarFeature);
        this.icon = view.findViewById(R.id.toolbarIcon);
        this.button = view.findViewById(R.id.toolbarButton);
        this.separate = view.findViewById(R.id.toolbarSeparate);
        this.rlContent = view.findViewById(R.id.rlContent);

        // Every attribute read below must happen before recycle at the end of the block.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);

        String content = ta.getString(R.styleable.CustomToolbar_barContent);
        // Both text colors fall back to black when the attribute is absent.
        int contentColor = ta.getColor(R.styleable.CustomToolbar_barContentColor,context.getResources().getColor(R.color.public_color_black));
        String fear = ta.getString(R.styleable.CustomToolbar_featureText);
        int fearColor = ta.getColor(R.styleable.CustomToolbar_featureTextColor,context.getResources().getColor(R.color.public_color_black));
        boolean isFeatureShown = ta.getBoolean(R.styleable.CustomToolbar_featureTextVisible, false);
        boolean isIconShown = ta.getBoolean(R.styleable.CustomToolbar_barIcon, false);
        boolean isButtonShown = ta.getBoolean(R.styleable.CustomToolbar_barButton, false);
        boolean isSeparateShown = ta.getBoolean(R.styleable.CustomToolbar_barSeparate, false);
        Drawable iconRes = ta.getDrawable(R.styleable.CustomToolbar_iconRes);
        // getDimension returns pixels as a float, truncated to int; the 34dp default is converted
        // with dip2px first.
        int iconWidth = (int) ta.getDimension(R.styleable.CustomToolbar_iconWidth, DisplayUtil.dip2px(34f));
        int iconHeight = (int) ta.getDimension(R.styleable.CustomToolbar_iconHeight, DisplayUtil.dip2px(34f));

        int iconPadding = (int) ta.getDimension(R.styleable.CustomToolbar_iconPadding, DisplayUtil.dip2px(6f));
        // The cast requires the icon's parent in the inflated layout to be a LinearLayout,
        // otherwise it throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
        params.width = iconWidth;
        params.height = iconHeight;
        icon.setLayoutParams(params);
        // Equal padding on all sides shrinks the image inside its fixed box, e.g. a 34dp box with
        // 6dp padding leaves 22dp for the drawable.
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

        String buttonText = ta.getString(R.styleable.CustomToolbar_buttonText);

        ta.recycle();

        title.setText(content);
        title.setTextColor(contentColor);
        feature.setText(fear);
        button.setText(buttonText);
        feature.setTextColor(fearColor);
        // GONE rather than INVISIBLE, so hidden parts take no space; all four optional parts
        // default to hidden.
        feature.setVisibility(isFeatureShown ? View.VISIBLE : View.GONE);
        icon.setVisibility(isIconShown ? View.VISIBLE : View.GONE);
        button.setVisibility(isButtonShown ? View.VISIBLE : View.GONE);
        separate.setVisibility(isSeparateShown ? View.VISIBLE : View.GONE);

        // The layout's own image is kept unless the attribute supplies one.
        if (null != iconRes) icon.setImageDrawable(iconRes);

        // Does nothing when the context is not itself an Activity.
        back.setOnClickListener(view1 -> {
            if (context instanceof Activity)
            {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * A null listener is ignored, so this cannot clear an existing listener; the same null check
     * applies to the other listener methods.
     */
    public CustomToolbar btnListener( View.OnClickListener listenner)
    {
        if(this.button != null && listenner != null)
        {
            this.button.setOnClickListener(listenner);
        }
        return  this;
    }

    public CustomToolbar iconListener( View.OnClickListener listenner)
    {
        if(this.icon != null && listenner != null)
        {
            this.icon.setOnClickListener(listenner);
        }
        return  this;
    }

    public CustomToolbar featureListener( View.OnClickListener listenner)
    {
        if(this.feature != null && listenner != null)
        {
            this.feature.setOnClickListener(listenner);
        }
        return  this;
    }

    /**
     * A view holds one click listener, so this replaces the default finish-the-Activity behaviour.
     */
    public CustomToolbar backListener( View.OnClickListener listenner)
    {
        if(this.back != null && listenner != null)
        {
            this.back.setOnClickListener(listenner);
        }
        return  this;
    }

    /**
     * The getters expose the child views for changes the setters do not cover.
     */
    public ImageView getBack()
    {
        return back;
    }

    public RTextView getButton()
    {
        return button;
    }

    public TextView getFeature()
    {
        return feature;
    }

    public ImageView getIcon()
    {
        return icon;
    }

    public View getSeparate()
    {
        return separate;
    }

    public TextView getTitle()
    {
        return title;
    }

    public CustomToolbar setBackVisible(boolean isShown)
    {
        back.setVisibility(isShown ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Applies a fixed corner radius of 10f each time, alongside the new color.
     */
    public CustomToolbar setButtonBackgroudColor(int color)
    {
        RTextViewHelper bg_helper = button.getHelper();
        bg_helper.setBackgroundColor(color);
        bg_helper.setCornerRadius(10f);
        return this;
    }

    public CustomToolbar setButtonText(String str)
    {
        button.setText(str);
        return this;
    }

    public CustomToolbar setButtonTextColor(int color)
    {
        button.setTextColor(color);
        return this;
    }

    public CustomToolbar setButtonVisible(boolean isShown)
    {
        button.setVisibility(isShown ? View.VISIBLE : View.GONE);
        return this;
    }

    public CustomToolbar setContent(String content)
    {
        title.setText(content);
        return this;
    }

    /**
     * Posting defers the work until after the current layout pass; several calls before the flag
     * is set each queue a run, but applyHeaderBackground rechecks the flag.
     */
    public CustomToolbar setCommonImageStyle()
    {
        if (hasSetCommonImageStyle) return this;
        post(() -> applyHeaderBackground());
        return this;
    }

    /**
     * A retry goes back through setCommonImageStyle, so it posts again instead of running
     * immediately.
     */
    private void applyCommonImageStyle()
    {
        setCommonImageStyle();
    }

    private void applyHeaderBackground()
    {
        if (hasSetCommonImageStyle) return;
        // Height is still 0 before the first layout, and a zero height cannot size the background.
        if (getHeight() > 0)
        {
            int imageHeight = DisplayUtil.dip2px(8f);
            // Adds 8dp below the existing bottom padding to make room for the lower part of the
            // stretched background.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + imageHeight);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.public_bg_head_gray);
            // Keeps the bitmap's width and stretches its height to the measured height plus 8dp,
            // e.g. at 3x density a 144px toolbar gets 144 + 24 = 168px; false means no filtering
            // while scaling.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), getHeight() + imageHeight, false);
            setBackground(new BitmapDrawable(null, bitmap));
            hasSetCommonImageStyle = true;
        }
        else
        {
            // Not laid out yet: try again shortly
            postDelayed(() -> applyCommonImageStyle(), 200L);
        }
    }

    public CustomToolbar setContentColor(int color)
    {
        title.setTextColor(color);
        return this;
    }

    public CustomToolbar setFeatureText(String str)
    {
        feature.setText(str);
        return this;
    }

    public CustomToolbar setFeatureTextColor(int color)
    {
        feature.setTextColor(color);
        return this;
    }

    public CustomToolbar setFeatureVisible(boolean isShown)
    {
        feature.setVisibility(isShown ? View.VISIBLE : View.GONE);
        return this;
    }

    public CustomToolbar setIconRes(int res)
    {
        icon.setImageResource(res);
        return this;
    }

    public CustomToolbar setIconVisible(boolean isShown)
    {
        icon.setVisibility(isShown ? View.VISIBLE : View.GONE);
        return this;
    }


    /**
     * Lets the title wrap to maxLines, ending in an ellipsis and aligned to the start;
     * contentHeight is written straight into rlContent's layout params, so it is in pixels.
     */
    public CustomToolbar setMultiLines(int maxLines, int contentHeight)
    {
        title.setSingleLine(false);
        title.setMaxLines(maxLines);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.START);
        rlContent.getLayoutParams().height = contentHeight;
        return this;
    }

    public CustomToolbar setSeparateVisible(boolean isShown)
    {
        separate.setVisibility(isShown ? View.VISIBLE : View.GONE);
        return this;
    }
}
