/*
 * Runs a form where the user enters a book recommendation (name, author, publisher, reason and an
 * optional square cover image) and submits it to the view model. If the injected mBean carries a
 * bizId, the form is prefilled and submitting modifies that record; otherwise submitting creates a
 * new one. Every text change re-checks whether the submit button may be enabled. A picked image is
 * size-checked, compressed with Luban and handed to the view model for upload, and LiveData
 * observers react to the upload and commit results. The reason field gets a spacer view and a
 * delayed scroll through the shared main-thread handler, and all exits pass through doBack.
 */
package com.tencent.zx.main.ui;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.common.ReadingRecommendListBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.imagepicker.CustomSelectImagePresenter;
import com.tencent.zx.base.imagepicker.ImagePickUtil;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainActivityReadingRecommendSbmitBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.ReadingRecommendVM;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.KeyboardUtils;
import com.tencent.zx.res.util.SpecialTextFilterUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.io.File;
import java.util.ArrayList;

import com.ypx.imagepicker.ImagePicker;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import org.greenrobot.eventbus.EventBus;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import androidx.lifecycle.ViewModelProvider;

/**
 * 荐书界面
 */
public class ReadingRecommendSubmitActivity extends BaseMvvmActivity<MainActivityReadingRecommendSbmitBinding, ReadingRecommendVM> {
    /**
     * Character limit applied to the name, author and publisher fields.
     */
    private final int INPUT_MAX_LENGTH = 50;
    /**
     * Height in dp of the spacer view and of the delayed scroll on phones; tablets use
     * ADD_HEIGHT_DP_PAD. Both are converted to pixels by DisplayUtil.dip2px before use.
     */
    private final int ADD_HEIGHT_DP = 200;
    private final int ADD_HEIGHT_DP_PAD = 360;
    private CommonDialog mSubmitDialog;
    /**
     * Holds the picked image path and then the compressed file's path. It is set to "" when the
     * cover is deleted, and onUploadSuccess checks it.
     */
    String mUploadPath; //本地图片路径
    /**
     * 20 MiB, which is 20,971,520 bytes; picked files of this size or larger are rejected.
     */
    private static final long MAX_IMAGE_SIZE = 1024 * 1024 * 20;
    private CommonDialog mDiscardDialog;
    /**
     * Shared by every delayed scroll. Each post first clears pending callbacks, so only the latest
     * scroll request runs.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any scroll runnable still pending so it cannot touch the binding after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Filled by the injector from the "bean" extra. When it is non-null with a non-empty bizId,
     * the screen is in edit mode.
     */
    public ReadingRecommendListBean.ReadingRecommendBean mBean;

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.main_to_recommend))
                .backListener(this::onBackClick)
                .setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        // This edit-mode test mirrors the create/modify choice in submitRecommend.
        if (mBean != null && !TextUtils.isEmpty(mBean.getBizId())) {
            mBinding.etInputName.setText(mBean.getRecommendBookName());
            mBinding.etInputAuthor.setText(mBean.getBookAuthor());
            mBinding.etInputPublisher.setText(mBean.getPublishingHouse());
            mBinding.etReason.setText(mBean.getRecommendReason());
            if (!TextUtils.isEmpty(mBean.getCoverUrl())) {
                mBinding.rivPic.setVisibility(View.VISIBLE);
                mBinding.rivDelete.setVisibility(View.VISIBLE);
                mBinding.llUpload.setVisibility(View.GONE);
                // The upload area stays disabled while a cover is shown; onDeleteCoverClick
                // enables it again.
                mBinding.rllUpload.setEnabled(false);
                ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getDefaultImageConfig(getContext()).load(API.getFileUrl(mBean.getCoverUrl())).imageView(mBinding.rivPic).build());
                // Keeps the view model's cover state in step with the displayed cover, which
                // doBack checks when deciding whether to ask for confirmation.
                mViewModel.mCoverUrl.set(mBean.getCoverUrl());
            }
            if (!TextUtils.isEmpty(mBean.getThumbnail())) {
                mViewModel.mThumbnail.set(mBean.getThumbnail());
            }
            // Shows the prefilled reason's length in the counter; for example, a 120-character
            // reason is formatted with 120.
            mBinding.tvContentLength.setText(String.format(getString(R.string.main_limit_5000_format), mBean.getRecommendReason().length()));
        }
        mBinding.rllUpload.setOnClickListener(this::onUploadClick);
        mBinding.rivDelete.setOnClickListener(this::onDeleteCoverClick);
        mBinding.cusCommitApply.setOnClickListener(this::showSubmitConfirmDialog);
        mBinding.tvCancel.setOnClickListener(this::onCancelClick);
        // Each single-line field gets a filter callback that re-evaluates the submit button, plus
        // a no-space rule with the 50-character limit.
        SpecialTextFilterUtil.filter(mBinding.etInputName, this::onInputNameChanged);
        SpecialTextFilterUtil.setInhibitInputSpaceAndMaxLength(mBinding.etInputName, INPUT_MAX_LENGTH);
        SpecialTextFilterUtil.filter(mBinding.etInputAuthor, this::onInputAuthorChanged);
        SpecialTextFilterUtil.setInhibitInputSpaceAndMaxLength(mBinding.etInputAuthor, INPUT_MAX_LENGTH);
        SpecialTextFilterUtil.filter(mBinding.etInputPublisher, this::onPublisherTextChanged);
        SpecialTextFilterUtil.setInhibitInputSpaceAndMaxLength(mBinding.etInputPublisher, INPUT_MAX_LENGTH);
        mBinding.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter with the current length, re-evaluates the button, then
                // schedules a scroll.
                mBinding.tvContentLength.setText(String.format(getString(R.string.main_limit_5000_format), s.toString().length()));
                updateSubmitBtnState();
                // Clearing first means rapid typing produces a single scroll, 100 ms after the
                // last change.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.scrollView.scrollBy(0, DisplayUtil.dip2px(DeviceUtils.isPad(ReadingRecommendSubmitActivity.this) ? ADD_HEIGHT_DP_PAD : ADD_HEIGHT_DP));
                    }
                }, 100);
            }
        });
        // Sets the initial button state after any prefill; an edit with all four fields filled
        // starts enabled.
        updateSubmitBtnState();
        KeyboardUtils.bindKeyboardListener(mBinding.llRootLayout, new KeyboardUtils.OnSoftKeyboardListener() {
            @Override
            public void onKeyboardOpen(int keyboardHeight) {
                // Only the reason field needs the spacer, since it is the one the keyboard would
                // cover.
                if (!mBinding.etReason.isFocused()) {
                    return;
                }
                // The focus listener below may already have shown the spacer, and whichever fires
                // first does the work.
                if (mBinding.viewAdd.getVisibility() == View.VISIBLE) {//避免重复调用
                    return;
                }
                // The height is set before the spacer is shown so the scroll that follows has room
                // to move.
                mBinding.viewAdd.getLayoutParams().height = DisplayUtil.dip2px(DeviceUtils.isPad(ReadingRecommendSubmitActivity.this) ? ADD_HEIGHT_DP_PAD : ADD_HEIGHT_DP);
                mBinding.viewAdd.setVisibility(View.VISIBLE);
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.scrollView.scrollBy(0, DisplayUtil.dip2px(DeviceUtils.isPad(ReadingRecommendSubmitActivity.this) ? ADD_HEIGHT_DP_PAD : ADD_HEIGHT_DP));
                    }
                }, 100);
            }

            @Override
            public void onKeyboardClose() {
                // Closing the keyboard hides the spacer whichever field was focused.
                mBinding.viewAdd.setVisibility(View.GONE);
            }
        });
        mBinding.etReason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus does nothing here; the spacer is hidden only when the keyboard
                // closes.
                if (hasFocus) {
                    if (mBinding.viewAdd.getVisibility() == View.VISIBLE) {//避免重复调用
                        return;
                    }
                    mBinding.viewAdd.getLayoutParams().height = DisplayUtil.dip2px(DeviceUtils.isPad(ReadingRecommendSubmitActivity.this) ? ADD_HEIGHT_DP_PAD : ADD_HEIGHT_DP);
                    mBinding.viewAdd.setVisibility(View.VISIBLE);
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.scrollView.scrollBy(0, DisplayUtil.dip2px(DeviceUtils.isPad(ReadingRecommendSubmitActivity.this) ? ADD_HEIGHT_DP_PAD : ADD_HEIGHT_DP));
                        }
                    }, 100);
                }
            }
        });
    }

    private void onPublisherTextChanged(String s) {
        updateSubmitBtnState();
    }

    private void openImagePicker() {
        //打开图片选择器
        MultiPickerBuilder pickerBuilder = ImagePicker.withMulti(new CustomSelectImagePresenter());
        // Accepts a single still image (GIFs are filtered out), offers the camera, and crops to a
        // 1:1 ratio saved in DCIM.
        pickerBuilder.mimeTypes(MimeType.ofImage());
        pickerBuilder.filterMimeTypes(MimeType.GIF);
        pickerBuilder.setPreview(true);
        pickerBuilder.setSelectMode(0);
        pickerBuilder.showCamera(true);
        pickerBuilder.setMaxCount(1);
        pickerBuilder.cropStyle(2);
        pickerBuilder.cropGapBackgroundColor(0);
        pickerBuilder.setCropRatio(1, 1);
        pickerBuilder.cropSaveInDCIM(true);
        // The selection is delivered to onImagesPicked.
        pickerBuilder.pick(this, this::onImagesPicked);
    }

    private void onImagesPicked(ArrayList beans) {
        //选择器回调监听
        ArrayList<ImageItem> imageItemList = ImagePickUtil.screenImageItemList(beans);
        // A cancelled or empty pick leaves the current cover untouched.
        if (imageItemList == null || imageItemList.size() == 0) return;
        ImageItem imageItem = imageItemList.get(0);
        String imagePath = imageItem.getPath();
        // For example, a 25 MiB file is 26,214,400 bytes, which is at least MAX_IMAGE_SIZE, so it
        // is rejected with a toast.
        long imageSize = FileUtil.getFileSize(new File(imagePath));
        if (imageSize >= MAX_IMAGE_SIZE) {
            ToastUtil.showToast(getString(R.string.public_max_image_size));
            return;
        }

        mUploadPath = imageItem.getPath();
        //压缩图片后上传
        Luban.Builder builder = Luban.with(this);
        builder.load(mUploadPath);
        builder.ignoreBy(1000);
        builder.setTargetDir(com.tencent.zx.api.util.FileUtil.getImagePath());
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // From here on, the compressed file replaces the picked one: it is uploaded, and
                // the same path is stored in the view model's mDeletePath.
                mUploadPath = file.getPath();
                mViewModel.uploadPic(mUploadPath);
                mViewModel.mDeletePath.set(mUploadPath);
            }

            @Override
            public void onError(Throwable e) {
                // On a compression failure nothing is uploaded, and mUploadPath keeps the
                // uncompressed path.
                ToastUtil.showToast(getString(R.string.main_image_compress_failed));
            }
        });
        builder.launch();
    }

    private void onUploadClick(View view) {
        // Requests camera and storage permissions and passes openImagePicker as the callback.
        PermissionHelper.with(this).requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, "", () -> {
            openImagePicker();
        });
    }

    /**
     * Restores the empty upload state and clears the path, the cover URL and the thumbnail, so
     * doBack no longer counts a cover.
     */
    private void onDeleteCoverClick(View view) {
        mBinding.rivPic.setVisibility(View.GONE);
        mBinding.rivDelete.setVisibility(View.GONE);
        mBinding.llUpload.setVisibility(View.VISIBLE);
        mBinding.rllUpload.setEnabled(true);
        mUploadPath = "";
        mViewModel.mCoverUrl.set("");
        mViewModel.mThumbnail.set("");
    }

    /**
     * Sends the raw field text; trimming applies only to the button check in updateSubmitBtnState.
     */
    private void submitRecommend(View view) {
        String bookName = mBinding.etInputName.getText().toString();
        String bookAutho = mBinding.etInputAuthor.getText().toString();
        String press = mBinding.etInputPublisher.getText().toString();
        String content = mBinding.etReason.getText().toString();
        // Same test as initView: with no bizId it creates a record, with one it modifies that
        // record.
        if (mBean == null || TextUtils.isEmpty(mBean.getBizId())) {
            mViewModel.createMemberRecommendBook(bookName, bookAutho, press, content);
        } else {
            mViewModel.modifyMemberRecommendBook(mBean.getBizId(), bookName, bookAutho, press, content);
        }
    }

    private void showSubmitConfirmDialog(View view) {
        // Stops repeated taps from stacking several confirmation dialogs.
        if (mSubmitDialog != null && mSubmitDialog.isShowing()) {
            return;
        }
        // Confirming the dialog runs submitRecommend.
        mSubmitDialog = new CommonDialog(this, getString(R.string.main_confirm_submit_title),
                getString(R.string.main_confirm_submit_content), this::submitRecommend);

        mSubmitDialog.show();
    }

    private void onCancelClick(View view) {
        doBack();
    }

    private void onInputNameChanged(String str) {
        updateSubmitBtnState();
    }

    private void onUploadSuccess(Boolean isSuccess) {
        // Requiring a non-empty mUploadPath means a success that arrives after the cover was
        // deleted does not show the cover again.
        if (isSuccess && !TextUtils.isEmpty(mUploadPath)) {
            mBinding.rivPic.setVisibility(View.VISIBLE);
            mBinding.rivDelete.setVisibility(View.VISIBLE);
            mBinding.llUpload.setVisibility(View.GONE);
            mBinding.rllUpload.setEnabled(false);
            // Displays the server-side cover URL held by the view model, not the local file.
            ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getDefaultImageConfig(getContext()).load(API.getFileUrl(mViewModel.mCoverUrl.get())).imageView(mBinding.rivPic).build());
        }
    }

    private void onCommitSuccess(Boolean isSuccess) {
        if (isSuccess) {
            // Posts a refresh event carrying true so listening screens can reload the list, then
            // closes this screen.
            BaseEvent baseEvent = new BaseFragmentEvent<>(EventCode.MainCode.READ_RECOMMEND_REFRESH);
            baseEvent.setData(true);
            EventBus.getDefault().post(baseEvent);
            finish();
        }
    }

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_reading_recommend_sbmit;
    }

    @Override
    public boolean isSoftInputModeToAdjustPan() {
        return false;
    }

    @Override
    public int onBindVariableId() {
        // Binds the view model to the layout's viewModel variable.
        return com.tencent.zx.main.BR.viewModel;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public Class<ReadingRecommendVM> onBindViewModel() {
        return ReadingRecommendVM.class;
    }

    @Override
    public void initViewObservable() {
        // The upload result drives the cover display, and the commit result drives the
        // refresh-and-close step.
        mViewModel.mUploadSuccess.observe(this, isSuccess -> onUploadSuccess(isSuccess));
        mViewModel.mCommitSuccess.observe(this, isSuccess -> onCommitSuccess(isSuccess));
    }

    /**
     * Exit path shared by the toolbar back, the cancel button and the hardware back key.
     */
    private void doBack() {
        String bookName = mBinding.etInputName.getText().toString();
        String bookAutho = mBinding.etInputAuthor.getText().toString();
        String press = mBinding.etInputPublisher.getText().toString();
        String content = mBinding.etReason.getText().toString();
        // Any typed text or a cover triggers the discard prompt. For example, an author of "X"
        // alone shows the dialog, and all fields empty finishes at once. The check is untrimmed,
        // so a reason made only of spaces also prompts.
        if (!TextUtils.isEmpty(bookName) || !TextUtils.isEmpty(bookAutho) || !TextUtils.isEmpty(press) || !TextUtils.isEmpty(mViewModel.mCoverUrl.get()) || !TextUtils.isEmpty(content)) {
            showDeleteConfirmDialog();
        } else {
            finish();
        }
    }

    private void onBackClick(View view) {
        doBack();
    }

    private void showDeleteConfirmDialog() {
        if (mDiscardDialog != null && mDiscardDialog.isShowing()) {
            return;
        }
        mDiscardDialog = new CommonDialog(this, getString(R.string.main_confirm_quit_title),
                getString(R.string.main_confirm_quit), this::onDiscardConfirmed);

        mDiscardDialog.show();
    }

    private void onDiscardConfirmed(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key-down routes it through doBack instead of letting the system close
        // the screen directly.
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Enables submit only when all four trimmed fields are non-empty; the cover is optional. For
     * example, a reason of only spaces trims to empty and keeps the button disabled.
     */
    private void updateSubmitBtnState() {
        String bookName = mBinding.etInputName.getText().toString().trim();
        String bookAutho = mBinding.etInputAuthor.getText().toString().trim();
        String press = mBinding.etInputPublisher.getText().toString().trim();
        String content = mBinding.etReason.getText().toString().trim();
        if (TextUtils.isEmpty(bookName) || TextUtils.isEmpty(bookAutho) || TextUtils.isEmpty(press) || TextUtils.isEmpty(content)) {
            mBinding.cusCommitApply.setEnabled(false);
        } else {
            mBinding.cusCommitApply.setEnabled(true);
        }
    }

    /**
     * Like the other field callbacks, it ignores the passed text and re-reads every field.
     */
    private void onInputAuthorChanged(String s) {
        updateSubmitBtnState();
    }
}
