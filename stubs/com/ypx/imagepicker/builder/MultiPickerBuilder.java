// Stand-in for YImagePicker (com.ypx.imagepicker, not served): the options of a pick. pick() returns the
// previous selection (setLastImageList) followed by the new items, at most maxCount in all; crop() picks one
// picture and crops it to the ratio. Options of the original picker's own screens (preview, select mode,
// column count) have no counterpart in the system picker and change nothing.
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class MultiPickerBuilder {
    final IPickerPresenter presenter;
    final Set<MimeType> mimeTypes = EnumSet.noneOf(MimeType.class);
    final Set<MimeType> filterMimeTypes = EnumSet.noneOf(MimeType.class);
    final ArrayList<ImageItem> lastImageList = new ArrayList<>();
    int maxCount = 9;
    boolean showCamera;
    int cropStyle = 1, cropGapBackgroundColor, cropRatioX = 1, cropRatioY = 1;
    boolean cropSaveInDCIM;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> types) {
        mimeTypes.clear();
        mimeTypes.addAll(types);
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... types) {
        filterMimeTypes.addAll(Arrays.asList(types));
        return this;
    }

    public MultiPickerBuilder setPreview(boolean preview) {
        return this;
    }

    public MultiPickerBuilder setSelectMode(int selectMode) {
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder setLastImageList(ArrayList<ImageItem> list) {
        lastImageList.clear();
        if (list != null) lastImageList.addAll(list);
        return this;
    }

    /** 2 fits the whole picture into the ratio on a cropGapBackgroundColor ground; else it is cut to fill. */
    public MultiPickerBuilder cropStyle(int style) {
        cropStyle = style;
        return this;
    }

    public MultiPickerBuilder cropGapBackgroundColor(int color) {
        cropGapBackgroundColor = color;
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        cropRatioX = x;
        cropRatioY = y;
        return this;
    }

    public MultiPickerBuilder cropSaveInDCIM(boolean inDCIM) {
        cropSaveInDCIM = inDCIM;
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        PickerFragment.pick(activity, this, false, listener);
    }

    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        PickerFragment.pick(activity, this, true, listener);
    }
}
