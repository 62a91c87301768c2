/*
 * Handles a tap on the floating ad: opens the ad's link from the detail activity's source
 * activity, then reports a click event with the runnable's shared stat map and a click stat keyed
 * by ad id and aid.
 */
package com.qq.reader.module.bookstore.qnative.activity;

import android.view.View;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;

public class FloatAdvClickListener implements View.OnClickListener {

    public final FloatAdvRunnable runnable;

    public FloatAdvClickListener(FloatAdvRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        // Any exception is only printed, so a failing link cannot crash the tap, but the stat
        // calls after the throwing call are skipped.
        try {
            // 点击跳转
            URLCenter.excuteURL(runnable.callback.activity.getFromActivity(), runnable.adItem.linkUrl);
            RDM.stat("event_Z644", runnable.statParams, runnable.callback.activity);
            runnable.callback.activity.newStatClick(runnable.adItem.adId, "float", "aid",
                    runnable.adItem.aid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
