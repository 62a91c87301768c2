/*
 * Takes a floating-ad item and, if the activity's float-ad view exists and the activity is not
 * finishing, builds one stat map, posts a FloatAdvRunnable to the UI thread to show the ad, and
 * reports an event with that map.
 */
package com.qq.reader.module.bookstore.qnative.activity;

import com.qq.reader.R;

import android.view.View;

import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;

import unnamed.AdData;

public class FloatAdvCallback implements AdData.FloatAdvListener {

    public final NativeBookStoreConfigDetailActivity activity;

    public FloatAdvCallback(NativeBookStoreConfigDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFloatAdv(final AdData.AdItem adItem) {
        final View view = activity.findViewById(R.id.rl_float_adv);
        if (view == null || activity.isFinishing()) {
            return;
        }

        final HashMap<String, String> statParams = new HashMap<>();
        statParams.put("aid", "103838");
        // The same map object goes to the runnable, so the later click stat reuses these
        // parameters.
        activity.runOnUiThread(new FloatAdvRunnable(FloatAdvCallback.this, view,
                adItem, statParams));
        RDM.stat("event_Z643", statParams, activity);
    }
}
