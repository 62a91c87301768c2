/*
 * Asks for a PIN in a centred dialog that can only be left through its cancel button, since back
 * presses and outside touches are ignored. A live counter shows how many characters have been
 * typed against six. Confirm passes the typed text to the registered listener without closing the
 * dialog.
 */
package com.tencent.zx.base.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.zx.base.R;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

public class PinInputDialog extends BaseDialog {

    public PinInputDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context c) {
        setScreenWidthAspect(c, 0.8F)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(c) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.dialog_pin_code;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        TextView cancel = findViewById(R.id.tv_cancel);
                        cancel.setOnClickListener(this::onCancelClick);

                        TextView confirm = findViewById(R.id.tv_confirm);
                        EditText input = findViewById(R.id.et_pin);
                        TextView textView = findViewById(R.id.tv_count);
                        input.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Recomputed after every edit from the whole text, so typing 4
                                // digits shows 4/6. This watcher does not cap the length; any
                                // limit comes from the layout.
                                textView.setText(editable.toString().length() + "/6");
                            }
                        });
                        confirm.setOnClickListener(v -> onConfirm(input, v));
                    }

                    private void onConfirm(EditText input, View v) {
                        // With no listener set, confirm does nothing and the text stays. With one,
                        // the PIN is delivered and the field is cleared for another try, and the
                        // dialog stays open.
                        if (mListener != null) {
                            mListener.getPin(input.getText().toString());
                            input.setText("");
                        }
                    }

                    private void onCancelClick(View v) {
                        dismiss();
                    }
                });
    }

    /**
     * Read each time confirm is tapped, so it can be set after the dialog is built.
     */
    private OnConfirmListener mListener;

    public void setConfirmListener(OnConfirmListener l) {
        mListener = l;
    }

    public interface OnConfirmListener {
        void getPin(String pin);
    }
}
