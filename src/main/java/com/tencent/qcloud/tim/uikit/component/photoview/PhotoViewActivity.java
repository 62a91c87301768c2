/*
 * Full-screen image viewer. It loads the preview path from the intent and closes on a tap. When
 * the shown picture is not the original, it offers a button that downloads the image held in the
 * static mCurrentOriginalImage and swaps it in. The static field is shared with the code that
 * starts this activity and must be set before launch; the button's click handler reads it again.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Shows a picture full screen (image_preview_path); when it is not the original
 * (is_origin_image false) the original (mCurrentOriginalImage) can be downloaded and shown.
 */
public class PhotoViewActivity extends Activity {

    /**
     * Set by the launching code. When it is null, the original button stays hidden.
     */
    public static V2TIMImageElem.V2TIMImage mCurrentOriginalImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ImageView photo = findViewById(R.id.photo_view);
        TextView original = findViewById(R.id.view_original_btn);
        String path = getIntent().getStringExtra("image_preview_path");
        boolean isOrigin = getIntent().getBooleanExtra("is_origin_image", false);
        GlideEngine.loadImage(photo, path, null);
        photo.setOnClickListener(v -> finish());
        // Here the preview already is the original, or there is nothing to download. The button is
        // hidden and no click handler is set.
        if (isOrigin || mCurrentOriginalImage == null) {
            original.setVisibility(View.GONE);
            return;
        }
        original.setVisibility(View.VISIBLE);
        original.setOnClickListener(v -> {
            // Read at click time, so each click downloads whatever image the static field holds at
            // that moment.
            final V2TIMImageElem.V2TIMImage image = mCurrentOriginalImage;
            // The download target, which is also the path loaded into the view once the download
            // finishes.
            final String originPath = ImageUtil.generateImagePath(image.getUUID(), image.getType());
            image.downloadImage(originPath, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    // Shows an integer percent, and a total size of zero shows 0 instead of
                    // dividing by zero. For example, 512000 of 2048000 bytes gives 25%.
                    original.setText(getString(R.string.downloading) + (progressInfo.getTotalSize() == 0 ? 0
                            : progressInfo.getCurrentSize() * 100 / progressInfo.getTotalSize()) + "%");
                }

                @Override
                public void onSuccess() {
                    // The button disappears and the view reloads from the downloaded file.
                    original.setVisibility(View.GONE);
                    GlideEngine.loadImage(photo, originPath, null);
                }

                @Override
                public void onError(int code, String desc) {
                    // The message is the localized error text followed by code=desc; the button
                    // stays visible, so the user can try again.
                    ToastUtil.toastLongMessage(getString(R.string.download_file_error) + code + "=" + desc);
                }
            });
        });
    }
}
