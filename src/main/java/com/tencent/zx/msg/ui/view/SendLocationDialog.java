/*
 * Confirmation dialog for sending a location, pinned to the bottom of the screen at full width.
 * Cancel dismisses it. Send calls the registered listener, if any, without dismissing.
 */
package com.tencent.zx.msg.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.zx.msg.R;

public class SendLocationDialog extends Dialog {

    private OnSendListener mSendListener;

    public SendLocationDialog(Context context) {
        super(context);
        init(context);
    }

    public SendLocationDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Content is set on the window itself and sized afterwards to MATCH_PARENT width and
     * WRAP_CONTENT height, so together with BOTTOM gravity it spans the screen along the bottom
     * edge.
     */
    private void init(Context context) {
        Window window = getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_send_location, null);
        window.setGravity(Gravity.BOTTOM);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.tv_send).setOnClickListener(this::onSendClick);

        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Does nothing when no listener is set; the dialog stays open either way.
     */
    private void onSendClick(View view) {
        if (mSendListener != null) {
            mSendListener.onSend();
        }
    }

    public void setSendListener(OnSendListener sendListener) {
        mSendListener = sendListener;
    }

    public interface OnSendListener {
        void onSend();
    }
}
