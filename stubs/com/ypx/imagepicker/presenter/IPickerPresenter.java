// Stand-in for YImagePicker (com.ypx.imagepicker, not served): the app's part of the picker: how a picked
// item is drawn and how the user is told the pick holds too many items.
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

public interface IPickerPresenter {
    void displayImage(View view, ImageItem item, int size, boolean fromThumbnail);

    void overMaxCountTip(Context context, int maxCount);
}
