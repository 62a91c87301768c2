package com.qq.reader.module.imgpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.qq.reader.module.imgpicker.bean.ImageItem;
import com.qq.reader.widget.CropImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * The image picker's settings and state, shared by its screens: the images picked, how a picked
 * image is cropped (frame style and size, output size), and the photo taken with the camera.
 */
public class ImagePicker {
    /** The request code of an album pick (the caller crops what comes back). */
    public static final int REQUEST_CODE_ALBUM = 1017;

    public static ImagePicker instance;

    public boolean crop = true;
    public boolean multiMode = true;
    public boolean keepOutputSize;
    public boolean fromCamera;
    public int cropWidth = 800;
    public int cropHeight = 800;
    public int outputWidth = 800;
    public int outputHeight = 800;
    public CropImageView.Style style = CropImageView.Style.RECTANGLE;
    public ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    public File takeImageFile;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /** Forgets the picker's settings and state. */
    public static synchronized void release() {
        instance = null;
    }

    /** Back to the settings of a new picker. */
    public void clear() {
        ImagePicker fresh = new ImagePicker();
        crop = fresh.crop;
        multiMode = fresh.multiMode;
        keepOutputSize = fresh.keepOutputSize;
        fromCamera = fresh.fromCamera;
        cropWidth = fresh.cropWidth;
        cropHeight = fresh.cropHeight;
        outputWidth = fresh.outputWidth;
        outputHeight = fresh.outputHeight;
        style = fresh.style;
        selectedImages.clear();
        takeImageFile = null;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public void setSingleMode() {
        multiMode = false;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setKeepOutputSize(boolean keepOutputSize) {
        this.keepOutputSize = keepOutputSize;
    }

    public boolean isKeepOutputSize() {
        return keepOutputSize;
    }

    public void setFromCamera(boolean fromCamera) {
        this.fromCamera = fromCamera;
    }

    public void setSelectedImages(ArrayList<ImageItem> images) {
        selectedImages = images != null ? images : new ArrayList<ImageItem>();
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    /** The folder the cropped images are written to. */
    public File getCropCacheFolder(Context context) {
        return new File(context.getCacheDir(), "ImagePicker/cropTemp");
    }

    /** Lets the user pick one image from the album; it comes back as request 1017. */
    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /** Takes a photo with the camera app into a new file (getTakeImageFile). */
    public void takePicture(Activity activity, int requestCode) {
        File dir = new File(activity.getExternalCacheDir(), "camera");
        dir.mkdirs();
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takeImageFile));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Tells the media scanner of a new picture, so that the album shows it. */
    public static void galleryAddPic(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
