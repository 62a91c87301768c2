/*
 * Shows a local document inside this FrameLayout through a TbsReaderView. displayFile tears down
 * any previous reader, adds a fresh full-size one, and opens the file only if the reader accepts
 * its extension; onStopDisplay stops the current reader when the page goes away. Reader callbacks
 * arrive at onCallBackAction and are ignored.
 */
package com.tencent.zx.base.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.zx.api.util.FileUtil;

import java.io.File;

/**
 * 用X5的TbsReaderView显示本地的office/PDF文件
 */
public class TBSFileView extends FrameLayout implements TbsReaderView.ReaderCallback {
    private TbsReaderView mTbsReaderView;

    public TBSFileView(Context context) {
        this(context, null);
    }

    public TBSFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示文件；每次显示都新建阅读视图
     */
    public void displayFile(File file, Context context) {
        // The old reader is stopped before removal so a second call does not leave the previous
        // document running behind the new one.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
            removeView(mTbsReaderView);
        }
        mTbsReaderView = new TbsReaderView(context, this);
        addView(mTbsReaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        String name = file.getName();
        // The text after the last dot, without the dot: "a.b.docx" gives "docx", a name with no
        // dot gives "".
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getPath());
        bundle.putString("tempPath", FileUtil.getTbsReaderDir());
        // When preOpen rejects the extension, the new reader stays attached but nothing is opened.
        if (mTbsReaderView.preOpen(ext, false)) {
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * 停止显示（页面销毁时调用）
     */
    public void onStopDisplay() {
        if (mTbsReaderView != null) {
            // Only stops the reader; it stays attached and a later displayFile still replaces it.
            mTbsReaderView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }
}
