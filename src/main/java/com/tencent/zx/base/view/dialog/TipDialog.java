/*
 * Shows a plain message with a single confirm button that just dismisses it; callers set the
 * message through setText.
 */
package com.tencent.zx.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.zx.base.R;

public class TipDialog extends Dialog {

    private TextView tvMsg;

    private TextView tvConfirm;

    public TipDialog(Context context) {
        super(context, R.style.dialog_tip);
        init(context);
    }

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public TipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Runs after the superclass constructor, so in the three-argument form its setCancelable(true)
     * overrides the cancelable flag passed in.
     */
    private void init(Context context) {
        // Inflated without a parent, so the layout root's size attributes are not applied here and
        // the dialog window decides the size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_layout, null);
        tvMsg = view.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_msg);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this::onConfirmClick);

        setContentView(view);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void onConfirmClick(View v) {
        dismiss();
    }

    public void setText(String content) {
        if (tvMsg != null) {
            tvMsg.setText(content);
        }
    }


}
