/*
 * Filters and orders lists of picked images. screenImageItemList keeps only items whose file
 * exists and is not detected as WebP, and shows one toast if anything was dropped.
 * sortImageItemList orders a list in place by MIME type. Both return a new empty list for null
 * input and the same instance for an empty one.
 */
package com.tencent.zx.base.imagepicker;

import com.tencent.zx.res.util.ImageFormatHelper;
import com.tencent.zx.res.util.ToastUtil;
import com.ypx.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选中
 */
public class ImagePickUtil {

    /**
     * 排除异常格式
     */
    public static ArrayList<ImageItem> screenImageItemList(ArrayList<ImageItem> imageItemList) {
        if(imageItemList == null) {
            return new ArrayList<>();
        }
        if(imageItemList.size() == 0) {
            return imageItemList;
        }

        // Survivors go into a new list, so the input keeps its size for the comparison below.
        ArrayList<ImageItem> mImageItemList = new ArrayList<>();
        for (ImageItem item : imageItemList) {
            try {
                File imgFile = new File(item.path);
                if (imgFile.exists()) {
                    ImageFormatHelper.FORMAT format = ImageFormatHelper.getFormat(imgFile);
                    if(format != ImageFormatHelper.FORMAT.WEBP) {
                        mImageItemList.add(item);
                    }
                }
            } catch (Exception e) {
                // A failing item, such as one whose null path makes new File throw, is skipped and
                // the loop goes on.
                e.printStackTrace();
            }
        }
        // Any drop gives one toast for the whole batch; for example, 3 picked with 1 WebP gives 2
        // < 3.
        if(mImageItemList.size() < imageItemList.size()) {
            ToastUtil.showToast("不支持的图片类型！");
        }

        return mImageItemList;
    }

    /**
     * 排序
     */
    public static ArrayList<ImageItem> sortImageItemList(ArrayList<ImageItem> imageItemList) {
        if(imageItemList == null) {
            return new ArrayList<>();
        }
        if(imageItemList.size() == 0) {
            return imageItemList;
        }

        // Reorders the caller's list by plain string order, so "image/jpeg" comes before
        // "image/png". Every item needs a non-null mimeType.
        imageItemList.sort((o1, o2) -> o1.mimeType.compareTo(o2.mimeType));
        return imageItemList;
    }



}
