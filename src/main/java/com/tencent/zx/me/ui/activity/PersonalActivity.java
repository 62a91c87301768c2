/*
 * Shows and edits the signed-in user's profile: it asks the view model for the profile on start,
 * and each value from the view model's profile data fills the rows, signature box and avatar.
 * Typing in the signature box writes each change into the view model's signature field. The save
 * button calls modifyPersonInfo and sets a flag, so the next profile update shows a success toast.
 * Tapping the avatar asks for camera and storage permissions, then opens a one-image, square-crop
 * picker whose result goes to the view model for upload.
 */
package com.tencent.zx.me.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ruffian.library.widget.REditText;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.aspect.permission.PermissionTrace;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imagepicker.CustomSelectImagePresenter;
import com.tencent.zx.base.imagepicker.ImagePickUtil;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AndroidBug5497Workaround;
import com.tencent.zx.res.util.BitmapUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityPersonalBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.PersonVM;
import com.tencent.zx.res.util.ToastUtil;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.util.ArrayList;

import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.ImagePicker;
import androidx.lifecycle.ViewModelProvider;

public class PersonalActivity extends BaseMvvmActivity<ActivityPersonalBinding, PersonVM> {

    private final int mNumber = 1024;
    /**
     * Set by onSaveClick and cleared in showPersonalInfo, so the save toast shows once, for the
     * first profile update after a save.
     */
    private boolean mIsSave;

    @Override
    public int onBindLayout() {
        return R.layout.activity_personal;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<PersonVM> onBindViewModel() {
        return PersonVM.class;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(this.getApplication());
    }

    @Override
    public void initData() {
        // Only starts the fetch; the screen is filled later by the observer in initViewObservable.
        mViewModel.getPersonInfo();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.me_personal_info))
                .setCommonImageStyle();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();
        AndroidBug5497Workaround.assistActivity(this);
        //设置头像
        mBinding.clPersonalAvatar.layoutListener(this::onAvatarClick);
        // Copies the full text into the view model on every edit, so the view model field always
        // matches the box when save is pressed.
        mBinding.retSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.mSignature.set(s.toString());
            }
        });
        mBinding.rvSave.setOnClickListener(this::onSaveClick);
        // Lets the signature box scroll its own text inside the scrolling page.
        mBinding.retSign.setOnTouchListener(this::onSignTouch);
    }

    @Override
    public void initViewObservable() {
        // Runs for each profile value pushed, including the one that follows a save, which is how
        // the save toast is triggered.
        mViewModel.mPersonalInfo.observe(this, personalInfoBean -> {
            showPersonalInfo(personalInfoBean);
        });
    }

    /**
     * 当滑动scrollView里的REditText时，scrollView不能滑动
     *
     * @param v     view
     * @param event 触摸事件
     * @return 是否拦截父布局滑动事件
     */
    private boolean onSignTouch(View v, MotionEvent event) {
        // When the box has text to scroll, the parent is barred from taking the gesture until the
        // finger lifts. Returning false keeps the box's own touch handling, so it still scrolls
        // and places the cursor.
        if (v.getId() == R.id.ret_sign) {
            if (canVerticalScroll(mBinding.retSign)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    /**
     * 显示光标
     *
     * @param view 被点击的签名输入框
     */
    private void showSignCursor(View view) {
        mBinding.retSign.setCursorVisible(true);
    }

    /**
     * 展示个人信息
     *
     * @param personalInfoBean 个人信息实体类
     */

    private void showPersonalInfo(PersonalInfoBean personalInfoBean) {
        mBinding.clName.setContentRight(personalInfoBean.getUserName());
        // An empty member type shows a fallback string. An empty location or position leaves the
        // row's text as it was.
        if (!TextUtils.isEmpty(personalInfoBean.getMemberType())) {
            mBinding.clMemberType.setContentRight(personalInfoBean.getMemberType());
        } else {
            mBinding.clMemberType.setContentRight(getString(R.string.me_no_user_type));
        }
        if (!TextUtils.isEmpty(personalInfoBean.getLocation())) {
            mBinding.clAddress.setContentRight(personalInfoBean.getLocation());
        }
        if (!TextUtils.isEmpty(personalInfoBean.getDisplayPosition())) {
            mBinding.clPosition.setContentRight(personalInfoBean.getDisplayPosition());
        }
        mBinding.clSpecialCommittee.setContentRight(personalInfoBean.getCppccMemberTeam());
        mBinding.clPoliticsStatus.setContentRight(personalInfoBean.getPoliticalAffiliation());
        mBinding.retSign.setText(personalInfoBean.getMySignature());
        // Set again on every profile update; it only makes the cursor visible, which a successful
        // save hides.
        mBinding.retSign.setOnClickListener(view -> {
            showSignCursor(view);
        });
        // A gender of 1 picks the first string; any other value, including 0, picks the second.
        mBinding.clSex.setContentRight(getString(personalInfoBean.getGender() == 1 ?
                R.string.me_sexy_man : R.string.me_sexy_woman));
        mBinding.clMinzu.setContentRight(personalInfoBean.getNationality());
        mBinding.clPhone.setContentRight(personalInfoBean.getMobileNumber());
        mBinding.clMemberZhiwu.setContentRight(personalInfoBean.getPosition());
        mBinding.clWeiyuanhao.setContentRight(personalInfoBean.getCppccMemberNo());
        mBinding.clMembers.setContentRight(personalInfoBean.getStandingCommitteeMembers());
        mBinding.clSpecialCommitteeZhiwu.setContentRight(personalInfoBean.getSpecialCommitteePosition());
        mBinding.clFenzu.setContentRight(personalInfoBean.getGroup());
        ImageLoaderImpl.getInstance().loadAvatarImage(mBinding.clPersonalAvatar.getIvAvatar(),
                personalInfoBean.getHeadImg());
        // Only the first update after a save shows the toast and hides the cursor; clearing the
        // flag stops later updates from repeating it.
        if (mIsSave) {
            ToastUtil.showToast(BaseApplication.getInstance().
                    getString(R.string.me_save_personal_Info_success));
            mBinding.retSign.setCursorVisible(false);
            mIsSave = false;
        }
    }

    /**
     * 图片选择器
     */
    private void pickImage() {
        // One image only, GIFs filtered out, camera offered, and the crop held to 1:1.
        MultiPickerBuilder pickerBuilder = ImagePicker.withMulti(new CustomSelectImagePresenter());
        pickerBuilder.mimeTypes(MimeType.ofImage());
        pickerBuilder.filterMimeTypes(MimeType.GIF);
        pickerBuilder.showCamera(true);
        pickerBuilder.setColumnCount(0);
        pickerBuilder.setSelectMode(0);
        pickerBuilder.setMaxCount(1);
        pickerBuilder.setColumnCount(0);
        pickerBuilder.setCropRatio(1, 1);
        pickerBuilder.crop(this, new OnImagePickCompleteListener() {

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> imageItemList) {
                        ArrayList<ImageItem> imageItems;
                        imageItems = ImagePickUtil.screenImageItemList(imageItemList);
                        // Returns without changes if screening leaves no items, for example when
                        // the picker was cancelled.
                        if (imageItems == null || imageItems.size() == 0) {
                            return;
                        }
                        String selectUrl = imageItems.get(0).getCropUrl();
                        File file = new File(selectUrl);
                        // The limit is 1024 * 1024 = 1,048,576 bytes. A 2,000,000-byte crop is
                        // scaled down and saved again, and the path of the saved copy is used from
                        // then on. A 500,000-byte crop keeps its own path.
                        if (file.length() > 1024 * 1024) {
                            Bitmap bitmap;
                            bitmap = BitmapUtil.scaleDown(file.toURI(), 1024 * 1024, false);
                            selectUrl = BitmapUtil.saveBitmap(file.getName(), bitmap);
                        }
                        // The path must be stored before the upload call, which is made right
                        // after it.
                        mViewModel.mHeadUrl.setValue(selectUrl);
                        mViewModel.uplaodPic();
                    }

                });
    }

    /**
     * 签名问题
     *
     * @param editText 输入框
     * @return 是否可滑动
     */
    private boolean canVerticalScroll(REditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // Equal content and view heights mean there is nothing to scroll.
        if (scrollDifference == 0)
            return false;
        // Example: content 500, visible 300 gives difference 200, and the result is true for any
        // scrollY of 0 or more. Content 100, visible 300 gives -200, and scrollY 0 returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 头像监听
     *
     * @param view View
     */
    private void onAvatarClick(View view) {
        showAlbum();
    }

    /**
     * 权限请求
     */
    @PermissionTrace({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void showAlbum() {
        // pickImage runs only from the callback that this permission request gets back.
        PermissionHelper.with(this)
                .requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, "", () -> {
                    pickImage();
                });
    }

    /**
     * 保存信息按钮监听
     *
     * @param view View
     */
    private void onSaveClick(View view) {
        // The request is sent before the flag is set. The toast depends on the profile update that
        // comes after it.
        mViewModel.modifyPersonInfo();
        mIsSave = true;
    }

    @Override
    public boolean isSoftInputModeToAdjustPan() {
        return false;
    }

}
