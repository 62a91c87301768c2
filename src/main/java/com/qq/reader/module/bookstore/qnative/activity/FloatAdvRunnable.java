/*
 * Runs on the UI thread to display one floating ad: it marks the ad as showing, sets the view's
 * visibility and reports an exposure, loads the ad image, then wires the image tap to
 * FloatAdvClickListener and the close control to FloatAdvCloseListener. Both listeners hold this
 * runnable and read its callback, view, ad item and stat map, so those fields are their shared
 * state.
 */
package com.qq.reader.module.bookstore.qnative.activity;

import com.qq.reader.R;

import android.view.View;
import android.widget.ImageView;


import java.util.HashMap;

import unnamed.AdData;
import unnamed.ImageLoader3;

public class FloatAdvRunnable implements Runnable {

    public final FloatAdvCallback callback;
    public final View view;
    public final HashMap statParams;
    public final AdData.AdItem adItem;

    public FloatAdvRunnable(FloatAdvCallback callback, View view, AdData.AdItem adItem, HashMap statParams) {
        this.callback = callback;
        this.view = view;
        this.adItem = adItem;
        this.statParams = statParams;
    }

    @Override
    public void run() {
        NativeBookStoreConfigDetailActivity.setFloatAdvShowing(callback.activity, true);
        // Visibility and the exposure stat follow the flag as read back from the activity, not a
        // local value.
        view.setVisibility(NativeBookStoreConfigDetailActivity.isFloatAdvShowing(callback.activity)?View.VISIBLE : View.GONE);
        if(NativeBookStoreConfigDetailActivity.isFloatAdvShowing(callback.activity)){
            callback.activity.newStatExposure(adItem.adId, "float", "aid", adItem.aid);
        }

        // The image view and close control are looked up on the activity, not inside the ad view,
        // and each run replaces their listeners.
        ImageView ivFloatAdv = (ImageView) callback.activity.findViewById(R.id.iv_float_adv);
        ImageLoader3.with(callback.activity.getContext()).load(adItem.imageUrl, ivFloatAdv);

        // 点击跳转
        ivFloatAdv.setOnClickListener(new FloatAdvClickListener(this));
        // 关闭
        callback.activity.findViewById(R.id.operating_activity_close_view).setOnClickListener(new FloatAdvCloseListener(this));
    }
}
