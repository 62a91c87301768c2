/*
 * AspectJ around closure for ReportActivity clicks: run unpacks the activity, view and join point
 * stored by onClick and calls performClick.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportActivity$ClickClosure extends AroundClosure {

    public ReportActivity$ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReportActivity.performClick(
                (ReportActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
