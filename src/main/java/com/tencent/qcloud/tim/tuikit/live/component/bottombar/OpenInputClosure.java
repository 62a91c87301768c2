package com.tencent.qcloud.tim.tuikit.live.component.bottombar;

import android.view.View;

import unnamed.nf4;
import unnamed.sf4;

/**
 * Calls the click body with state[0..2] read as listener, view, point.
 */
public class OpenInputClosure extends sf4 {
    public OpenInputClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        OpenInputClickListener.onClickBody((OpenInputClickListener) this.state[0], (View) this.state[1], (nf4) this.state[2]);
        return null;
    }
}
