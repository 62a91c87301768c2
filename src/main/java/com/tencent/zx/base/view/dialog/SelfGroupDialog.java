/*
 * Offers a full-width bottom sheet with two text options and reports the displayed text of the
 * tapped option to one listener. Neither tap closes the sheet; touching outside or pressing back
 * does.
 */
package com.tencent.zx.base.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.tencent.zx.base.R;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

public class SelfGroupDialog extends BaseDialog {


    public SelfGroupDialog(Context context) {
        super(context);
        setScreenWidthAspect(context, 1.0F)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new BottomPopupView(context) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.dialog_self_group_bottom;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        TextView yesTextView = findViewById(R.id.tv_text_yes);
                        TextView noTextView = findViewById(R.id.tv_text_no);
                        // Each option passes its own TextView, so the listener gets the label text
                        // taken from the layout, not a fixed code.
                        yesTextView.setOnClickListener(view -> onYesClick(yesTextView, view));

                        noTextView.setOnClickListener(view -> onNoClick(noTextView, view));

                    }

                    // Both handlers behave the same: the clicked view argument is unused, and
                    // nothing happens when no listener is set.
                    private void onYesClick(TextView textView, View view) {
                        if (listener != null) {
                            listener.onSelect(textView.getText().toString());
                        }
                    }

                    private void onNoClick(TextView textView, View view) {
                        if (listener != null) {
                            listener.onSelect(textView.getText().toString());
                        }
                    }
                });
    }

    /**
     * Looked up on each click, so it may be set or swapped after the sheet is built.
     */
    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(String result);
    }
}
