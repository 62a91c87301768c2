/*
 * Background IO task that renders a view into a bitmap and saves it through the given callback. It
 * borrows the layout's activity for both dp conversion and saving. Save errors are printed, not
 * passed on.
 */
package com.qq.reader.module.readpage.business.endpage.view;

import android.graphics.Bitmap;
import android.view.View;

import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.module.medal.SaveImageCallBack;

import unnamed.DensityUtil;
import unnamed.TitleBarHelper;

public class ReadTopLayoutSaveTask extends ReaderIOTask {
    private final ReadTopLayout layout;
    private final SaveImageCallBack saveImageCallBack;
    private final View saveView;

    public ReadTopLayoutSaveTask(ReadTopLayout layout, View view, SaveImageCallBack saveImageCallBack) {
        this.layout = layout;
        this.saveView = view;
        this.saveImageCallBack = saveImageCallBack;
    }

    @Override
    public void run() {
        super.run();
        // The target is 393 × 560 dp in pixels; bitmap creation sits outside the try, so only the
        // save step's exceptions are caught.
        Bitmap viewBitmap = TitleBarHelper.createViewBitmap(this.saveView, DensityUtil.dip2px(ReadTopLayout.getActivity(layout), 393.0f), DensityUtil.dip2px(ReadTopLayout.getActivity(layout), 560.0f));
        try {
            TitleBarHelper.saveBitmap(ReadTopLayout.getActivity(layout), viewBitmap, this.saveImageCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
