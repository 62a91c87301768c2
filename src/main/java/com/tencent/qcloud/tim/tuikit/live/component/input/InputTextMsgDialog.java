package com.tencent.qcloud.tim.tuikit.live.component.input;

// SKELETON
public class InputTextMsgDialog extends android.app.Dialog {
    public InputTextMsgDialog(android.content.Context c) { super(c); }
}
