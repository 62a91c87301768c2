/*
 * Bottom sheet dialog offering edit, delete and cancel for a comment, built from the
 * popup_comment_edit layout. The constructor configures the BaseDialog and installs an anonymous
 * BottomPopupView whose onCreate finds the three views and routes their clicks. Each entry closes
 * the sheet first and only then calls the matching listener passed to the constructor.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.qq.reader.R;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

public class CommentEditPopupWindow extends BaseDialog {
    public CommentEditPopupWindow(Context context, View.OnClickListener editListener, View.OnClickListener deleteListener) {
        super(context);
        // Width aspect 1f of the screen, a shadow background, and destroy-on-dismiss.
        setScreenWidthAspect(context, 1f)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true).asCustom(new BottomPopupView(context) {

                    public View editView;
                    public View deleteView;
                    public View cancelView;

                    @Override
                    public int getImplLayoutId() {
                        return R.layout.popup_comment_edit;
                    }

                    // The three ids must exist in popup_comment_edit, or setOnClickListener throws
                    // on a null view.
                    @Override
                    public void onCreate() {
                        super.onCreate();
                        editView = findViewById(R.id.tv_comment_pop_edit);
                        deleteView = findViewById(R.id.tv_comment_pop_delete);
                        cancelView = findViewById(R.id.tv_comment_pop_cancel);
                        editView.setOnClickListener(v -> onEditClick(editListener, v));
                        deleteView.setOnClickListener(v -> onDeleteClick(deleteListener, v));
                        cancelView.setOnClickListener(v -> onCancelClick(v));
                    }

                    private void onCancelClick(View v) {
                        dismiss();
                    }

                    // A null listener is allowed, and the tap then only closes the sheet; since
                    // dismiss runs first, the listener acts after this sheet has begun closing.
                    private void onDeleteClick(View.OnClickListener deleteListener, View v) {
                        dismiss();
                        if (deleteListener != null) {
                            deleteListener.onClick(v);
                        }
                    }

                    private void onEditClick(View.OnClickListener editListener, View v) {
                        dismiss();
                        if (editListener != null) {
                            editListener.onClick(v);
                        }
                    }
                });
    }
}
