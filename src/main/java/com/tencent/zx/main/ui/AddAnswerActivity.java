/*
 * Screen for writing an answer to a question, with text plus either up to nine images or one
 * video, which the user can save or commit. mImages backs the photo grid and may end with a
 * placeholder "add" cell. mLastImageview mirrors the picker's current image selection so it can be
 * pre-selected on the next pick. Save and Commit both go through uploadCommit: attachments not yet
 * uploaded are sent first (images compressed and passed to the view model's batchUploadFile, video
 * sent through TXUGCPublish), and onUploadSuccess then calls doCommit. commitSuccess posts two
 * QA_ADD_ANSWER events and closes the screen. In edit mode, initEditData preloads the text and the
 * already-uploaded attachments from editBean.
 */
package com.tencent.zx.main.ui;

import android.Manifest;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.dto.common.UploadPhotoBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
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
import com.tencent.zx.main.databinding.MainActivityAddAnswerBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.AddAnswerVM;
import com.tencent.zx.main.videoupload.TXUGCPublish;
import com.tencent.zx.main.videoupload.TXUGCPublishTypeDef;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.DoubleClickUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.tencent.zx.res.view.dialog.base.BaseDialog;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import com.ypx.imagepicker.ImagePicker;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import io.reactivex.Observable;
import androidx.lifecycle.ViewModelProvider;

/**
 * Implements the video-publish listener so that mVideoPublish reports progress and its final
 * result back to onPublishProgress and onPublishComplete.
 */
public class AddAnswerActivity extends BaseMvvmActivity<MainActivityAddAnswerBinding, AddAnswerVM>
        implements TXUGCPublishTypeDef.ITXVideoPublishListener {

    public static final int DP_150 = 150;
    public static final int DP_40 = 40;
    public static final int DP_50 = 50;
    /**
     * Compared with >= against FileUtil.getFileSize, so a file exactly at the limit is already
     * rejected; MAX_VIDEO_SIZE is checked the same way.
     */
    private static final long MAX_IMAGE_SIZE = 20000000L;
    private static final long MAX_VIDEO_SIZE = 100000000L;
    public AnswerListBean.AnswerBean editBean;
    public boolean hasAnswerPermission;
    public boolean hasLikeOrCommentPermission;
    public boolean hasQuestionPermission;
    UploadPhotoAdapter imgsAdapter;
    /**
     * doCommit passes the negation of this flag to the view model, so Save sends true and Commit
     * sends false.
     */
    private boolean isClickCommit;//判断是点击的保存键还是提交键 true 为提交
    public boolean isEdit;
    private CommonDialog mFinishDialog;
    private TXUGCPublish mVideoPublish;
    public String questionContent;
    public String questionId;
    /**
     * Grid data. Code changes this list rather than the adapter, and the callback added in
     * initPhotoView forwards each change to imgsAdapter.
     */
    ObservableArrayList<UploadPhotoBean> mImages = new ObservableArrayList<>();
    /**
     * Stays empty until the view model delivers a signature through setSignature. toSelectVideo
     * refuses to open while it is empty, and beginUpload sends it with every publish.
     */
    private String mSignature = "";
    private boolean isUploadImage = true;
    /**
     * Image items last returned by the picker, plus items built in initEditData for server
     * thumbnails. It is handed back to the picker as the previous selection and rebuilt in
     * onImagesPicked.
     */
    private ArrayList<ImageItem> mLastImageview = new ArrayList<>();


    @Override
    public void initData() {
        super.initData();
        // Asks for the signature as early as possible so that video picking is available. The
        // value arrives through the mSignature observer registered in initViewObservable.
        mViewModel.getSignature();
        // Copies the permission flags injected from the Intent into the view model's LiveData.
        mViewModel.hasQuestionPermission.setValue(hasQuestionPermission);
        mViewModel.hasAnswerPermission.setValue(hasAnswerPermission);
        mViewModel.hasLikeOrCommentPermission.setValue(hasLikeOrCommentPermission);
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.main_question_and_answer_title)).setCommonImageStyle().backListener(
                this::onBackClick
        );
    }

    @Override
    public void initView() {
        super.initView();
        AndroidBug5497Workaround.assistActivity(AddAnswerActivity.this);
        // In edit mode the question id comes from editBean's bizId; otherwise it comes from the
        // questionId extra.
        mViewModel.questionId.setValue(isEdit ? editBean.getBizId() : questionId);
        mBinding.tvQuestion.setText(isEdit ? editBean.getQuestionContent() : questionContent);
        // Must run before initEditData, which uses imgsAdapter and adds rows to mImages.
        initPhotoView();
        mBinding.etInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current character count followed by the limit suffix string.
                mBinding.tvContentLength.setText(editable.toString().length() + getResources().getString(R.string.main_limit_5000));
                // Buttons are re-evaluated on every edit, using the current mImages size, which
                // counts a placeholder cell if one is present.
                commitAndSaveBtnEnableState(mImages.size());
            }
        });
        mBinding.etInputContent.setOnTouchListener(this::onEditTouch);
        mBinding.rllUpload.setOnClickListener(this::onUploadClick);
        mBinding.rtvCancel.setOnClickListener(this::onCancelClick);
        mBinding.rtvSave.setOnClickListener(this::onSaveClick);
        mBinding.rtvCommit.setOnClickListener(this::onCommitClick);
        initEditData();
        uploadBtnSizeForPad();
        // Runs after initEditData so that preloaded text and attachments enable the buttons
        // immediately.
        commitAndSaveBtnEnableState(mImages.size());
    }

    private boolean onEditTouch(View v, MotionEvent event) {
        // Stops the scrolling parent from taking the gesture so the multi-line input can scroll
        // itself. Interception is allowed again on ACTION_UP.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                mBinding.etInputContent.setFocusable(true);
                mBinding.etInputContent.setFocusableInTouchMode(true);
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // During a move the field stops being focusable, and it becomes focusable again on
                // ACTION_UP.
                mBinding.etInputContent.setFocusable(false);
                break;
        }
        // Returning false leaves normal EditText handling of the touch in place.
        return false;
    }

    private void onUploadClick(View view) {
        showUploadDialog();
    }

    private void onCancelClick(View view) {
        doBack();
    }

    private void onSaveClick(View view) {
        // Ignores a rapid second tap so the same upload and commit are not started twice.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        isClickCommit = false;
        // 保存只保存问答内容都不用非空判断，直接提交
        String contentStr = mBinding.etInputContent.getText().toString().trim();
        mViewModel.content.setValue(contentStr);
        uploadCommit();
    }

    private void onCommitClick(View view) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        isClickCommit = true;
        String contentStr = mBinding.etInputContent.getText().toString().trim();
        mViewModel.content.setValue(contentStr);
        // Commit needs text or at least one attachment. The button is normally disabled in that
        // case already by commitAndSaveBtnEnableState.
        if (TextUtils.isEmpty(contentStr) && mImages.size() == 0) {
            ToastUtil.toastShortMessage(getString(R.string.main_share_content_empty));
            return;
        }
        uploadCommit();
    }


    @Override
    public void initViewObservable() {
        mViewModel.mSignature.observe(this, this::setSignature);
        mViewModel.mUploadSuccess.observe(this, this::onUploadSuccess);
        mViewModel.commitSuccess.observe(this, this::onCommitSuccess);
    }

    private void setSignature(String mSignature) {
        this.mSignature = mSignature;
    }

    private void onUploadSuccess(Boolean isSuccess) {
        // A false value is ignored. On true, every non-placeholder entry is marked uploaded so
        // that a later uploadCommit will not send it again.
        if (isSuccess) {
            for (UploadPhotoBean photoBean : mImages) {
                if (!photoBean.isDefault()) {
                    photoBean.setUpload(true);
                }
            }
            doCommit();
        }
    }

    private void onCommitSuccess(Boolean isSuccess) {
        if (!isSuccess) {
            return;
        }
        // The same code and a true payload are posted both as a fragment event and as an activity
        // event before the screen finishes.
        BaseEvent<Boolean> backEvent = new BaseFragmentEvent(EventCode.MainCode.QA_ADD_ANSWER);
        backEvent.setData(true);
        EventBus.getDefault().post(backEvent);
        BaseEvent<Boolean> event = new BaseActivityEvent(EventCode.MainCode.QA_ADD_ANSWER);
        event.setData(true);
        EventBus.getDefault().post(event);
        finish();
    }


    @Override
    public int onBindLayout() {
        return R.layout.main_activity_add_answer;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AddAnswerVM> onBindViewModel() {
        return AddAnswerVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    private void onBackClick(View view) {
        doBack();
    }

    @Override
    public boolean isSoftInputModeToAdjustPan() {
        return false;
    }

    private void onFinishClick(View view) {
        finish();
    }

    private void showSelectDialog() {
        Context context = this;
        // Bottom sheet at 80% of screen height, destroyed on dismiss, offering a video choice, an
        // image choice and cancel.
        new BaseDialog(this)
                .setScreenHeightAspect(this, 0.8f)
                .popupPosition(PopupPosition.Bottom)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(context) {

                    @Override
                    public int getImplLayoutId() {
                        return R.layout.main_dialog_layout_upload;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        // 选择打开图片
                        findViewById(R.id.tv_upload_video).setOnClickListener(this::onUploadVideoClick);
                        findViewById(R.id.tv_upload_image).setOnClickListener(this::onUploadImageClick);
                        // 取消
                        findViewById(R.id.tv_cancel).setOnClickListener(
                                this::onDismissClick
                        );

                    }

                    private void onUploadImageClick(View view) {
                        // Select type "1" is the image mode that photoBtnVisible, onItemChildClick
                        // and uploadImageOrVideo read later; the video button sets "2".
                        imgsAdapter.setSelectType("1");
                        toSelectImage();
                        dismiss();
                    }

                    private void onDismissClick(View view) {
                        dismiss();
                    }

                    private void onUploadVideoClick(View view) {
                        imgsAdapter.setSelectType("2");
                        toSelectVideo();
                        dismiss();
                    }
                }
                ).show();
    }

    private void onImagesPicked(ArrayList<ImageItem> list) {
        // A null or empty result leaves the current selection unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        //判断一下大小
        long imageSize;
        // If any picked file reaches MAX_IMAGE_SIZE, the whole pick is discarded with a toast and
        // nothing is updated.
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i).getPath();
            File file = new File(path);
            imageSize = FileUtil.getFileSize(file);
            if (imageSize >= MAX_IMAGE_SIZE) {
                ToastUtil.toastShortMessage(getString(R.string.main_max_image_size));
                return;
            }
        }
        // Drops from the previous selection each local item the user deselected in the picker.
        // Items whose path contains "thumbnail" are always kept.
        for (Iterator<ImageItem> iter = mLastImageview.iterator(); iter.hasNext(); ) {
            ImageItem image = iter.next();
            boolean isContains = true;
            if (image.path.contains("thumbnail")) {
                continue;
            }
            for (ImageItem lastImage : list) {
                if (TextUtils.equals(image.path, lastImage.path)) {
                    isContains = false;
                    break;
                }
            }
            if (isContains) {
                iter.remove();
            }
        }
        List<ImageItem> selectedImages = list;
        // Removes from the returned list every item already in mLastImageview, so only newly
        // picked items remain. This changes the picker's list in place.
        for (Iterator<ImageItem> iter = selectedImages.iterator(); iter.hasNext(); ) {
            ImageItem image = iter.next();
            boolean isContains = false;
            for (ImageItem lastImage : mLastImageview) {
                if (TextUtils.equals(image.path, lastImage.path)) {
                    isContains = true;
                    break;
                }
            }
            if (isContains) {
                iter.remove();
            }
        }
        // Merge rule: nine or more new items replace the selection; otherwise previous plus new
        // are kept in order, cut to the first nine. Example: 7 kept plus 5 new gives 12, and the
        // last 3 new items are dropped.
        if (list.size() >= 9) {
            mLastImageview = list;
        } else {
            ArrayList<ImageItem> newList = new ArrayList<>();
            newList.addAll(mLastImageview);
            newList.addAll(list);
            if (newList.size() > 9) {
                ArrayList<ImageItem> tempList = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    tempList.add(newList.get(i));
                }
                newList = tempList;
            }
            mLastImageview = newList;
        }
        // The adapter and mImages are emptied before rebuilding only when the merged selection is
        // non-empty; an empty selection leaves the grid as it was.
        if (mLastImageview.size() > 0) {
            imgsAdapter.setList(null);
            mImages.clear();
        }
        for (int i = 0; i < mLastImageview.size(); i++) {
            UploadPhotoBean photo = new UploadPhotoBean();
            String imagePath = mLastImageview.get(i).getPath();
            photo.setUri(mLastImageview.get(i).getUri());
            photo.setUrl(imagePath);
            // Entries whose path contains "thumbnail" are treated as already uploaded, so
            // uploadCommit skips them.
            photo.setUpload(imagePath.contains("thumbnail"));
            mImages.add(photo);
        }
        // Adds the trailing placeholder while fewer than nine cells exist, then refreshes the
        // buttons.
        photoBtnVisible(mLastImageview.size());
        commitAndSaveBtnEnableState(mLastImageview.size());
    }

    private void onVideoPicked(ArrayList<ImageItem> list) {
        // Only the first item left by ImagePickUtil.screenImageItemList is used. An empty result
        // returns before the loading view is shown.
        ArrayList items = ImagePickUtil.screenImageItemList(list);
        if (items == null || items.size() == 0) return;
        ImageItem item = (ImageItem) items.get(0);
        String path = item.getPath();
        File file = new File(path);
        long videoSize = FileUtil.getFileSize(file);
        if (videoSize >= MAX_VIDEO_SIZE) {
            ToastUtil.toastShortMessage(getString(R.string.main_max_video_size));
            return;
        }
        showTransLoadingView(true);
        // The placeholder is removed first so the video becomes the only real cell.
        if (mImages.size() > 0) {
            if (mImages.get(mImages.size() - 1).isDefault()) {
                mImages.remove(mImages.size() - 1);
            }
        }
        String id = String.valueOf(item.getId());
        ArrayList finalItems = items;
        // Extracts a cover frame through BitmapUtil.getVideoFrame, scheduled by
        // RxAdapter.schedulersTransformer. The map's "path" entry is the cover file; a null entry
        // means failure.
        Observable.just(0).map(e -> BitmapUtil.getVideoFrame(item.getPath(), id)).compose(RxAdapter.schedulersTransformer()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription in the screen's CompositeDisposable when one exists.
                if (mCompositeDisposable != null) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(Map<String, Object> value) {
                if (value.get("path") == null) {
                    TUIKitLog.e("showAlbum", getString(R.string.main_video_first_frame_get_fail));
                    ToastUtil.toastShortMessage(getString(R.string.main_video_first_frame_get_fail));
                } else {
                    //视频最后添加到图片列表
                    UploadPhotoBean photo = new UploadPhotoBean();
                    photo.setUrl(item.getPath());
                    photo.setCoverUrl((String) value.get("path"));
                    mImages.add(photo);
                    // In video mode photoBtnVisible adds a placeholder only to an empty list.
                    // Since the video was just added, no placeholder appears and the grid replaces
                    // the big upload button.
                    photoBtnVisible(finalItems.size());
                    commitAndSaveBtnEnableState(mImages.size());
                }
            }

            @Override
            public void onError(Throwable e) {
                showTransLoadingView(false);
                ToastUtil.toastShortMessage(getString(R.string.main_video_first_frame_get_fail));
            }

            @Override
            public void onComplete() {
                // The loading view is hidden on completion or on error, not in onNext.
                showTransLoadingView(false);
            }
        });
    }

    private void addDefaultBtnToEnd() {
        // Placeholder cell: isDefault true and an empty url. uploadCommit and onUploadSuccess skip
        // it, and onItemChildClick removes it when it is the only cell left.
        UploadPhotoBean default_photo = new UploadPhotoBean();
        default_photo.setDefault(true);
        default_photo.setUrl("");
        mImages.add(default_photo);
    }

    private void beginUpload(String videoPath, String coverPath) {
        showTransLoadingView(true);
        // The publisher is created once and reused for later uploads, with this activity as its
        // listener. onDestroy cancels it.
        if (mVideoPublish == null) {
            mVideoPublish = new TXUGCPublish(getApplicationContext(), "independence_android");
            mVideoPublish.setListener(this);
        }
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = mSignature;
        param.videoPath = videoPath;
        param.coverPath = coverPath;
        int result = mVideoPublish.publishVideo(param);
        // A non-zero return is an immediate failure: loading is hidden, the code is logged and a
        // toast is shown. Zero means the result arrives later in onPublishComplete.
        if (result != 0) {
            showTransLoadingView(false);
            KLog.e(getString(R.string.main_upload_video_fail_code) + result);
            ToastUtil.toastShortMessage(getString(R.string.main_upload_video_fail));
        }
    }

    final void commitAndSaveBtnEnableState(int imageSize) {
        String contentStr = mBinding.etInputContent.getText().toString().trim();
        // Both buttons share one rule: enabled when the trimmed text is non-empty or imageSize is
        // positive. Example: whitespace-only text with 0 attachments disables both.
        boolean isCommit = !TextUtils.isEmpty(contentStr) || imageSize > 0;
        boolean isSave = !TextUtils.isEmpty(contentStr) || imageSize > 0;
        mBinding.rtvCommit.setEnabled(isCommit);
        mBinding.rtvSave.setEnabled(isSave);
    }

    private void doBack() {
        // Shared by the toolbar back arrow, Cancel and the hardware back key. Any text or any grid
        // entry asks for confirmation instead of closing.
        String questionContent = mBinding.etInputContent.getText().toString().trim();
        if (TextUtils.isEmpty(questionContent) && mImages.size() == 0) {
            finish();
        } else {
            showFinishConfirmDialog();
        }
    }

    private void doCommit() {
        if (isEdit) {
            // Edit mode modifies the existing answer by its bizId; otherwise a new answer is
            // created. The flag is true for Save.
            mViewModel.modifyAnswer(editBean.getBizId(), !isClickCommit);
        } else {
            mViewModel.createAnswer(!isClickCommit);
        }
    }


    private void initEditData() {
        // Runs only in edit mode with a bean present. An empty fileJson leaves just the text
        // prefilled.
        if (!isEdit || editBean == null) {
            return;
        }
        mBinding.etInputContent.setText(editBean.getAnswerContent());
        if (TextUtils.isEmpty(editBean.getFileJson())) {
            return;
        }
        ///响应附件
        List<FileJsonBean> attFileList = JsonUtils.getList(editBean.getFileJson(), FileJsonBean.class);
        if (attFileList.size() > 0) {
            imgsAdapter.setSelectType("" + editBean.getFileType());
            mViewModel.fileType.setValue("" + editBean.getFileType());
            // Each attachment is added to mImages and to fileJsonBeans in the same order.
            // onItemChildClick relies on that order when it removes by position.
            for (int i = 0; i < attFileList.size(); i++) {
                // For file type "1", an image row is built from the original and thumbnail URLs
                // and mirrored into mLastImageview so the picker shows it as selected. Otherwise a
                // video row is built from URL, cover and id.
                boolean isPhoto = TextUtils.equals("" + editBean.getFileType(), "1");
                FileJsonBean fileBean = attFileList.get(i);
                UploadPhotoBean photoEdit = new UploadPhotoBean();
                // Server files are marked uploaded so uploadCommit does not send them again.
                photoEdit.setUpload(true);
                photoEdit.setType("" + editBean.getFileType());
                if (isPhoto) {
                    photoEdit.setOriginalUrl(fileBean.getOriginal());
                    photoEdit.setUrl(fileBean.getThumbnail());
                    ImageItem item = new ImageItem();
                    item.path = fileBean.getThumbnail();
                    item.mimeType = "image/jpeg";
                    mLastImageview.add(item);
                } else {
                    photoEdit.setUrl(fileBean.getVideoUrl());
                    photoEdit.setCoverUrl(fileBean.getVideoCover());
                    photoEdit.setId(fileBean.getVideoId());
                }
                mImages.add(photoEdit);
                mViewModel.fileJsonBeans.add(fileBean);
            }
            photoBtnVisible(mImages.size());
        }
    }

    private void initPhotoView() {
        imgsAdapter = new UploadPhotoAdapter(this, mImages);
        // Three-column grid with 20dp white dividers, including after the last cell.
        mBinding.rcvImgs.setLayoutManager(new ZGridLayoutManager(this, 3));
        mBinding.rcvImgs.setAdapter(imgsAdapter);
        mImages.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(imgsAdapter));
        RecyclerView.ItemDecoration divider = new GridItemDecoration.Builder(getContext())
                .color(R.color.public_color_white)
                .size(DisplayUtil.dip2px(20))
                .showLastDivider(true)
                .build();
        mBinding.rcvImgs.addItemDecoration(divider);
        // Delete icon and both upload-cell variants route to onItemChildClick.
        imgsAdapter.addChildClickViewIds(R.id.riv_delete, R.id.rll_upload, R.id.rll_upload_pad);
        imgsAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * Adds the placeholder only when it is not already last. For images this needs at least one
     * image and fewer than 9 cells; for example, 3 images become 4 cells and 9 images get none.
     * For video it needs a positive count and an empty list. Having any attachment swaps the big upload button for the
     * grid.
     */
    final void photoBtnVisible(int imageSize) {
        boolean isSelectImage = TextUtils.equals(imgsAdapter.getSelectType(), "1");
        boolean isDefaultFile = false;
        if (mImages.size() != 0) {
            if (mImages.get(mImages.size() - 1).isDefault()) {
                isDefaultFile = true;
            }
        }
        if (isSelectImage && imageSize > 0 && !isDefaultFile && mImages.size() < 9) {
            addDefaultBtnToEnd();
        } else if (!isSelectImage && imageSize > 0 && !isDefaultFile && mImages.size() < 1) {
            addDefaultBtnToEnd();
        }
        mBinding.rllUpload.setVisibility(imageSize > 0 ? View.GONE : View.VISIBLE);
        mBinding.rcvImgs.setVisibility(imageSize > 0 ? View.VISIBLE : View.GONE);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.riv_delete) {
            // The same position removes the matching server file record, but only when that entry
            // is already uploaded and records exist.
            if (mImages.get(position).isUpload() && mViewModel.fileJsonBeans != null && mViewModel.fileJsonBeans.size() > 0) {
                mViewModel.fileJsonBeans.remove(position);
            }
            // The picker mirror loses the same position, so the next pick no longer pre-selects
            // the deleted image.
            if (mLastImageview != null && mLastImageview.size() > 0){
                mLastImageview.remove(position);
            }
            mImages.remove(position);
            // A grid left holding only the placeholder is emptied, so photoBtnVisible shows the
            // big upload button again.
            if (mImages.size() == 1 && mImages.get(mImages.size() - 1).isDefault()) {
                mImages.remove(mImages.size() - 1);
            }
            commitAndSaveBtnEnableState(mImages.size());
            photoBtnVisible(mImages.size());
        } else if (view.getId() == R.id.rll_upload) {
            // Tapping the upload cell reopens the picker for the current select type; the pad cell
            // does the same.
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
    }

    private void showFinishConfirmDialog() {
        // Does not stack a second dialog while one is showing. Confirming finishes the screen.
        if (mFinishDialog != null && mFinishDialog.isShowing()) {
            return;
        }
        mFinishDialog = new CommonDialog(this,
                getString(R.string.main_confirm_quit_title),
                getString(R.string.main_confirm_quit),
                this::onFinishClick);
        mFinishDialog.show();
    }

    private void showUploadDialog() {
        // Requests camera and storage permissions, passing showSelectDialog as the callback.
        PermissionHelper.with()
                .requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, true, "", this::showSelectDialog);
    }


    final void toSelectImage() {
        MultiPickerBuilder builder = ImagePicker.withMulti(new CustomSelectImagePresenter());
        builder.mimeTypes(MimeType.ofImage());
        builder.filterMimeTypes(MimeType.GIF);
        builder.setSelectMode(0);
        builder.showCamera(true);
        // Allows up to nine GIF-free images, with the camera offered and square cropping.
        // mLastImageview is passed as the previous selection.
        builder.setMaxCount(9);
        builder.cropStyle(2);
        builder.cropGapBackgroundColor(0);
        builder.setCropRatio(1, 1);
        builder.cropSaveInDCIM(true);
        builder.setLastImageList(mLastImageview);
        builder.pick(this, this::onImagesPicked);
    }

    final void toSelectVideo() {
        // The signature needed by beginUpload must have arrived before a video can be picked.
        if (TextUtils.isEmpty(mSignature)) {
            ToastUtil.toastShortMessage(getString(R.string.main_please_get_signture));
            return;
        }
        MultiPickerBuilder builder = ImagePicker.withMulti(new CustomSelectImagePresenter());
        builder.mimeTypes(MimeType.ofVideo());
        builder.setSelectMode(0);
        builder.showCamera(true);
        // An empty grid allows 1 video; otherwise the limit is 2 minus the grid size. For example,
        // 1 entry gives 1 and 2 entries give 0.
        builder.setMaxCount(mImages.size() == 0 ? 1 : 2 - mImages.size());
        builder.cropSaveInDCIM(true);
        builder.pick(this, this::onVideoPicked);
    }

    private void uploadBtnSizeForPad() {
        // pad屏上图片按钮变大
        if (DeviceUtils.isPad(this)) {
            // The casts assume both views sit in LinearLayout parents. On a pad the upload box
            // becomes 150dp square with a 50dp icon and a 40dp top margin.
            LinearLayout.LayoutParams llayout = (LinearLayout.LayoutParams) mBinding.rllUpload.getLayoutParams();
            LinearLayout.LayoutParams ilayout = (LinearLayout.LayoutParams) mBinding.ivUploadImg.getLayoutParams();
            llayout.width = DisplayUtil.dip2px(DP_150);
            llayout.height = DisplayUtil.dip2px(DP_150);
            ilayout.width = DisplayUtil.dip2px(DP_50);
            ilayout.height = DisplayUtil.dip2px(DP_50);
            ilayout.topMargin = DisplayUtil.dip2px(DP_40);
            mBinding.rllUpload.setLayoutParams(llayout);
            mBinding.ivUploadImg.setLayoutParams(ilayout);
        }
    }

    private void uploadCommit() {
        // Selects entries that are neither uploaded nor placeholders. With none, for example text
        // only or untouched edit attachments, it commits directly.
        List<UploadPhotoBean> list = imgsAdapter.getData();
        ArrayList<UploadPhotoBean> filterImages = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UploadPhotoBean bean = list.get(i);
            if (!bean.isUpload() && !bean.isDefault()) {
                filterImages.add(list.get(i));
            }
        }
        if (filterImages.size() > 0) {
            // When uploads are needed, doCommit runs later from onUploadSuccess.
            uploadImageOrVideo(filterImages);
        } else {
            doCommit();
        }
    }

    private void uploadImageOrVideo(ArrayList<UploadPhotoBean> filterImages) {
        // fileType records whether this batch is image ("1") or video ("2"); onPublishComplete
        // parses it into the file record.
        mViewModel.fileType.setValue(imgsAdapter.getSelectType());
        if (TextUtils.equals(imgsAdapter.getSelectType(), "1")) {
            List<String> thumbnailPaths = new ArrayList<>();
            List<String> imagePaths = new ArrayList<>();
            for (int i = 0; i < filterImages.size(); i++) {
                imagePaths.add(filterImages.get(i).getUrl());
            }
            Luban.Builder builder = Luban.with(this);
            builder.load(imagePaths);
            // Passes 1000 as Luban's ignoreBy value.
            builder.ignoreBy(1000);
            builder.setTargetDir(com.tencent.zx.api.util.FileUtil.getImagePath());
            builder.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    KLog.d("onSuccess", "onSuccess size=" + com.tencent.qcloud.tim.uikit.utils.FileUtil.getFileSize(file));
                    KLog.d("onSuccess", "onSuccess path=" + file.getPath());
                    // onSuccess fires once per compressed file. Upload starts only when the count
                    // equals the number of pending images, so a failed compression leaves it short
                    // and nothing is uploaded for that attempt.
                    thumbnailPaths.add(file.getPath());
                    if (thumbnailPaths.size() == filterImages.size()) {
                        // The same compressed path list is passed as both arguments, and the paths
                        // are queued in toDeleteImages.
                        mViewModel.batchUploadFile(thumbnailPaths, thumbnailPaths);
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
            // 上传视频
            beginUpload(filterImages.get(0).getUrl(), filterImages.get(0).getCoverUrl());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any publish still running and drops the publisher, so no later callback reaches
        // this destroyed screen.
        if (mVideoPublish != null) {
            mVideoPublish.canclePublish();
            mVideoPublish = null;
        }
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press goes through doBack and is consumed, so the confirmation dialog can
        // stop the screen from closing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        KLog.v("onPublishProgress=" + uploadBytes + "/" + totalBytes);
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        showTransLoadingView(false);
        KLog.v("onPublishComplete= " + result.retCode + " Msg:" + (result.retCode == 0 ? result.videoURL : result.descMsg));
        // A non-empty video URL adds a file record built from the publish result to fileJsonBeans.
        if (!TextUtils.isEmpty(result.videoURL)) {
            FileJsonBean fileJsonBean = new FileJsonBean();
            fileJsonBean.setType(Integer.parseInt(mViewModel.fileType.getValue()));
            fileJsonBean.setVideoId(result.videoId);
            fileJsonBean.setVideoCover(result.coverURL);
            fileJsonBean.setVideoUrl(result.videoURL);
            mViewModel.fileJsonBeans.add(fileJsonBean);
        }
        // retCode 0 sets mUploadSuccess, which runs onUploadSuccess and then doCommit; any other
        // code only shows a toast.
        if (result.retCode == 0) {
            mViewModel.mUploadSuccess.setValue(true);
        } else {
            ToastUtil.toastShortMessage(getString(R.string.main_upload_video_fail));
        }
    }
}
