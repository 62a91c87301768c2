package com.tencent.liteav.ui;

import android.view.View;

import unnamed.ValueProvider;
import unnamed.BaseTask2;

public class TRTCVideoCallActivity$2$AjcClosure1 extends BaseTask2
{
    public TRTCVideoCallActivity$2$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        // Slots must match the order onClick packs them: listener, view, join point. A reordered
        // array fails these casts. The run argument is unused.
        final TRTCVideoCallActivity$2 trtcVideoCallActivity$2 = (TRTCVideoCallActivity$2)super.state[0];
        final View view = (View)super.state[1];
        ValueProvider valueProvider = (ValueProvider)super.state[2];
        TRTCVideoCallActivity$2.onClick_aroundBody0(trtcVideoCallActivity$2, view, valueProvider);
        return null;
    }
}
