/*
 * Shows a non-dismissable centred popup with a 0–100 progress bar that the caller drives through
 * `setProgress`, then switches to an install state with `startInstall`. Both methods check for
 * null views, because the views are bound only in the popup's `onCreate`.
 */
package com.tencent.zx.base.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.azhon.appupdate.dialog.NumberProgressBar;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.zx.base.R;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

public class X5CoreDownloadDialog extends BaseDialog {

    public X5CoreDownloadDialog(Context context) {
        super(context);
        setScreenWidthAspect(context, 0.8f)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .asCustom(new CenterPopupView(context) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.dialog_x5_core_download;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        mTitle = findViewById(R.id.tv_title);
                        mProgressBar = findViewById(R.id.progress);
                        mProgressBar.setReachedBarHeight(DisplayUtil.dip2px(5f));
                        mProgressBar.setUnreachedBarHeight(DisplayUtil.dip2px(5f));
                        // With the maximum fixed at 100, callers of `setProgress` pass a
                        // percentage.
                        mProgressBar.setMax(100);
                        mProgressBar.setProgress(0);
                    }
                });
    }

    /**
     * Null until the popup's `onCreate` runs, so updates before then are dropped.
     */
    private NumberProgressBar mProgressBar;

    private TextView mTitle;


    public void setProgress(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    /**
     * Hides the bar and replaces the title with the install-start string.
     */
    public void startInstall() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mTitle != null) {
            mTitle.setText(R.string.public_start_install);
        }
    }


}
