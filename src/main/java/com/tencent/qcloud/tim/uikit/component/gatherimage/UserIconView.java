/*
 * Holds one centre-cropped ImageView filling the layout, which shows a default picture until
 * setIconUrls hands the first URL, the default and the corner radius to GlideEngine for loading.
 */
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * A message sender's avatar with rounded corners, or the default picture.
 */
public class UserIconView extends RelativeLayout {

    private final ImageView mIconView;
    /**
     * Shown before any load and whenever the URL list is null, empty or starts with an empty
     * entry.
     */
    private int mDefaultImageResId = R.drawable.default_head;
    private int mRadius;

    public UserIconView(Context context) {
        this(context, null);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIconView = new ImageView(context);
        mIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIconView.setImageResource(mDefaultImageResId);
    }

    public void setDefaultImageResId(int resId) {
        mDefaultImageResId = resId;
        // Shows the new default at once, replacing whatever image is displayed.
        mIconView.setImageResource(resId);
    }

    public void setRadius(int radius) {
        // Only stored; it takes effect at the next setIconUrls call.
        mRadius = radius;
    }

    /**
     * Names the avatar after the message's sender.
     */
    public void invokeInformation(MessageInfo messageInfo) {
        setContentDescription(messageInfo == null ? null : messageInfo.getFromUser());
    }

    public void setIconUrls(List<Object> iconUrls) {
        // Only the first entry is used; any further URLs are ignored.
        if (iconUrls == null || iconUrls.isEmpty() || TextUtils.isEmpty(String.valueOf(iconUrls.get(0)))) {
            mIconView.setImageResource(mDefaultImageResId);
            return;
        }
        GlideEngine.loadImage(mIconView, String.valueOf(iconUrls.get(0)), mDefaultImageResId, mRadius);
    }
}
