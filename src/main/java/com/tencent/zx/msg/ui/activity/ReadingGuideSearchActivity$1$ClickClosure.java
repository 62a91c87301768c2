/*
 * Wraps the back-button click as an AspectJ around closure, so the double-click aspect can run the
 * real click body through run.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReadingGuideSearchActivity$1$ClickClosure extends AroundClosure {

    public ReadingGuideSearchActivity$1$ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state array holds the listener, the clicked view and the join point, in the order
        // onClick packs them.
        Object[] state = this.state;
        ReadingGuideSearchActivity$1.performClick(
                (ReadingGuideSearchActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
