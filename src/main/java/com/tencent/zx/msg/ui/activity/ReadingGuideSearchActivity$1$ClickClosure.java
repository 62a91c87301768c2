package com.tencent.zx.msg.ui.activity;

import android.view.View;

import unnamed.nf4;
import unnamed.sf4;

/**
 * Carries one back-button click into performClick.
 */
public class ReadingGuideSearchActivity$1$ClickClosure extends sf4 {

    public ReadingGuideSearchActivity$1$ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Indices follow the array built in ReadingGuideSearchActivity$1.onClick: listener, view,
        // join point.
        Object[] state = this.state;
        ReadingGuideSearchActivity$1.performClick(
                (ReadingGuideSearchActivity$1) state[0], (View) state[1], (nf4) state[2]);
        return null;
    }
}
