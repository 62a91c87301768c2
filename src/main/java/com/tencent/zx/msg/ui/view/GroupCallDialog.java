/*
 * Shows a dialog with two buttons from the join-audio-call layout: cancel dismisses it, and join
 * calls the registered listener. The join path does not dismiss the dialog, so the listener must
 * close it if needed. Both constructors run the same setup, so only the theme differs.
 */
package com.tencent.zx.msg.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.zx.msg.R;

public class GroupCallDialog extends Dialog {

    /**
     * May be null; a join tap then does nothing and the dialog stays open.
     */
    private OnJoinListener mJoinListener;

    public GroupCallDialog(Context context) {
        super(context);
        init(context);
    }

    public GroupCallDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }


    /**
     * 拒绝接听
     *
     * @param v
     */
    private void onCancelClick(View v) {
        dismiss();
    }


    /**
     * 接听
     *
     * @param v
     */
    private void onJoinClick(View v) {
        if (mJoinListener != null) {
            mJoinListener.onJoin();
        }
    }

    private void init(Context context) {
        // Inflated without a parent and then set as the content view, so the dialog window sizes
        // the root view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_join_audio_call, null);
        TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> onCancelClick(v));
        TextView tvJoin = rootView.findViewById(R.id.tv_join);
        tvJoin.setOnClickListener(v -> onJoinClick(v));
        setContentView(rootView);
    }

    /**
     * Can be set before or after show; the listener is read when the button is tapped.
     */
    public void setJoinListener(OnJoinListener listener) {
        mJoinListener = listener;
    }

    /**
     * 加入监听
     */
    public interface OnJoinListener {
        void onJoin();
    }
}
