/*
 * Lets the user write a notice title and rich content, insert an uploaded image into the content,
 * and submit the notice. An image pick goes through a permission request, a one-image picker with
 * a square crop, a file-size check and a decode scaled to the editor's width. The view model's
 * upload-success event then inserts an img tag with an image span at the cursor. Commit checks the
 * title, non-empty content and a 5000-character limit on the HTML-rendered text, asks for
 * confirmation, and sends the content through an img-tag filter. On success it sets a result code,
 * posts an event and finishes.
 */
package com.tencent.zx.group.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.aspect.permission.PermissionTrace;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imagepicker.CustomSelectImagePresenter;
import com.tencent.zx.base.imagepicker.ImagePickUtil;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AndroidBug5497Workaround;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.HtmlUtils;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.ActivityAddSelfGroupNoticeBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.AddSelfGroupNoticeVM;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.io.File;
import java.util.ArrayList;

import com.ypx.imagepicker.ImagePicker;
import org.greenrobot.eventbus.EventBus;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import androidx.lifecycle.ViewModelProvider;

public class AddSelfGroupNoticeActivity extends BaseMvvmActivity<ActivityAddSelfGroupNoticeBinding, AddSelfGroupNoticeVM> {

    /**
     * Content editor width in pixels, used as the target width when a picked image is decoded. It
     * stays 0 until the posted read in initView runs.
     */
    private int mContentWidth;

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.group_add_self_notices_title)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        AndroidBug5497Workaround.assistActivity(this);

        // Applies fixed sp sizes: 17 for the labels and inputs, 12 for the two length counters.
        AutiSizeUtils.getInstance()
                .getSP(getContext())
                .spSize(mBinding.tvTitle, TEXT_SIZE_VALUE)
                .spSize(mBinding.etInputTitle, TEXT_SIZE_VALUE)
                .spSize(mBinding.tvTitleLength, TEXT_SMALL_SIZE_VALUE)
                .spSize(mBinding.tvContent, TEXT_SIZE_VALUE)
                .spSize(mBinding.tvContentLength, TEXT_SMALL_SIZE_VALUE)
                .spSize(mBinding.etInputContent, TEXT_SIZE_VALUE);

        // groupId is filled from the "groupID" route extra by the generated injector, and this
        // copies it into the view model.
        mViewModel.mGroupId.setValue(groupId);

        // Consumes editor actions that come with an Enter key event. IME actions that arrive with
        // a null event are not consumed.
        mBinding.etInputTitle.setOnEditorActionListener((view, keyCode, event) -> {
            //回车键
            return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        });

        mBinding.etInputTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length followed by the limit text, so 12 typed characters show
                // "12" plus the group_limit_50 string.
                mBinding.tvTitleLength.setText(editable.toString().length() + getResources().getString(R.string.group_limit_50));
            }
        });

        mBinding.rtvCommit.setOnClickListener(this::confirmCommit);

        mBinding.ivUpload.setOnClickListener(this::onUploadClick);

        // Posted so the width is read after layout. A direct call here could read 0, before the
        // view is measured.
        mBinding.etInputContent.post(this::refreshContentWidth);
    }

    @Override
    public void initViewObservable() {
        // The Boolean sent with an upload success is not checked. Each event inserts whatever
        // bitmap and path the view model holds at that moment.
        mViewModel.mUploadSuccess.observe(this, this::insertImageSpan);
        mViewModel.mCommitSuccess.observe(this, this::onCommitSuccess);
    }

    private void confirmCommit(View view) {
        // The title passes with any character, whitespace included, while the content needs a
        // non-space character after trimming.
        if (mBinding.etInputTitle.getText().length() == 0) {
            ToastUtil.showToast(getResources().getString(R.string.group_please_input_title));
        } else if (mBinding.etInputContent.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(getResources().getString(R.string.group_please_input_content_public));
        } else {
            // Spaces are removed, and the text is wrapped in the paragraph tag strings and parsed
            // as HTML, so inserted img markup counts as a single replacement character toward the
            // 5000 limit instead of its full tag text.
            String temp = mBinding.etInputContent.getText().toString().trim().replace(" ", "");
            CharSequence charSequence = Html.fromHtml(getString(R.string.group_p_tag_start) + temp + getString(R.string.group_p_tag_end));
            if (charSequence.toString().trim().replace(" ", "").length() > MAX_CONTENT_LENGTH_5000) {
                ToastUtil.showToast(getResources().getString(R.string.group_content_max_length));
            } else {
                // Submission happens only through the dialog's confirm callback, which calls
                // submitNotice.
                CommonDialog dialog = new CommonDialog(this, getString(R.string.group_confirm_commit_self_notice), this::submitNotice);
                dialog.show();
            }
        }
    }

    private void refreshContentWidth() {
        mContentWidth = mBinding.etInputContent.getWidth();
    }

    /**
     * Inserts the literal text <img src="…" /> at the cursor with an ImageSpan over its whole
     * length. The editor shows the bitmap, while the underlying text keeps the HTML tag that the
     * length check parses and submitNotice filters. mBitMap and mUrl must be set before the upload
     * event fires.
     */
    private void insertImageSpan(Boolean isUploaded) {
        ImageSpan imageSpan = new ImageSpan(this, mViewModel.mBitMap.getValue());
        String imgStr = "<img src=\"" + mViewModel.mUrl.getValue() + "\" />";
        SpannableString spannableString = new SpannableString(imgStr);

        spannableString.setSpan(imageSpan, 0, imgStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int selectionStart = mBinding.etInputContent.getSelectionStart();

        mBinding.etInputContent.getEditableText().insert(selectionStart, spannableString);
    }

    private void onCommitSuccess(Boolean isCommit) {
        if (isCommit) {
            // The result code tells SelfGroupNoticeListActivity that a notice was added. The
            // posted event carries the current time in milliseconds as its string payload.
            setResult(SelfGroupNoticeListActivity.RESULT_ADD_NOTICE);
            BaseEvent event = new BaseEvent<>(EventCode.MsgCode.MSG_ADD_SELF_GROUP_NOTICE, String.valueOf(System.currentTimeMillis()));
            EventBus.getDefault().post(event);
            finish();
        }
    }

    /**
     * Limits: 5000 characters of rendered content and 20 * 1024 * 1024 = 20,971,520 bytes per
     * image file, rejected at or above that size.
     */
    private final int MAX_CONTENT_LENGTH_5000 = 5000;
    private static final long     MAX_IMAGE_SIZE         = (long) (20 * 1024 * 1024);
    private static final int      TEXT_SIZE_VALUE        = 17;
    private static final int      TEXT_SMALL_SIZE_VALUE  = 12;

    private void onUploadClick(View v) {
        showAlbum();
    }

    private void onImagesSelected(ArrayList<ImageItem> items) {
        // Only the first item of the filtered list is used, and a null or empty filtered list
        // returns with no change.
        ArrayList<ImageItem> imageItemList = ImagePickUtil.screenImageItemList(items);
        if (imageItemList == null || imageItemList.size() == 0) return;
        String filePath = imageItemList.get(0).getPath();
        if (FileUtil.getFileSize(new File(filePath)) >= MAX_IMAGE_SIZE) {
            ToastUtil.showToast(getString(R.string.group_max_image_size));
            return;
        }
        // The bitmap and path are stored before the upload starts, because the upload-success
        // observer reads both values when it inserts the image span.
        mViewModel.mBitMap.setValue(decodeFile(filePath, mContentWidth));
        mViewModel.mUrl.setValue(filePath);
        mViewModel.uploadPic();
    }

    private void openImagePicker() {
        // Configures one image at most, GIFs excluded, camera and preview enabled, and a 1:1 crop
        // saved to DCIM. The picked items are passed to onImagesSelected.
        MultiPickerBuilder picker = ImagePicker.withMulti(new CustomSelectImagePresenter());
        picker.mimeTypes(MimeType.ofImage());
        picker.filterMimeTypes(MimeType.GIF);
        picker.setPreview(true);
        picker.setSelectMode(0);
        picker.showCamera(true);
        picker.setMaxCount(1);
        picker.cropStyle(2);
        picker.cropGapBackgroundColor(0);
        picker.setCropRatio(1, 1);
        picker.cropSaveInDCIM(true);
        picker.pick(this, this::onImagesSelected);
    }

    /**
     * Reads only the image bounds first. When the image is wider than contentWidth, it then
     * decodes with an integer sample size of rawWidth / contentWidth, and otherwise with 1. For
     * example, 3000 px into a 1080 px box gives 3000 / 1080 = 2, so the bitmap is 1500 px wide.
     * The platform decoder rounds any sample size down to a power of two.
     */
    public static Bitmap decodeFile(String pathName, int contentWidth) {
        // 设置成了true,不占用内存，只获取bitmap宽高
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opt);
        int rawWidth = opt.outWidth;
        BitmapFactory.Options decodeOpt = new BitmapFactory.Options();
        decodeOpt.inSampleSize = rawWidth > contentWidth ? rawWidth / contentWidth : 1;
        opt.inJustDecodeBounds = false;
        Bitmap decodeFile;
        // If the sampled decode throws, it retries with the bounds options object, which now has
        // inJustDecodeBounds cleared and no sample size set, so the image decodes at full size.
        try {
            decodeFile = BitmapFactory.decodeFile(pathName, decodeOpt);
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                opt.inBitmap = null;
            }
            decodeFile = BitmapFactory.decodeFile(pathName, opt);
        }
        return decodeFile;
    }

    @PermissionTrace({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    private void showAlbum() {
        // The picker opens only from the callback passed to the camera and storage permission
        // request.
        PermissionHelper.with(this)
                .requestPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, "", () -> {
                    openImagePicker();
                });
    }

    private void submitNotice(View view) {
        String content = mBinding.etInputContent.getText().toString();
        String title = mBinding.etInputTitle.getText().toString();
        // The raw editor text still contains the inserted img markup and goes through
        // HtmlUtils.filterImgTag before it is sent. The title is sent as typed.
        mViewModel.createAppointmentGroupNotice(title, HtmlUtils.filterImgTag(content));
    }

    @Override
    public boolean isSoftInputModeToAdjustPan() {
        return false;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return AddSelfGroupNoticeVM.class;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_add_self_group_notice;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    /**
     * Filled from the "groupID" route extra by the generated injector.
     */
    public String groupId;
}
