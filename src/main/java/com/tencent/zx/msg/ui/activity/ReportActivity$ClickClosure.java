package com.tencent.zx.msg.ui.activity;

import android.view.View;

import unnamed.nf4;
import unnamed.sf4;

/**
 * Carries one ReportActivity click into performClick.
 */
public class ReportActivity$ClickClosure extends sf4 {

    public ReportActivity$ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Indices follow the array built in ReportActivity.onClick: activity, view, join point.
        Object[] state = this.state;
        ReportActivity.performClick(
                (ReportActivity) state[0], (View) state[1], (nf4) state[2]);
        return null;
    }
}
