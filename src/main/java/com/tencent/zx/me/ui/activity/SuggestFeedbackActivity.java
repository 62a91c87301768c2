/*
 * Lets the user write suggestion text and attach up to three pictures, then shows a success dialog
 * when the view model reports a result. Typed text goes to SuggestFeedbackVM.mFdContent. Picked
 * images are merged into mLastImageview and turned into FeedbackBeans in mFeedback, with large
 * files scaled down first; mFeedback becomes the single entry of mViewModel.mFileList.
 * mLastImageview, mFeedback and the adapter's picture cells are kept in the same order, so one
 * grid position indexes all three when a picture is deleted.
 */
package com.tencent.zx.me.ui.activity;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.aspect.permission.PermissionTrace;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.FeedbackBean;
import com.tencent.zx.base.entity.SuggesttionPicBean;
import com.tencent.zx.base.imagepicker.CustomSelectImagePresenter;
import com.tencent.zx.base.imagepicker.ImagePickUtil;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.res.util.BitmapUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.adapter.SuggestionPictureAdapter;
import com.tencent.zx.me.databinding.ActivitySuggestFeedbackBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.SuggestFeedbackVM;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.tencent.zx.res.view.dialog.ShowImageDialog;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.ImagePicker;
import androidx.lifecycle.ViewModelProvider;

/**
 * @ClassName: SuggestFeedbackActivity
 * @Description: 建议反馈界面
 */
public class SuggestFeedbackActivity extends BaseMvvmActivity<ActivitySuggestFeedbackBinding, SuggestFeedbackVM> {
    /**
     * Size in sp applied to the question and tvJt labels in initView.
     */
    private final int TEXT_SIZE_VALUE = 17;
    /**
     * One FeedbackBean for each picture that could be read, in the same order as mLastImageview
     * and the grid's picture cells.
     */
    List<FeedbackBean> mFeedback = new ArrayList<>();
    SuggestionPictureAdapter mAdapter;
    /**
     * Current selection, handed back to the picker as its last list; the merge in openImagePicker
     * keeps it at most minItemNumber long.
     */
    ArrayList<ImageItem> mLastImageview = new ArrayList<>();
    private CommonDialog dialog;
    private ShowImageDialog mShowImageDialog;

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_suggest_feedback;
    }

    @Override
    public Class<SuggestFeedbackVM> onBindViewModel() {
        return SuggestFeedbackVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public SuggestFeedbackVM createViewModel() {
        return super.createViewModel();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initBaseViewObservable() {
        super.initBaseViewObservable();
    }

    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setContent(getResources().getString(R.string.me_suggest_feedback)).setBackVisible(true);
    }

    @Override
    public void initView() {
        AutiSizeUtils.getInstance().getSP(getContext()).spSize(mBinding.tvQuestion, TEXT_SIZE_VALUE).spSize(mBinding.tvJt, TEXT_SIZE_VALUE);
        // Three columns, so up to three pictures plus the add cell wrap onto at most two rows.
        mBinding.rlvPic.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new SuggestionPictureAdapter();
        mBinding.rlvPic.setAdapter(mAdapter);
        // Only these three child views route clicks to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.iv_pic, R.id.iv_delete, R.id.ll_add_pic);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        mBinding.retFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The view model reads the feedback text from mFdContent, so it is updated on
                // every edit.
                mViewModel.mFdContent.set(content);
                // Shows the current length followed by the me_total_300 text; a 12-character entry
                // shows 12 and then that string.
                mBinding.tvContentCount.setText(content.length() + getString(R.string.me_total_300));
            }
        });

    }

    @Override
    public void initViewObservable() {
        mViewModel.mSuggestResult.observe(this, result -> {
            showSuccessDialog(result);
        });
    }

    private void showSuccessDialog(String result) {
        // The dialog cannot be closed by an outside touch or the back key, so its confirm button,
        // which calls finish, is the only way out.
        dialog = new CommonDialog(this, getString(R.string.me_suggest_feedback_hint_success), view -> onSuccessDialogConfirm(view));
        dialog.setSingleBottom(true);
        dialog.dismissOnTouchOutside(false);
        dialog.dismissOnBackPressed(false);
        dialog.popupAnimation(PopupAnimation.NoAnimation);
        dialog.customAnimator(null);
        dialog.show();
    }

    private void openImagePicker() {
        MultiPickerBuilder th = ImagePicker.withMulti(new CustomSelectImagePresenter());
        th.mimeTypes(MimeType.ofImage());
        th.filterMimeTypes(MimeType.GIF);
        th.setPreview(true);
        th.setSelectMode(0);
        //设置开启相机
        th.showCamera(true);
        // Matches minItemNumber, the cap that is applied again after merging.
        th.setMaxCount(3);
        th.setColumnCount(0);
        th.setLastImageList(mLastImageview);
        //设置回调函数
        th.pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        List<ImageItem> imageItems = ImagePickUtil.screenImageItemList(items);

                        // 筛选出已经被删除的
                        Iterator<ImageItem> iterator = mLastImageview.iterator();
                        // Drops every previously chosen image whose path is absent from the new
                        // result, comparing paths with the null-safe TextUtils.equals.
                        while (iterator.hasNext()) {
                            ImageItem imageItem = iterator.next();
                            boolean isDelete = true;
                            for (ImageItem item : imageItems) {
                                if (TextUtils.equals(imageItem.path, item.path)) {
                                    isDelete = false;
                                }
                            }
                            if (isDelete) {
                                iterator.remove();
                            }
                        }
                        // 筛选出已经被添加的
                        Iterator<ImageItem> iteratorItem = imageItems.iterator();
                        // Removes from the new result every image already kept in mLastImageview,
                        // leaving only new additions in imageItems.
                        while (iteratorItem.hasNext()) {
                            ImageItem itemPath = iteratorItem.next();
                            boolean hasAdd = false;
                            for (ImageItem imageItem : mLastImageview) {
                                if (TextUtils.equals(itemPath.path, imageItem.path)) {
                                    hasAdd = true;
                                }
                            }
                            if (hasAdd) {
                                iteratorItem.remove();
                            }
                        }
                        // 筛选完毕后，加上之前的值
                        if (imageItems.size() < minItemNumber) {
                            List<ImageItem> allDatas = new ArrayList<>();
                            allDatas.addAll(mLastImageview);
                            allDatas.addAll(imageItems);
                            if (allDatas.size() > minItemNumber) {
                                List<ImageItem> newDatas = new ArrayList<>();
                                for (int i = 0; i < minItemNumber; i++) {
                                    newDatas.add(allDatas.get(i));
                                }
                                mLastImageview = (ArrayList<ImageItem>) newDatas;
                            } else {
                                mLastImageview = (ArrayList<ImageItem>) allDatas;
                            }
                        } else {
                            mLastImageview = (ArrayList<ImageItem>) imageItems;
                        }
                        // When the merged selection is empty, the grid, mFeedback and mFileList
                        // are left as they were.
                        if (mLastImageview.size() > 0) {
                            // Rebuilds the grid, mFeedback and mFileList from scratch so they
                            // follow mLastImageview's order.
                            mAdapter.setList(null);
                            mFeedback.clear();
                            mViewModel.mFileList.clear();
                            List<ImageItem> failedItems = new ArrayList<>();
                            for (ImageItem imageItem : mLastImageview) {
                                SuggesttionPicBean itemBean = new SuggesttionPicBean();
                                itemBean.setType(SuggestionPictureAdapter.IMAGE_TYPE);
                                itemBean.setImagePath(imageItem.path);
                                // A failure here drops this file's FeedbackBean, its picture cell
                                // and its selection entry.
                                try {
                                    // 文件压缩 超过1M 的 压缩返回
                                    FeedbackBean feedbackBean = new FeedbackBean();
                                    String filePath = imageItem.path;
                                    File file = new File(filePath);
                                    String name = file.getName();
                                    // The stream is opened only to read available() as the byte
                                    // count, and it is closed in finally even if that read throws.
                                    FileInputStream fis = new FileInputStream(file);
                                    int available;
                                    try {
                                        available = fis.available();
                                    } finally {
                                        fis.close();
                                    }
                                    // Whole megabytes of the original size by integer division:
                                    // 2621440 bytes gives 2, and anything under 1048576 gives 0.
                                    feedbackBean.setFileSize(available / 1024 / 1024);
                                    // Above 1048576 bytes the image is scaled down and saved
                                    // through BitmapUtil, and the saved path replaces the original
                                    // in the bean; the recorded size stays the original's.
                                    if (available > 1 * 1024 * 1024) {
                                        Bitmap scale = BitmapUtil.scaleDown(file.toURI(), 1024f * 1024, false);
                                        filePath = BitmapUtil.saveBitmap(name, scale);
                                    }
                                    feedbackBean.setFileType(imageItem.mimeType);
                                    feedbackBean.setFileUrl(filePath);
                                    feedbackBean.setFileName(name);
                                    mFeedback.add(feedbackBean);
                                    mAdapter.addData(itemBean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    failedItems.add(imageItem);
                                }
                            }
                            // Removing failed items keeps mLastImageview the same length and order
                            // as mFeedback and the picture cells, which delete-by-position relies
                            // on.
                            mLastImageview.removeAll(failedItems);
                            // The add cell is appended after the pictures only while fewer than
                            // three are kept, so picture positions start at 0.
                            if (mLastImageview.size() < minItemNumber) {
                                mAdapter.addAddData();
                            }
                            // mFileList holds mFeedback itself as its only element, so later
                            // changes made through index 0 change mFeedback.
                            mViewModel.mFileList.add(mFeedback);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.ll_add_pic) {
            showAlbum();
        } else if (id == R.id.iv_delete) {
            // The same position removes the picture cell, the selection entry and its
            // FeedbackBean, relying on the three lists staying aligned.
            mAdapter.removeAt(position);
            mLastImageview.remove(position);
            // mFileList is empty until a pick has produced a non-empty selection.
            if(mViewModel.mFileList.size() > 0) {
                mViewModel.mFileList.get(0).remove(position);
            }
        } else if (id == R.id.iv_pic) {
            // Collects only picture paths and skips the add cell; since pictures come first,
            // position is also the index into this list for the viewer.
            ArrayList<Object> ImageList = new ArrayList<>();
            List<SuggesttionPicBean> mData = adapter.getData();
            for (SuggesttionPicBean item : mData) {
                if (item.getType() == SuggestionPictureAdapter.IMAGE_TYPE) {
                    ImageList.add(item.getImagePath());
                }
            }
            mShowImageDialog = new ShowImageDialog(this, (ImageView) view, ImageList, position);
            mShowImageDialog.show();
        }
    }

    @PermissionTrace({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    private void showAlbum() {
        // Requests camera and storage read permission and passes openImagePicker as the callback.
        PermissionHelper.with(this)
                .requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, true, "", () -> openImagePicker());
    }

    /**
     * Cap on attached pictures, used by the merge in openImagePicker and by the add-cell check.
     */
    private final int minItemNumber = 3;

    /**
     * Closes the page once the user confirms the success dialog.
     */
    private void onSuccessDialogConfirm(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
