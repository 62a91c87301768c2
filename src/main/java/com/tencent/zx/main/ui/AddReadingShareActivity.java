/*
 * Screen for writing a reading-share post with a title, body text and either images or one video.
 * It creates a new post, or edits one when isEdit and editBean arrive through the Intent. Text
 * watchers and picker callbacks rebuild mImages, the observable list behind the grid adapter, and
 * re-evaluate which of the save and commit buttons are enabled. Saving or confirming a submit runs
 * uploadCommit: pending images are compressed and batch-uploaded through the view model, or a
 * pending video is published through TXUGCPublish. Once mUploadSuccess reports true,
 * onUploadSuccess marks the items uploaded and calls doCommit, which creates or modifies the post.
 * Video picking needs the signature that initData asks the view model for.
 */
package com.tencent.zx.main.ui;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableArrayList;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.dto.common.ReadingShareListBean;
import com.tencent.zx.api.dto.common.UploadPhotoBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imagepicker.CustomSelectImagePresenter;
import com.tencent.zx.base.imagepicker.ImagePickUtil;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AndroidBug5497Workaround;
import com.tencent.zx.res.util.BitmapUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.UploadPhotoAdapter;
import com.tencent.zx.main.databinding.MainActivityAddReadingShareBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.AddReadingShareVM;
import com.tencent.zx.main.videoupload.TXUGCPublish;
import com.tencent.zx.main.videoupload.TXUGCPublishTypeDef;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.DoubleClickUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.SpecialTextFilterUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.tencent.zx.res.view.dialog.base.BaseDialog;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observer;
import com.ypx.imagepicker.ImagePicker;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import io.reactivex.Observable;
import androidx.lifecycle.ViewModelProvider;

public class AddReadingShareActivity extends BaseMvvmActivity<MainActivityAddReadingShareBinding, AddReadingShareVM> implements TXUGCPublishTypeDef.ITXVideoPublishListener {

    private static final int TEXT_SMALL_SIZE_VALUE = 12;
    private static final int TEXT_SIZE_VALUE = 17;
    /**
     * Limit for a chosen video as measured by FileUtil.getFileSize; a file at or above it is
     * rejected in onVideoSelected and nothing is added.
     */
    private static final long MAX_VIDEO_SIZE = 100000000L;
    /**
     * Limit for each picked image; if any one image reaches it, the whole selection is dropped and
     * the grid stays as it was.
     */
    private static final long MAX_IMAGE_SIZE = 20000000L;
    public final static int DP_40 = 40;
    public final static int DP_50 = 50;
    public final static int DP_150 = 150;
    /**
     * Title length cap handed to SpecialTextFilterUtil; the counter label shows the current length
     * followed by the main_limit_50 suffix.
     */
    private final int INPUT_MAX_LENGTH = 50;
    UploadPhotoAdapter imgsAdapter = null;
    /**
     * Grid contents: real image or video entries plus at most one trailing placeholder (isDefault)
     * that opens the picker; imgsAdapter is built over this list, so edits here drive what the
     * grid shows.
     */
    ObservableArrayList<UploadPhotoBean> mImages = new ObservableArrayList<>();
    /**
     * Filled from the view model's mSignature LiveData and empty until then; toSelectVideo refuses
     * to open while it is empty, and beginUpload sends it as the publish signature.
     */
    private String mSignature = "";
    /**
     * Set by the ARouter injector from the Intent before initView runs initEditData.
     */
    public boolean isEdit;
    public ReadingShareListBean.ReadingShareBean editBean;
    private boolean isUploadImage = true;
    /**
     * Both dialogs are kept so a repeated tap while one is showing returns early instead of
     * stacking a second dialog.
     */
    private CommonDialog mDiscardDialog;
    private CommonDialog mSubmitDialog;
    /**
     * True after the commit button, false after save; doCommit passes its negation to the view
     * model, so both buttons share one upload path and differ only in that flag.
     */
    private boolean isClickCommit;

    @Override
    public Class onBindViewModel() {
        return AddReadingShareVM.class;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_add_reading_share;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        super.initData();
        // Requested at startup so the signature is likely present by the time the user opens the
        // video picker.
        mViewModel.getSignature();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.main_reading_share))
                .backListener(this::onBackClick)
                .setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        //主要是解决android:windowSoftInputMode="adjustResize"不好使的问题。这一句代码是让布局主动适应软键盘的改变
        AndroidBug5497Workaround.assistActivity(this);

        //照片展示
        initPhotoView();

        //不允许换行
        mBinding.etInputTitle.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        //禁止输入中文半角空格 和最大输入长度限制
        SpecialTextFilterUtil.setInhibitInputSpaceAndMaxLength(mBinding.etInputTitle, INPUT_MAX_LENGTH);

        mBinding.etInputTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //过滤表情符号
                Pattern emoji = Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher emojiMatcher = emoji.matcher(s.toString());
                String content = s.toString();
                if (emojiMatcher.find()) {
                    content = emojiMatcher.replaceAll("");
                    mBinding.etInputTitle.setText(content);
                    mBinding.etInputTitle.setSelection(mBinding.etInputTitle.getText().length());
                }
                // Reads the field after any stripping, so the counter shows the cleaned length,
                // for example 12 followed by the limit suffix.
                mBinding.tvTitleLength.setText(mBinding.etInputTitle.getText().length() + getResources().getString(R.string.main_limit_50));
                // mImages.size() includes a trailing placeholder, but a placeholder is only
                // present next to at least one real item, so the count stays non-zero exactly when
                // media is attached.
                commitAndSaveBtnEnableState(mImages.size());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBinding.etInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so spaces count toward the displayed length.
                mBinding.tvContentLength.setText(s.toString().length() + getResources().getString(R.string.main_limit_5000));
                commitAndSaveBtnEnableState(mImages.size());
            }
        });

        mBinding.rllUpload.setOnClickListener(this::onUploadClick);
        mBinding.rtvCancel.setOnClickListener(this::onCancelClick);
        mBinding.rtvSave.setOnClickListener(this::onSaveClick);
        mBinding.rtvCommit.setOnClickListener(this::onCommitClick);

        //编辑
        initEditData();

        //适配pad，调大+号
        uploadBtnSizeForPad();

        // Covers the new-post case, where both fields are empty and both buttons start disabled.
        commitAndSaveBtnEnableState(mImages.size());
    }

    @Override
    public void initViewObservable() {
        // The signature, commit result and upload result all arrive asynchronously from the view
        // model and are handled by the methods below.
        mViewModel.mSignature.observe(this, this::setSignature);

        mViewModel.commitSuccess.observe(this, this::onCommitSuccess);
        mViewModel.mUploadSuccess.observe(this, this::onUploadSuccess);
    }

    private void uploadBtnSizeForPad() {
        // On tablets the large upload button grows to 150dp square with a 50dp icon placed 40dp
        // from its top.
        if (DeviceUtils.isPad(this)) {
            LinearLayout.LayoutParams upLayoutParams = (LinearLayout.LayoutParams) mBinding.rllUpload.getLayoutParams();
            LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) mBinding.ivUploadImg.getLayoutParams();
            upLayoutParams.width = DisplayUtil.dip2px(DP_150);
            upLayoutParams.height = DisplayUtil.dip2px(DP_150);
            imageLayoutParams.width = DisplayUtil.dip2px(DP_50);
            imageLayoutParams.height = DisplayUtil.dip2px(DP_50);
            imageLayoutParams.topMargin = DisplayUtil.dip2px(DP_40);
            mBinding.rllUpload.setLayoutParams(upLayoutParams);
            mBinding.ivUploadImg.setLayoutParams(imageLayoutParams);
        }
    }

    @Override
    public boolean isSoftInputModeToAdjustPan() {
        return false;
    }

    //照片列表初始化
    private void initPhotoView() {
        imgsAdapter = new UploadPhotoAdapter(this, mImages);
        // Three-column grid, matching the nine-image maximum as three rows of three.
        mBinding.rcvImgs.setLayoutManager(new ZGridLayoutManager(this, 3));
        mBinding.rcvImgs.setAdapter(imgsAdapter);
        // Registers a change callback built for imgsAdapter so later adds and removes on mImages
        // reach the grid without explicit notify calls here.
        mImages.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(imgsAdapter));
        mBinding.rcvImgs.addItemDecoration(new GridItemDecoration.Builder(getContext())
                .color(R.color.public_color_white)
                .size(DisplayUtil.dip2px(20f))
                .showLastDivider(true)
                .build());
        // Delete icons and both upload-placeholder variants report clicks through the child-click
        // listener below.
        imgsAdapter.addChildClickViewIds(R.id.riv_delete, R.id.rll_upload, R.id.rll_upload_pad);
        imgsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The same position is used to remove from fileJsonBeans (only for already uploaded
            // items) and from mLastImageview, so those lists are expected to keep the same order
            // as mImages.
            if (view.getId() == R.id.riv_delete) {//删除
                if (mImages.get(position).isUpload()) {
                    if (mViewModel.fileJsonBeans != null && mViewModel.fileJsonBeans.size() > 0) {
                        mViewModel.fileJsonBeans.remove(position);
                    }
                }
                if (mLastImageview != null && mLastImageview.size() > 0) {
                    mLastImageview.remove(position);
                }
                mImages.remove(position);

                //删除后只剩默认项时，移除默认项
                if (mImages.size() == 1 && mImages.get(mImages.size() - 1).isDefault()) {
                    mImages.remove(mImages.size() - 1);//删除默认的上传项
                }
                commitAndSaveBtnEnableState(mImages.size());
                photoBtnVisible(mImages.size());
            } else if (view.getId() == R.id.rll_upload) {
                // Select type "2" is video and anything else is treated as images, so tapping the
                // placeholder reopens the picker for the kind already chosen.
                if (TextUtils.equals(imgsAdapter.getSelectType(), "2")) {
                    toSelectVideo();
                } else {
                    toSelectImage();
                }
            } else if (view.getId() == R.id.rll_upload_pad) {
                if (TextUtils.equals(imgsAdapter.getSelectType(), "2")) {
                    toSelectVideo();
                } else {
                    toSelectImage();
                }
            }
        });
    }

    private void onUploadClick(View ignored) {
        showUploadDialog();
    }

    private void onCancelClick(View v) {
        doBack();
    }

    private void onSaveClick(View v) {
        // Ignores a second tap in quick succession so the upload does not start twice.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        isClickCommit = false;
        String title = mBinding.etInputTitle.getText().toString().trim();
        String content = mBinding.etInputContent.getText().toString().trim();
        // Save needs only a title; an empty body is allowed here, unlike the commit path.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.toastShortMessage(getString(R.string.main_share_title_empty));
        } else {
            mViewModel.title.setValue(title);
            mViewModel.content.setValue(content);
            uploadCommit();
        }
    }

    private void onCommitClick(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        isClickCommit = true;
        String title = mBinding.etInputTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.toastShortMessage(getString(R.string.main_share_title_empty));
        } else {
            // The body is sent untrimmed on commit. Whitespace-only text such as "   " is
            // rejected, while an empty body passes, because the commit button is only enabled then
            // if media is attached.
            String content = mBinding.etInputContent.getText().toString();
            if (content.length() > 0 && content.trim().length() == 0) {
                ToastUtil.toastShortMessage(getString(R.string.main_share_content_empty_new));
                return;
            }
            mViewModel.title.setValue(title);
            mViewModel.content.setValue(content);
            //弹框提交
            if (mSubmitDialog != null && mSubmitDialog.isShowing()) {
                return;
            }
            mSubmitDialog = new CommonDialog(AddReadingShareActivity.this,
                    getString(R.string.main_confirm_submit_title),
                    getString(R.string.main_confirm_submit_content), this::onConfirmSubmit);
            mSubmitDialog.show();
        }
    }

    private void onConfirmSubmit(View view) {
        uploadCommit();
    }

    final void commitAndSaveBtnEnableState(int size) {
        //提交按钮状态
        String content = mBinding.etInputContent.getText().toString().trim();
        String title = mBinding.etInputTitle.getText().toString().trim();
        // Example: title "a", empty body, no media gives commit disabled and save enabled; adding
        // one image enables commit as well.
        boolean commitEnable = !TextUtils.isEmpty(title) && (!TextUtils.isEmpty(content) || size > 0);
        boolean saveEnable = !TextUtils.isEmpty(title);
        mBinding.rtvCommit.setEnabled(commitEnable);
        mBinding.rtvSave.setEnabled(saveEnable);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 读书分享发布成功回调
    ///////////////////////////////////////////////////////////////////////////
    private void setSignature(String signature) {
        this.mSignature = signature;
    }

    private void onCommitSuccess(Boolean isSuccess) {
        if (isSuccess) {
            // On success the caller gets RESULT_ADD_REFRESH and other screens get the
            // READ_SHARE_EDIT_SUCCESS event before this screen closes; a false value leaves the
            // screen open.
            setResult(ReadingShareActivity.RESULT_ADD_REFRESH);
            BaseEvent event = new BaseFragmentEvent<>(EventCode.MainCode.READ_SHARE_EDIT_SUCCESS);
            event.setData(true);
            EventBus.getDefault().post(event);
            finish();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 上传成功回调
    ///////////////////////////////////////////////////////////////////////////
    private void onUploadSuccess(Boolean isUpload) {
        if (isUpload) {
            // Marks every real item as uploaded so a later uploadCommit skips them; placeholders
            // are left untouched.
            for (UploadPhotoBean photoBean : mImages) {
                if (!photoBean.isDefault()) {
                    photoBean.setUpload(true);
                }
            }
            //执行提交
            doCommit();
        }
    }

    private void onBackClick(View view) {
        doBack();
    }

    private void onQuitConfirm(View view) {
        finish();
    }

    private void doBack() {
        String title = mBinding.etInputTitle.getText().toString().trim();
        String content = mBinding.etInputContent.getText().toString().trim();
        //输入框中是否有内容
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && mImages.size() == 0) {
            finish();
        } else {
            showDeleteConfirmDialog();
        }
    }

    private void doCommit() {
        //编辑？还是新的
        if (isEdit) {//编辑，走提交
            // Edit mode uses editBean's bizId to modify the existing post, while the other branch
            // creates one; the second argument is true for save and false for commit.
            mViewModel.modifyReadingShare(editBean.getBizId(), !isClickCommit);
        } else {
            mViewModel.createReadingShare(!isClickCommit);
        }
    }

    //删除确认
    private void showDeleteConfirmDialog() {
        if (mDiscardDialog != null && mDiscardDialog.isShowing()) {
            return;
        }
        mDiscardDialog = new CommonDialog(AddReadingShareActivity.this, getString(R.string.main_confirm_quit_title), getString(R.string.main_confirm_quit), this::onQuitConfirm);
        mDiscardDialog.show();
    }

    /**
     * 编辑的时候赋值
     */
    private void initEditData() {
        // Both the flag and the bean are required; without the bean the screen behaves as a new
        // post.
        if (isEdit && editBean != null) {
            mBinding.etInputTitle.setText(editBean.getTitle());
            mBinding.etInputContent.setText(editBean.getContent());
            if (!TextUtils.isEmpty(editBean.getFileJson())) {
                List<FileJsonBean> fileJsonBeans = JsonUtils.getList(editBean.getFileJson(), FileJsonBean.class);
                if (fileJsonBeans.size() > 0) {
                    // The post's stored type drives both the adapter's select type and the view
                    // model's fileType, so later picks and uploads keep the same media kind.
                    imgsAdapter.setSelectType("" + editBean.getType());
                    //1:图片,2:视频
                    mViewModel.fileType.setValue("" + editBean.getType());
                    for (int i = 0; i < fileJsonBeans.size(); i++) {
                        boolean isImage = TextUtils.equals("" + editBean.getType(), "1");
                        FileJsonBean fileJsonBean = fileJsonBeans.get(i);
                        UploadPhotoBean photoBean = new UploadPhotoBean();
                        // Existing files are marked uploaded so uploadCommit does not send them
                        // again.
                        photoBean.setUpload(true);
                        photoBean.setType("" + editBean.getType());
                        if (isImage) {
                            photoBean.setOriginalUrl(fileJsonBean.getOriginal());
                            photoBean.setUrl(fileJsonBean.getThumbnail());
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = fileJsonBean.getThumbnail();
                            imageItem.mimeType = "image/jpeg";
                            // Recorded in mLastImageview so the image picker shows them as already
                            // chosen when reopened.
                            mLastImageview.add(imageItem);
                        } else {
                            photoBean.setUrl(fileJsonBean.getVideoUrl());
                            photoBean.setCoverUrl(fileJsonBean.getVideoCover());
                            photoBean.setId(fileJsonBean.getVideoId());
                        }
                        mImages.add(photoBean);
                        // Appended in the same order as mImages, which the delete handler relies
                        // on when removing by position.
                        mViewModel.fileJsonBeans.add(fileJsonBean);
                    }
                    // Adds the trailing placeholder after the loaded items, and switches from the
                    // large button to the grid.
                    photoBtnVisible(mImages.size());
                }
            }
        }
    }

    //上传类型
    private void showUploadDialog() {
        // showUploadTypeDialog is passed as the callback of the camera and storage permission
        // request, so the type dialog is opened from there rather than directly.
        PermissionHelper.with()
                .requestPermissions(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, true, "", this::showUploadTypeDialog);
    }

    private void showUploadTypeDialog() {
        // Bottom sheet limited to 80% of screen height, rebuilt on each open because it is
        // destroyed on dismiss.
        new BaseDialog(this)
                .setScreenHeightAspect(this, 0.8f)
                .popupPosition(PopupPosition.Bottom)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {

                    @Override
                    public int getImplLayoutId() {
                        return R.layout.main_dialog_layout_upload;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        //视频
                        findViewById(R.id.tv_upload_video).setOnClickListener(this::onVideoOptionClick);
                        //图片
                        findViewById(R.id.tv_upload_image).setOnClickListener(this::onImageOptionClick);
                        //取消
                        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelOptionClick);
                    }

                    private void onImageOptionClick(View v) {
                        // Sets the select type before picking so photoBtnVisible and
                        // uploadImageOrVideo treat the result as images.
                        imgsAdapter.setSelectType("1");
                        toSelectImage();
                        dismiss();
                    }

                    private void onCancelOptionClick(View v) {
                        dismiss();
                    }

                    private void onVideoOptionClick(View v) {
                        imgsAdapter.setSelectType("2");
                        toSelectVideo();
                        dismiss();
                    }
                })
                .show();
    }

    /**
     * Selection the image picker shows as already chosen; onImagesSelected merges each new pick
     * into it and rebuilds mImages from it.
     */
    private ArrayList<ImageItem> mLastImageview = new ArrayList<>();

    /**
     * 选择照片
     */
    final void toSelectImage() {
        MultiPickerBuilder imagePicker = ImagePicker.withMulti(new CustomSelectImagePresenter());
        imagePicker.mimeTypes(MimeType.ofImage());
        // GIFs are excluded from the image choices.
        imagePicker.filterMimeTypes(MimeType.GIF);
        imagePicker.setSelectMode(0);
        imagePicker.showCamera(true);
        // Nine matches the placeholder limit in photoBtnVisible, so a full grid shows no add
        // button.
        imagePicker.setMaxCount(9);
        imagePicker.cropStyle(2);
        imagePicker.cropGapBackgroundColor(0);
        // Cropping is configured with a fixed 1:1 ratio.
        imagePicker.setCropRatio(1, 1);
        imagePicker.cropSaveInDCIM(true);
        //回显已选图片
        imagePicker.setLastImageList(mLastImageview);
        imagePicker.pick(this, this::onImagesSelected);
    }

    private void onImagesSelected(ArrayList<ImageItem> imageItems) {
        // A cancelled or empty pick changes nothing.
        if (imageItems == null || imageItems.size() == 0) return;
        //判断大小
        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem imageItem = imageItems.get(i);
            String imagePath = imageItem.getPath();
            if (FileUtil.getFileSize(new File(imagePath)) >= MAX_IMAGE_SIZE) {
                ToastUtil.toastShortMessage(getString(R.string.main_max_image_size));
                return;
            }
        }
        boolean needRemove;
        //如果是删除缩略图，这里不应该判断需要移除的图片
        for (Iterator<ImageItem> itOld = mLastImageview.iterator(); itOld.hasNext(); ) {
            ImageItem oldImageItem = itOld.next();
            if (oldImageItem.path.contains("thumbnail")) continue;
            needRemove = true;
            for (ImageItem newImageItem : imageItems) {
                if (TextUtils.equals(oldImageItem.path, newImageItem.path)) {
                    needRemove = false;
                    break;
                }
            }
            if (needRemove) {
                itOld.remove();
            }
        }
        //防止重复添加
        for (Iterator<ImageItem> itInsert = imageItems.iterator(); itInsert.hasNext(); ) {
            ImageItem imageItem = itInsert.next();
            needRemove = false;
            for (ImageItem image : mLastImageview) {
                if (TextUtils.equals(imageItem.path, image.path)) {
                    needRemove = true;
                    break;
                }
            }
            if (needRemove) {
                itInsert.remove();
            }
        }

        // Example: 3 kept plus 8 new gives 11, cut to the first 9 (all 3 kept, first 6 new); a
        // pick of 9 or more replaces the kept list entirely.
        if (imageItems.size() < 9) {
            ArrayList<ImageItem> imageItemArrayList = new ArrayList<>();
            imageItemArrayList.addAll(mLastImageview);
            imageItemArrayList.addAll(imageItems);
            if (imageItemArrayList.size() > 9) {
                ArrayList<ImageItem> newImageItems = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    newImageItems.add(imageItemArrayList.get(i));
                }
                mLastImageview = newImageItems;
            } else {
                mLastImageview = imageItemArrayList;
            }
        } else {
            mLastImageview = imageItems;
        }

        // The grid is cleared and rebuilt from the merged list; when the merged list is empty,
        // nothing is cleared.
        if (mLastImageview.size() > 0) {
            //每次选择都清有数据，重新初始化
            imgsAdapter.setList(null);
            mImages.clear();
        }

        for (int i = 0; i < mLastImageview.size(); i++) {
            UploadPhotoBean imageBean = new UploadPhotoBean();
            String imagePath = mLastImageview.get(i).getPath();
            imageBean.setUri(mLastImageview.get(i).getUri());
            imageBean.setUrl(imagePath);
            // Entries with "thumbnail" in their path count as already uploaded; every other entry
            // is left for uploadCommit to compress and send.
            imageBean.setUpload(imagePath.contains("thumbnail"));//不包含缩略图在上传
            mImages.add(imageBean);
        }
        photoBtnVisible(mLastImageview.size());
        commitAndSaveBtnEnableState(mLastImageview.size());
    }

    final void toSelectVideo() {
        if (TextUtils.isEmpty(mSignature)) {
            ToastUtil.toastShortMessage(getString(R.string.main_please_get_signture));
            return;
        }
        MultiPickerBuilder imagePicker = ImagePicker.withMulti(new CustomSelectImagePresenter());
        imagePicker.mimeTypes(MimeType.ofVideo());
        imagePicker.setSelectMode(0);
        imagePicker.showCamera(true);
        //最大选择，去掉已经选择的
        imagePicker.setMaxCount(mImages.size() == 0 ? 1 : 2 - mImages.size());
        imagePicker.cropSaveInDCIM(true);
        imagePicker.pick(this, this::onVideoSelected);
    }

    private void onVideoSelected(ArrayList<ImageItem> imageItems) {
        // Only the first item of the list returned by ImagePickUtil.screenImageItemList is used.
        ArrayList<ImageItem> imageItemsVideo = ImagePickUtil.screenImageItemList(imageItems);

        if (imageItemsVideo == null || imageItemsVideo.size() == 0) return;
        ImageItem imageItem = imageItemsVideo.get(0);
        String filePath = imageItem.getPath();
        if (FileUtil.getFileSize(new File(filePath)) >= MAX_VIDEO_SIZE) {
            ToastUtil.toastShortMessage(getString(R.string.main_max_video_size));
            return;
        }
        //判断最后一个数据，如果为默认项目的，先删除，上传后再添加
        if (mImages.size() > 0 && mImages.get(mImages.size() - 1).isDefault()) {
            mImages.remove(mImages.size() - 1);//删除默认的上传项
        }

        // The picker item's id is passed to BitmapUtil.getVideoFrame together with the video path
        // for the first-frame extraction.
        String frameKey = String.valueOf(imageItem.getId());
        //获取视频首帧图片
        Observable.just(0)
                .map(file -> BitmapUtil.getVideoFrame(imageItem.getPath(), frameKey))
                .compose(RxAdapter.schedulersTransformer())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        // Without a "path" entry no frame was produced, so the video is not added
                        // and the user sees a toast.
                        if (map.get("path") == null) {
                            TUIKitLog.e("showAlbum", getString(R.string.main_video_first_frame_get_fail));
                            ToastUtil.toastShortMessage(getString(R.string.main_video_first_frame_get_fail));
                        } else {
                            UploadPhotoBean imgUri = new UploadPhotoBean();
                            imgUri.setUrl(imageItem.getPath());
                            imgUri.setCoverUrl((String) map.get("path"));
                            //是否添加对多仅限一个视频
                            mImages.add(imgUri);
                            // After the video is added mImages holds one item, so in video mode no
                            // placeholder is appended and the grid replaces the large button.
                            photoBtnVisible(imageItemsVideo.size());
                            commitAndSaveBtnEnableState(mImages.size());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(getString(R.string.main_video_first_frame_get_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 按钮和上传图标显隐
     *
     * @param size 已选择的数量
     */
    final void photoBtnVisible(int size) {
        // Image mode appends a placeholder when there is at least one item, the last item is not
        // already a placeholder, and there are fewer than 9 items, so 9 images show none. Video
        // mode appends one only to an empty list with a positive size. The size passed in decides
        // large button versus grid.
        boolean isImage = TextUtils.equals(imgsAdapter.getSelectType(), "1");
        //判断最后一个数据，如果为默认项目的
        boolean isDefault = mImages.size() != 0 && mImages.get(mImages.size() - 1).isDefault();
        if ((isImage && size > 0 && !isDefault && mImages.size() < 9) ||
                (!isImage && size > 0 && !isDefault && mImages.size() < 1)) {
            addDefaultBtnToEnd(); //选择图片，最多九项，选择视频，最多1项
        }
        mBinding.rllUpload.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
        mBinding.rcvImgs.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The placeholder has an empty URL and is recognised everywhere by isDefault, never by its
     * URL.
     */
    private void addDefaultBtnToEnd() {//添加默认上传占位
        UploadPhotoBean imageBean = new UploadPhotoBean();
        imageBean.setDefault(true);
        imageBean.setUrl("");
        mImages.add(imageBean);
    }

    /**
     * Created on first upload and reused afterwards; onDestroy cancels it and clears the field.
     */
    private TXUGCPublish mVideoPublish;

    private void beginUpload(String videos, String videoCover) {
        showTransLoadingView(true);
        if (null == mVideoPublish) {
            // This activity is the listener, so progress and completion come back through
            // onPublishProgress and onPublishComplete.
            mVideoPublish = new TXUGCPublish(getApplicationContext(), "independence_android");
            mVideoPublish.setListener(this);
        }
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = mSignature;  // 必填项
        param.videoPath = videos;
        param.coverPath = videoCover;
        //开始上传
        int publishCode = mVideoPublish.publishVideo(param);
        // A non-zero return is handled as a failure to start: the loading view is hidden, the code
        // is logged and a toast is shown.
        if (publishCode != 0) {
            showTransLoadingView(false);
            KLog.e(getString(R.string.main_upload_video_fail_code) + publishCode);
            ToastUtil.toastShortMessage(getString(R.string.main_upload_video_fail));
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        KLog.v("onPublishProgress=" + uploadBytes + "/" + totalBytes);
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        showTransLoadingView(false);
        KLog.v("onPublishComplete= " + result.retCode + " Msg:" + (result.retCode == 0 ? result.videoURL : result.descMsg));
        // A file entry is recorded whenever a video URL comes back, whatever the retCode; only
        // retCode 0 sets mUploadSuccess, which leads through onUploadSuccess to doCommit.
        if (!TextUtils.isEmpty(result.videoURL)) {
            FileJsonBean fileJsonBean = new FileJsonBean();
            //1:图片,2:视频
            fileJsonBean.setType(Integer.parseInt(mViewModel.fileType.getValue()));
            fileJsonBean.setVideoId(result.videoId);
            fileJsonBean.setVideoCover(result.coverURL);
            fileJsonBean.setVideoUrl(result.videoURL);
            mViewModel.fileJsonBeans.add(fileJsonBean);
        }
        if (result.retCode == 0) {//上传视频成功
            mViewModel.mUploadSuccess.setValue(true);
        } else {
            ToastUtil.toastShortMessage(getString(R.string.main_upload_video_fail));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running publish so no callback reaches this activity after it is destroyed.
        if (mVideoPublish != null) {
            mVideoPublish.canclePublish();
            mVideoPublish = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same discard check as the toolbar and cancel
        // buttons; returning true stops the default finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void uploadCommit() {
        // Pending items are those neither uploaded nor placeholders, taken from the adapter's
        // data.
        List<UploadPhotoBean> items = imgsAdapter.getData();
        ArrayList<UploadPhotoBean> filterImages = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            UploadPhotoBean photoBean = items.get(i);
            if (!photoBean.isUpload() && !photoBean.isDefault()) {
                filterImages.add(items.get(i));
            }
        }
        // With nothing pending, for example an edit that only changes text, the post is committed
        // directly without an upload step.
        if (filterImages.size() > 0) {
            uploadImageOrVideo(filterImages);
        } else {
            doCommit();
        }
    }

    /**
     * 上传，相册需要先压缩，后上传
     *
     * @param filterImage 待上传的图片或视频
     */
    private void uploadImageOrVideo(ArrayList<UploadPhotoBean> filterImage) {
        //提交图片数据，先压缩后上传
        //上传[1:图片,2:视频]
        mViewModel.fileType.setValue(imgsAdapter.getSelectType());
        if (TextUtils.equals(imgsAdapter.getSelectType(), "1")) {
            List<String> thumbnailPaths = new ArrayList<>();
            List<String> imagePaths = new ArrayList<>();
            for (int i = 0; i < filterImage.size(); i++) {
                imagePaths.add(filterImage.get(i).getUrl());
            }
            Luban.Builder builder = Luban.with(AddReadingShareActivity.this);
            builder.load(imagePaths);
            // ignoreBy sets Luban's threshold under which files are copied without compression.
            builder.ignoreBy(1000);
            builder.setTargetDir(com.tencent.zx.api.util.FileUtil.getImagePath());
            builder.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    KLog.d("onSuccess", "onSuccess size=" + FileUtil.getFileSize(file));
                    KLog.d("onSuccess", "onSuccess path=" + file.getPath());
                    thumbnailPaths.add(file.getPath());
                    if (thumbnailPaths.size() == filterImage.size()) {//图片最后一张压缩完成后，才进入批量上传
                        //处理创建数据，缩略图 原图均要创建File
                        mViewModel.batchUploadFile(thumbnailPaths, thumbnailPaths);
                        // The compressed copies are recorded in the view model's toDeleteImages
                        // list.
                        mViewModel.toDeleteImages.addAll(thumbnailPaths);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    com.tencent.zx.res.util.ToastUtil.showToast(getString(R.string.main_image_compress_failed));
                }
            });
            builder.launch();
        } else {
            // In video mode only the first pending item is published, with its path and the cover
            // frame captured in onVideoSelected.
            beginUpload(filterImage.get(0).getUrl(), filterImage.get(0).getCoverUrl());
        }
    }
}
