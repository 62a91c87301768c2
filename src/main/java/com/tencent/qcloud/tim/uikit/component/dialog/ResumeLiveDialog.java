/*
 * A non-cancelable two-button dialog built from the dialog_resume_group_live layout. Tapping
 * either button first dismisses the dialog and then calls discard or ensure on the listener, if
 * one is set. Callers can replace the three texts with setText and hide the cancel button with
 * setSingle.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ResumeLiveListener;

public class ResumeLiveDialog extends Dialog {
    private TextView tvMsg;
    private TextView tvCancel;//放弃
    private TextView tvConfirm;//继续
    private ResumeLiveListener mListener;

    public ResumeLiveDialog(Context context) {
        super(context);
        init(context);
    }

    public ResumeLiveDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_resume_group_live, null);
        tvMsg = view.findViewById(R.id.tv_msg);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this::onCancelClicked);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this::onConfirmClicked);
        setContentView(view);
        // With both cancel flags off, back presses and outside taps do not close the dialog, so
        // only the two buttons can dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    /**
     * Dismisses first and then calls the listener, so the listener runs after the dialog is gone.
     * A null listener only closes the dialog.
     */
    private void onCancelClicked(View view) {
        dismiss();
        if (mListener != null) {
            mListener.discard();
        }
    }

    private void onConfirmClicked(View view) {
        dismiss();
        if (mListener != null) {
            mListener.ensure();
        }
    }

    public void setListener(ResumeLiveListener listener) {
        this.mListener = listener;
    }


    /**
     * Hides the cancel button completely (GONE, not INVISIBLE), leaving confirm as the only way
     * out.
     */
    public void setSingle(){
        if(tvCancel!=null){
            tvCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the message and both button labels in one call.
     */
    public void setText(String msg,String cancel,String confirm) {
        if(tvMsg!=null){
            tvMsg.setText(msg);
        }
        if(tvCancel!=null){
            tvCancel.setText(cancel);
        }
        if(tvConfirm!=null){
            tvConfirm.setText(confirm);
        }
    }
}
