/*
 * Shows a comment box as a dialog and hands each trimmed, non-empty entry to the delegate set by
 * setTextSendDelegate, then clears and closes the box.
 */
package com.tencent.qcloud.tim.tuikit.live.component.input;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.tencent.qcloud.tim.tuikit.live.R;

/**
 * The comment input of a live room.
 */
public class InputTextMsgDialog extends Dialog {

    private OnTextSendDelegate mDelegate;

    /**
     * Sends the typed comment.
     */
    public interface OnTextSendDelegate {
        void onTextSend(String msg, boolean tanmuOpen);
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.live_dialog_input_text);
        EditText input = findViewById(R.id.et_input_message);
        findViewById(R.id.confirm_area).setOnClickListener(v -> {
            String msg = input.getText().toString().trim();
            // Blank or whitespace-only input does nothing and the dialog stays open.
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if (mDelegate != null) {
                // The second argument is always false here; with no delegate set the text is
                // dropped, but the box still clears and closes.
                mDelegate.onTextSend(msg, false);
            }
            input.setText("");
            dismiss();
        });
    }

    public void setTextSendDelegate(OnTextSendDelegate delegate) {
        mDelegate = delegate;
    }
}
