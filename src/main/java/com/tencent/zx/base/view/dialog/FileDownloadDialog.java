/*
 * Shows a centred progress dialog for a file download, which the caller drives through
 * setProgress, setDesc, downing and complete. The view fields are only filled in when the popup's
 * onCreate runs, and each update method checks them for null. Calls made before the popup is
 * created are therefore dropped without notice. Whatever closes the dialog, whether a back press
 * or complete, the registered dismiss listener is told.
 */
package com.tencent.zx.base.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

public class FileDownloadDialog extends BaseDialog {

    private TextView mProgressView;

    private ProgressBar mProgressBar;

    private ImageView mCompleteView;

    public FileDownloadDialog(Context c) {
        super(c);
        init(c);
    }

    private void init(Context c) {
        // Takes 80% of the screen width; touches outside are ignored, but back still closes it.
        setScreenWidthAspect(c, 0.8F)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asCustom(new CenterPopupView(c) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.dialog_file_down;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        mProgressView = findViewById(R.id.tv_progress);
                        mProgressBar = findViewById(R.id.progress);
                        mCompleteView = findViewById(R.id.iv_complete);
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        if (mListener != null) {
                            mListener.onDissmiss();
                        }
                    }
                });
    }

    public void setProgress(int progress) {
        // The progress value is put into a localized format string. setDesc writes to the same
        // text view, so whichever call comes last is what shows.
        if (mProgressView != null) {
            String format = BaseApplication.getInstance().getString(R.string.download_hint_progress);
            mProgressView.setText(String.format(format, progress));
        }
    }

    public void setDesc(String text) {
        if (mProgressView != null) {
            mProgressView.setText(text);
        }
    }

    public void complete() {
        // Swaps the bar for the completion icon and then dismisses at once, which also fires the
        // dismiss listener.
        if (mProgressBar != null && mCompleteView != null) {
            mProgressBar.setVisibility(View.GONE);
            mCompleteView.setVisibility(View.VISIBLE);
            dismiss();
        }
    }

    public void downing() {
        if (mProgressBar != null && mCompleteView != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mCompleteView.setVisibility(View.GONE);
        }
    }

    private OnDissmissListener mListener;

    public void setDissmissListener(OnDissmissListener l) {
        mListener = l;

    }

    public interface OnDissmissListener {
        void onDissmiss();
    }

}
