/*
 * A cancelable confirmation dialog: init inflates the apply layout into it and wires its two text
 * buttons. Both buttons close the dialog, and only the confirm button then calls the Listener set
 * through setListener.
 */
package com.tencent.zx.group.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.zx.base.R;

public class ApplyDialog extends Dialog {

    private TextView tvConfirm;
    private TextView tvCancel;

    private Listener mListener;

    public interface Listener {

        void confirm();
    }

    public ApplyDialog(Context context) {
        super(context, R.style.dialog_tip);
        init(context);
    }

    public ApplyDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Dismisses before notifying, so the dialog is already closing when confirm runs; with no
     * listener set, the tap only closes it.
     */
    private void onConfirmClicked(View view) {
        dismiss();
        if (mListener != null) mListener.confirm();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void init(Context context) {
        View v = LayoutInflater.from(context)
                .inflate(com.tencent.zx.group.R.layout.group_dialog_apply_layout, null);
        tvConfirm = v.findViewById(com.tencent.zx.group.R.id.tv_confirm);
        tvCancel = v.findViewById(com.tencent.zx.group.R.id.tv_cancel);
        tvConfirm.setOnClickListener(this::onConfirmClicked);
        tvCancel.setOnClickListener(this::onCancelClicked);

        setContentView(v);
        // Back presses and outside touches close the dialog without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
