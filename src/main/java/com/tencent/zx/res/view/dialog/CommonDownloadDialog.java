/*
 * Shows a centered popup with a download progress label, anchored to the given view. The label
 * view exists only after onCreate, so setProgress calls made before creation do nothing, and the
 * constructor's progress value is shown at creation. For example, a progress of 42 displays "正在下载
 * 42%".
 */
package com.tencent.zx.res.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.zx.res.R;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

public class CommonDownloadDialog extends BaseDialog {

    private TextView tvProgress;

    public CommonDownloadDialog(Context context, View atView, int progress) {
        super(context);
        atView(atView).hasShadowBg(true)
            .asCustom(new CenterPopupView(context) {
                @Override
                public int getImplLayoutId() {
                    return R.layout.public_common_download_dialog;
                }

                @Override
                public void onCreate() {
                    super.onCreate();
                    tvProgress = findViewById(R.id.tv_progress);
                    tvProgress.setText("正在下载 " + progress + "%");
                }
            });
    }

    /**
     * The value is written as given, with no clamping to the 0–100 range.
     */
    public void setProgress(int progress) {
        if (tvProgress != null) {
            tvProgress.setText("正在下载 " + progress + "%");
        }
    }
}
