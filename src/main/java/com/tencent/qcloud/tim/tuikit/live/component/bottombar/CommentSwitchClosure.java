package com.tencent.qcloud.tim.tuikit.live.component.bottombar;

import android.view.View;

import unnamed.nf4;
import unnamed.sf4;

/**
 * Calls the click body with state[0..2] read as listener, view, point.
 */
public class CommentSwitchClosure extends sf4 {
    public CommentSwitchClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        CommentSwitchClickListener.onClickBody((CommentSwitchClickListener) this.state[0], (View) this.state[1], (nf4) this.state[2]);
        return null;
    }
}
