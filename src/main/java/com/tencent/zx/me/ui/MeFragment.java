/*
 * Shows the user's profile page and sends its entries to other screens. initData and onEvent ask
 * MeVM for profile info and the service phone, and onResume asks for user permission.
 * initViewObservable reacts to the resulting LiveData by filling the header, storing the phone in
 * mPhone, opening a web page with a fetched code, or hiding the date entry. initView sets text
 * sizes and click handlers. Most entries navigate by ARouter path, while the account entry, the
 * avatar and the phone numbers read the latest values held in the view model.
 */
package com.tencent.zx.me.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.GetCodeBean;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.FragmentMeBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.MeVM;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.tencent.zx.api.event.EventCode;

public class MeFragment extends BaseMvvmFragment<FragmentMeBinding, MeVM> {
    /**
     * Filled only by the mPhone observer; until then it is null and taps on the service phone are
     * ignored.
     */
    private String mPhone;
    public static final String PERSON_INFO = "personInfo";
    private final  int BIG_TEXT_SIZE_VALUE = 21;//名字
    private final int TEXT_SIZE_VALUE = 17;//阅读计时。结束阅读，文字高度
    private final int TEXT_SMALL_SIZE_VALUE = 14;//电话高度
    private final int TEXT_MID_SIZE = 12;//审核标识

    @Override
    public boolean canRefreshViewWhenConfigurationChanged() {
        return true;
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_me;
    }


    /**
     * 提供一个int变量，用于vm与view绑定
     *
     * @return BR的id
     */
    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    /**
     * 提供一个BaseViewModel类型的类对象
     */
    @Override
    public Class<MeVM> onBindViewModel() {
        return MeVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // Both requests start on load; their results arrive through the observers registered in
        // initViewObservable.
        mViewModel.getPersonInfo();
        mViewModel.getServicePhone();
    }

    @Override
    public void initView(View view) {
        // Gives each listed view a fixed sp text size from one of the four size constants, chained
        // through the AutiSizeUtils instance.
        AutiSizeUtils.getInstance().getSP(getContext())
                .spSize(mBinding.tvName, BIG_TEXT_SIZE_VALUE)
                .spSize(mBinding.tvBelong, TEXT_SMALL_SIZE_VALUE)
                .spSize(mBinding.tvRead, TEXT_SIZE_VALUE)
                .spSize(mBinding.tvJs, TEXT_SIZE_VALUE)
                .spSize(mBinding.tvPhone, TEXT_SMALL_SIZE_VALUE)
                .spSize(mBinding.myAccountLayout.getContent(), TEXT_SIZE_VALUE)
                .spSize(mBinding.clMyCollectLayout.getContent(), TEXT_SIZE_VALUE)
                .spSize(mBinding.clMyStudy.getContent(), TEXT_SIZE_VALUE)
                .spSize(mBinding.systemSettingLayout.getContent(), TEXT_SIZE_VALUE)
                .spSize(mBinding.llHelpFeedbackLayout.getContent(), TEXT_SIZE_VALUE)
                .spSize(mBinding.tvXy, TEXT_SIZE_VALUE)
                .spSize(mBinding.llGoDate.getContent(), TEXT_SIZE_VALUE)
                .spSize(mBinding.tvXy, TEXT_SIZE_VALUE)
                .spSize(mBinding.llGoHistory.getContent(), TEXT_SIZE_VALUE)
                .spSize(mBinding.tvTag, TEXT_MID_SIZE);

        mBinding.clMyStudy.layoutListener(v -> ARouter.getInstance().build("/me/MyReadBookActivity").navigation());

        mBinding.llGoHistory.layoutListener(v -> ARouter.getInstance().build("/me/ChatHistoryActivity").navigation());

        // The date entry does not navigate here; it requests a code, and the page opens later in
        // the mCode observer.
        mBinding.llGoDate.layoutListener(v -> openGoDate(v));
        mBinding.llHelpFeedbackLayout.layoutListener(v -> {
            //帮助与反馈
            ARouter.getInstance().build("/me/HelpAndFeedbackActivity").navigation();
        });
        mBinding.myAccountLayout.layoutListener(v -> openMyAccount(v));
        mBinding.clMyCollectLayout.layoutListener(v -> ARouter.getInstance().build("/me/MyCollectActivity").navigation());
        mBinding.systemSettingLayout.layoutListener(v -> ARouter.getInstance().build("/me/SystemSettingActivity").navigation());
        // The "need_update" preference defaults to false and is read only when the view is set up,
        // so a change after that is not shown until initView runs again.
        if ((boolean)SPUtils.get(getContext(),"need_update",false)){
            mBinding.rvUpdateHint.setVisibility(View.VISIBLE);
        }else {
            mBinding.rvUpdateHint.setVisibility(View.GONE);
        }
        mBinding.ivHeadIcon.setOnClickListener(v -> previewHeadImage(v));
        // Taps on the user's phone go through DialPhoneClickListener and the click aspect, while
        // the service phone below uses a plain lambda.
        mBinding.tvPhone.setOnClickListener(new DialPhoneClickListener(this));
        mBinding.tvServicePhone.setOnClickListener(v -> dialServicePhone(v));
    }

    private void openGoDate(View v) {
        mViewModel.getGuangMingCode();
    }

    /**
     * 我的账号
     */
    private void openMyAccount(View v) {
        // The value is null until the first profile response arrives, so the account screen cannot
        // open before then.
        PersonalInfoBean personalInfoBean = mViewModel.mPersonalInfo.getValue();
        if (personalInfoBean == null) {
            ToastUtil.showToast(getString(R.string.me_get_account_failed));
            return;
        }
        // With no bound mobile number, the account passed depends on changeStatus: 0 reads the
        // stored "account" preference, and any other value uses the profile's account.
        if (TextUtils.isEmpty(personalInfoBean.getMobileNumber())) {
            String account = "";
            if (personalInfoBean.getChangeStatus() == 0) {//未绑定手机
                account = (String) SPUtils.get(getContext(), "account", "");
            } else {
                account = personalInfoBean.getAccount();
            }
            Postcard postcard = ARouter.getInstance().build("/me/MyAccountActivity");
            postcard.withString(PERSON_INFO, account);
            postcard.withInt("changeStatus", personalInfoBean.getChangeStatus());
            postcard.navigation();
        } else {//已绑定手机
            // With a bound number, that number is passed under the same key, so the account screen
            // receives one string in either case.
            Postcard postcard = ARouter.getInstance().build("/me/MyAccountActivity");
            postcard.withString(PERSON_INFO, personalInfoBean.getMobileNumber());
            postcard.withInt("changeStatus", personalInfoBean.getChangeStatus());
            postcard.navigation();
        }
    }


    /**
     * 头像预览
     */
    private void previewHeadImage(View v) {
        // The intent starts from the TUIKit application context rather than an Activity, which is
        // why FLAG_ACTIVITY_NEW_TASK is added.
        Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty path is passed when the profile has not loaded yet.
        String headImg = mViewModel.mPersonalInfo.getValue() != null ? mViewModel.mPersonalInfo.getValue().getHeadImg() : "";
        intent.putExtra("image_preview_path", headImg);
        intent.putExtra("is_origin_image", true);//原图标识
        TUIKit.getAppContext().startActivity(intent);
    }

    private void dialServicePhone(View v) {
        if (TextUtils.isEmpty(mPhone)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone)));
        } catch (Exception e) {
            ToastUtil.showToast(getResources().getString(R.string.pad_call_phone));
        }
    }


    @Override
    public void initViewObservable() {
        //个人信息变化
        mViewModel.mPersonalInfo.observe(mActivity, (personalInfoBean -> {
            showPersonalInfo(personalInfoBean);
        }));
        //获取Code后打开网页
        mViewModel.mCode.observe(this, new Observer<GetCodeBean>() {
            @Override
            public void onChanged(GetCodeBean getCodeBean) {
                // getResponse() is assumed non-null; only its data is checked, and a null data
                // opens nothing.
                if (getCodeBean.getResponse().getData() != null) {
                    GetCodeBean.Data data = getCodeBean.getResponse().getData();
                    // For login_type 0 the URL is API.getNewCode(0) +
                    // "&Code=<code>&location=<location>"; any other type uses getNewCode(1) with
                    // the code only.
                    if (((int) SPUtils.get(getContext(), "login_type", 0)) == 0) {
                        Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
                        postcard.withString("webViewUrl", API.getNewCode(0) + "&Code=" + data.getCode() + "&location=" + data.getLocation());
                        postcard.withString("webViewTitle", getString(R.string.go_date));
                        postcard.navigation();
                    } else {
                        Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
                        postcard.withString("webViewUrl", API.getNewCode(1) + "&Code=" + data.getCode());
                        postcard.withString("webViewTitle", getString(R.string.go_date));
                        postcard.navigation();
                    }
                }
            }
        });
        mViewModel.mPhone.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String phone) {
                mPhone = phone;
                mBinding.tvServicePhone.setText(phone);
            }
        });
        mViewModel.mUserPermission.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code) {
                // The emitted code is not used; the "YnHaveGoMainVM" preference alone decides, and
                // this observer only ever hides the date entry.
                boolean YnHaveGoMainVM = (boolean) SPUtils.get(getContext(), "YnHaveGoMainVM", false);
                //没权限
                if (!YnHaveGoMainVM) {
                    mBinding.llGoDate.setVisibility(View.GONE);
                }
            }
        });


    }


    private void showPersonalInfo(PersonalInfoBean personalInfoBean) {
        // A changeStatus of 0 shows the tag; any other value hides it.
        if (personalInfoBean.getChangeStatus() == 0) {//审核中
            mBinding.tvTag.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvTag.setVisibility(View.GONE);
        }
        mBinding.tvName.setText(personalInfoBean.getUserName());
        // An empty member type leaves the previous text in place instead of clearing it.
        if (!TextUtils.isEmpty(personalInfoBean.getMemberType())) {
            mBinding.tvBelong.setText(personalInfoBean.getMemberType());
        }
        ImageLoaderImpl.getInstance().loadAvatarImage(mBinding.ivHeadIcon, personalInfoBean.getHeadImg());


        if (((int) SPUtils.get(getContext(), "login_type", 0)) == 1) {
            if (personalInfoBean.getIdentityCategory() == 1) {
                mBinding.clMyStudy.setVisibility(View.VISIBLE);
            } else {
                mBinding.clMyStudy.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.clMyStudy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        super.onEvent(event);
        // Either event re-requests the profile and the service phone. The null check skips events
        // that arrive before the view model exists.
        if (event.getCode() == EventCode.MeCode.ME_PERSONAL_ALTER || event.getCode() == EventCode.MainCode.SWITCH_ME_FRAGMENT) {
            if (mViewModel != null) {
                mViewModel.getPersonInfo();
                mViewModel.getServicePhone();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarMode(getActivity(), false);
        // Permission is re-requested on every resume, so the date entry can be hidden whenever the
        // page returns to the foreground.
        mViewModel.getUserPermission();
    }
}
