/*
 * Lets the user set the background of one conversation from an album pick or a camera photo, or
 * reset it. Each choice saves a value through SPUtils under "chatBg_" plus the conversation ID,
 * then closes the page. The album and camera buttons first ask PermissionHelper for permissions
 * and pass it the method that starts the picker or camera. That flow's result callback writes the
 * image path. conversationId comes from the intent before any button works; if it is null, the key
 * becomes "chatBg_null".
 */
package com.tencent.zx.msg.ui.activity;

import android.Manifest;
import android.view.View;

import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.aspect.permission.PermissionTrace;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imagepicker.CustomSelectImagePresenter;
import com.tencent.zx.base.imagepicker.ImagePickUtil;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityChatBgBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.ChatBackgroundVM;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.util.ArrayList;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import androidx.lifecycle.ViewModelProvider;

/**
 * 当前聊天 背景 页面
 *
 */
public class ChatBackgroundActivity extends BaseMvvmActivity<ActivityChatBgBinding, ChatBackgroundVM> {

    /**
     * Base label size that initView multiplies by the user's font proportion; with the default
     * proportion 1.92, 17 becomes 32.64.
     */
    private final int textSize = 17;

    public String conversationId;

    @Override
    public int onBindLayout() {
        return R.layout.activity_chat_bg;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return ChatBackgroundVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_current_chat_bg_title)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        // Falls back to 1.92 when no proportion is stored, and the same scaled size goes to all
        // three option labels.
        float proportion = (float) SPUtils.get(this, "font_size_proportion", 1.92F);
        mBinding.clDefault.getContent().setTextSize(proportion * textSize);
        mBinding.clSelectToAlbum.getContent().setTextSize(proportion * textSize);
        mBinding.clToCamera.getContent().setTextSize(proportion * textSize);
        // The album and camera rows go through permission requests first, while the default row
        // resets at once.
        mBinding.clSelectToAlbum.layoutListener(this::onAlbumClick);
        mBinding.clToCamera.layoutListener(this::onCameraClick);
        mBinding.clDefault.layoutListener(this::clearChatBackground);
    }

    @Override
    public void initViewObservable() {

    }

    /**
     * Resets by saving an empty path under the same key the album and camera handlers write, then
     * closes the page.
     */
    private void clearChatBackground(View view) {
        SPUtils.put(getContext(), "chatBg_" + conversationId, "");
        finish();
    }


    /**
     * Result of the album crop flow: items are filtered by ImagePickUtil.screenImageItemList and
     * only the first path is saved, matching the picker's limit of one image. A null or empty
     * filtered list returns without saving or closing, so the user stays on this page.
     */
    private void saveBackgroundFromImages(ArrayList imagePicks) {
        ArrayList<ImageItem> pickImageList = ImagePickUtil.screenImageItemList(imagePicks);
        if (pickImageList == null || pickImageList.size() == 0) {
            return;
        }
        String filePath = pickImageList.get(0).getPath();
        SPUtils.put(getContext(), "chatBg_" + conversationId, filePath);
        finish();
    }

    private void onAlbumClick(View view) {
        showAlbum();
    }

    /**
     * Camera access is requested along with storage because the picker configured in
     * startAlbumPick shows a camera tile; startAlbumPick is the callback handed to the request.
     */
    @PermissionTrace({ Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    private void showAlbum() {
        PermissionHelper
                .with(this)
                .requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, true, getString(R.string.msg_open_camera_service), this::startAlbumPick);
    }

    private void startAlbumPick() {
        // Single-image picker: images only with GIF filtered out, no preview, camera tile shown,
        // at most one item, a 1:1 crop saved to DCIM, and the cropped result delivered to
        // saveBackgroundFromImages.
        MultiPickerBuilder builder = ImagePicker.withMulti(new CustomSelectImagePresenter());
        builder.mimeTypes(MimeType.ofImage());
        builder.filterMimeTypes(MimeType.GIF);
        builder.setPreview(false);
        builder.setSelectMode(0);
        builder.showCamera(true);
        builder.setMaxCount(1);
        builder.cropStyle(2);
        builder.cropGapBackgroundColor(0);
        builder.setCropRatio(1, 1);
        builder.cropSaveInDCIM(true);
        builder.crop(ChatBackgroundActivity.this, this::saveBackgroundFromImages);

    }

    private void onCameraClick(View view) {
        toCamera();
    }

    @PermissionTrace(Manifest.permission.CAMERA)
    private void toCamera(){
        PermissionHelper
                .with(this)
                .requestPermissions(new String[]{Manifest.permission.CAMERA}, true, getString(R.string.msg_open_camera_service), this::startCameraCapture);
    }

    private void startCameraCapture() {
        // Naming the photo by the current millisecond gives each capture its own file name unless
        // two happen in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        ImagePicker.takePhoto(ChatBackgroundActivity.this, fileName, false, this::saveBackgroundFromCamera);
    }

    /**
     * Precondition: the camera result list holds at least one ImageItem, because index 0 is read
     * with no size check; its path is saved under the same key as the album result.
     */
    private void saveBackgroundFromCamera(ArrayList imagePicks) {
        // 拍照返回图片路径
        String filePath = ((ImageItem) imagePicks.get(0)).getPath();
        SPUtils.put(getContext(), "chatBg_" + conversationId, filePath);
        finish();
    }
}
