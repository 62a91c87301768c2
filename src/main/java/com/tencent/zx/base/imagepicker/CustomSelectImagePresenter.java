package com.tencent.zx.base.imagepicker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.zx.res.util.ToastUtil;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * The app's picker presenter: items are drawn with Glide from their local file (or uri), and a
 * pick over the limit is told by a toast.
 */
public class CustomSelectImagePresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem item, int size, boolean fromThumbnail) {
        if (!(view instanceof ImageView) || item == null) {
            return;
        }
        Object source = item.getUri() != null ? item.getUri() : item.path;
        if (size > 0) {
            Glide.with(view.getContext()).load(source).override(size, size).into((ImageView) view);
        } else {
            Glide.with(view.getContext()).load(source).into((ImageView) view);
        }
    }

    @Override
    public void overMaxCountTip(Context context, int maxCount) {
        ToastUtil.showToast("最多只能选择" + maxCount + "个文件");
    }
}
