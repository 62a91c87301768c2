/*
 * Loads the first selected image, scaled down by a power of two so it still covers the screen,
 * into a CropImageView framed by the picker's crop style and size. The OK button asks the view to
 * save the crop at the picker's output size. The result comes back through the save listener set
 * in onCreate. On success the picker's shared selected list loses its first item, gains the
 * cropped file and is returned with RESULT_OK. Back returns RESULT_CANCELED.
 */
package com.qq.reader.module.imgpicker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.imgpicker.ImagePicker;
import com.qq.reader.module.imgpicker.bean.ImageItem;
import com.qq.reader.widget.CropImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Crops the first picked image (ImagePicker's selected images) in the picker's frame; "done" writes
 * the crop and hands the file to onBitmapSaveSuccess, which by default returns it as the picked
 * image.
 */
public class ImageCropActivity extends ImageBaseActivity implements View.OnClickListener,
        CropImageView.OnBitmapSaveCompleteListener {

    public CropImageView cropImageView;
    public ImagePicker imagePicker;
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        imagePicker = ImagePicker.getInstance();
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        cropImageView = findViewById(R.id.cv_crop_image);
        cropImageView.setOnBitmapSaveCompleteListener(this);
        cropImageView.setFocusStyle(imagePicker.getStyle());
        cropImageView.setFocusWidth(imagePicker.getCropWidth());
        cropImageView.setFocusHeight(imagePicker.getCropHeight());
        ArrayList<ImageItem> images = imagePicker.getSelectedImages();
        // With no selected image there is nothing to crop, and returning early keeps images.get(0)
        // below from throwing.
        if (images.isEmpty()) {
            finish();
            return;
        }
        String path = images.get(0).path;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image's dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the image halved once more still covers the screen in both
        // directions. For a 4320x7680 file on a 1080x1920 screen, the sample goes 1 to 2 to 4 and
        // stops at 8, where 540 is under 1080, so the decode is 1080x1920.
        while (options.outWidth / (sample * 2) >= metrics.widthPixels
                && options.outHeight / (sample * 2) >= metrics.heightPixels) {
            sample *= 2;
        }
        // A fresh Options clears inJustDecodeBounds, so this second pass decodes the pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile returns null for a file it cannot decode; the crop view is then left without
        // an image.
        if (bitmap != null) {
            cropImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.btn_ok) {
            showUploadLoading();
            // Nothing is returned here; success or failure arrives through onBitmapSaveSuccess or
            // onBitmapSaveError.
            cropImageView.saveBitmapToFile(imagePicker.getCropCacheFolder(this), imagePicker.getOutputWidth(),
                    imagePicker.getOutputHeight(), imagePicker.isKeepOutputSize());
        }
    }

    /** Shown while the crop is written; nothing by default. */
    public void showUploadLoading() {
    }

    @Override
    public void onBitmapSaveSuccess(File file) {
        ArrayList<ImageItem> images = imagePicker.getSelectedImages();
        // Removes the original first item and appends the crop. With one selected image the list
        // then holds only the crop; with more, the crop moves to the end of the list.
        images.remove(0);
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        images.add(item);
        Intent intent = new Intent();
        intent.putExtra("extra_result_items", images);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBitmapSaveError(File file) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener so a save that completes later does not call back into this finished
        // screen.
        cropImageView.setOnBitmapSaveCompleteListener(null);
    }
}
