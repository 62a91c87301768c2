/*
 * Drives the main home screen: it sizes labels for phone or pad, routes entry taps to other
 * screens, and reacts to LiveData from MainHomeVM. initView asks for personal info, and onResume
 * reloads the notice lists and user permissions; observers then update the badges, the QA row and
 * the Zw app entry. Each mType value starts a system config check. If config "1004" has status 0,
 * the fragment stores the type and asks the view model for a code, and the mCode observer builds a
 * web URL from that stored type. Otherwise one reused TipDialog shows the config tip.
 */
package com.tencent.zx.main.ui;

import android.text.TextUtils;
import android.view.View;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseFragment;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.base.mvvm.model.SystemConfigModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.SkipUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.dialog.TipDialog;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.FragmentMainHomeBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.MainHomeVM;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.StatusBarUtils;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

/**
 * The onBind* overrides supply the layout, the binding variable id, the view model class and its
 * factory for the generic base fragment.
 */
public class MainHomeFragment extends BaseMvvmFragment<FragmentMainHomeBinding, MainHomeVM> {

    /**
     * Sizes in sp for AutiSizeUtils: 21 only for tv6 and tv7, 20 for tv3 to tv5, tvForum and tvQA,
     * 17 for tv1 and tv2, and 10 for the two badge labels on pads.
     */
    private final int BIG_TEXT_SIZE_VALUE21 = 21;
    private final int BIG_TEXT_SIZE_VALUE = 20;
    private final int TEXT_SIZE_VALUE = 17;
    private final int TEXT_NOTICE_SIZE_VALUE = 10;

    /**
     * Created on the first disabled-config result and reused after that, so this fragment holds at
     * most one dialog instance.
     */
    TipDialog mTipDialog;
    /**
     * Carries the entry type from checkSystemConfig to the mCode observer. It stays 0 until the
     * first enabled check, so a code that arrives before then opens the case-0 page.
     */
    int type;

    @Override
    public int onBindLayout() {
        return R.layout.fragment_main_home;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return MainHomeVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initView(View view) {

        // On pads only the two badge labels are resized. On phones only the entry labels are
        // resized, and the badges keep their layout size.
        if (DeviceUtils.isPad(getContext())) {
            AutiSizeUtils.getInstance().getSP(getContext())
                    .spSize(mBinding.tvAcademyNoticeNew, TEXT_NOTICE_SIZE_VALUE)
                    .spSize(mBinding.tvReadingGuideNew, TEXT_NOTICE_SIZE_VALUE);
        } else {
            AutiSizeUtils.getInstance().getSP(getContext()).spSize(mBinding.tv1, TEXT_SIZE_VALUE)
                    .spSize(mBinding.tv2, TEXT_SIZE_VALUE)
                    .spSize(mBinding.tv3, BIG_TEXT_SIZE_VALUE)
                    .spSize(mBinding.tv4, BIG_TEXT_SIZE_VALUE)
                    .spSize(mBinding.tv5, BIG_TEXT_SIZE_VALUE)
                    .spSize(mBinding.tv6, BIG_TEXT_SIZE_VALUE21)
                    .spSize(mBinding.tv7, BIG_TEXT_SIZE_VALUE21)
                    .spSize(mBinding.tvForum, BIG_TEXT_SIZE_VALUE)
                    .spSize(mBinding.tvForum, BIG_TEXT_SIZE_VALUE)
                    .spSize(mBinding.tvQA, BIG_TEXT_SIZE_VALUE)
                    .spSize(mBinding.tvQA, BIG_TEXT_SIZE_VALUE);
        }
        mBinding.rlMuseumLayout.setOnClickListener(this::openMuseum);
        mBinding.rlArtMuseumLayout.setOnClickListener(this::openArtLibrary);
        // The result comes back through mPersonalInfo, whose observer decides whether the Zw app
        // entry is shown.
        mViewModel.getPersonInfo();
    }

    @Override
    public boolean canRefreshViewWhenConfigurationChanged() {
        return false;
    }

    @Override
    public void initViewObservable() {
        mViewModel.mPersonalInfo.observe(this, this::updateZwAppEntry);
        // A type value never opens a page directly. It first passes through checkSystemConfig,
        // which may show a tip instead.
        mViewModel.mType.observe(this, this::checkSystemConfig);
        mViewModel.mCode.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code) {
                String url;
                // Maps the stored type t to API.getGuangMingWang(t + 1). For example, type 2 gives
                // getGuangMingWang(3), the URL "<base>?Code=<code>", the title main_new_letter and
                // gmType 3. Types outside 0 to 3 do nothing.
                switch (type) {
                    case 0:
                        url = API.getGuangMingWang(1);
                        // A null or empty code skips navigation, so no page opens without a code.
                        if (!TextUtils.isEmpty(code)) {
                            String webViewUrl = url + "?Code=" + code;
                            ARouter.getInstance().build("/common/GMWebActivity").withString("webViewUrl", webViewUrl)
                                    .withString("webViewTitle", getString(R.string.main_audio_library))
                                    .navigation();
                        }
                        break;
                    case 1:
                        url = API.getGuangMingWang(2);
                        if (!TextUtils.isEmpty(code)) {
                            String webViewUrl = url + "?Code=" + code;
                            ARouter.getInstance().build("/common/GMWebActivity").withString("webViewUrl", webViewUrl)
                                    .withString("webViewTitle", getString(R.string.main_video_library))
                                    .navigation();
                        }
                        break;
                    case 2:
                        url = API.getGuangMingWang(3);
                        if (!TextUtils.isEmpty(code)) {
                            String webViewUrl = url + "?Code=" + code;
                            ARouter.getInstance().build("/common/GMWebActivity").withString("webViewUrl", webViewUrl)
                                    .withString("webViewTitle", getString(R.string.main_new_letter))
                                    .withInt("gmType", 3)
                                    .navigation();
                        }
                        break;
                    case 3:
                        url = API.getGuangMingWang(4);
                        if (!TextUtils.isEmpty(code)) {
                            String webViewUrl = url + "?Code=" + code;
                            // Only the case-3 URL is logged before routing; the other cases route
                            // silently.
                            KLog.i("webViewUrl", webViewUrl + "");
                            ARouter.getInstance().build("/common/GMWebActivity").withString("webViewUrl", webViewUrl)
                                    .withString("webViewTitle",
                                            getString(R.string.main_question_and_answer_title))
                                    .withInt("gmType", 4)
                                    .navigation();
                        }
                        break;

                }
            }
        });
        mViewModel.hasNewWithAcademyNotice.observe(this, this::updateAcademyNoticeNew);
        mViewModel.hasNewWithReadingGuide.observe(this, this::updateReadingGuideNew);
        mViewModel.mUserPermission.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> permissionIds) {
                boolean hasQA = false;
                boolean hasQuestion = false;
                boolean hasAnswer = false;
                boolean hasLikeOrComment = false;
                // Every id is compared with all four values, so the order and duplicates in the
                // list do not matter, and unknown ids are ignored.
                for (String id : permissionIds) {
                    if (id.equals("1088")) {
                        hasQA = true;
                    }
                    if (id.equals("1089")) {
                        hasQuestion = true;
                    }
                    if (id.equals("1090")) {
                        hasAnswer = true;
                    }
                    if (id.equals("1091")) {
                        hasLikeOrComment = true;
                    }
                }
                // The three flags go to view model fields for other consumers. hasQA only switches
                // the rllQa row, which takes no space when it is GONE.
                mViewModel.hasQuestionPermission.set(hasQuestion);
                mViewModel.hasAnswerPermission.set(hasAnswer);
                mViewModel.hasLikeOrCommentPermission.set(hasLikeOrComment);
                mBinding.rllQa.setVisibility(hasQA ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the badges and permissions are re-fetched each time the
        // fragment returns to the foreground, not only when it is first created.
        StatusBarUtils.setStatusBarMode(getActivity(), true);
        mViewModel.getGroupNoticeList();
        mViewModel.getAcademyNoticeList();
        mViewModel.getUserPermission();
    }

    @Override
    public void initData() {
    }



    private void openMuseum(View view) {
        // The museum and art library entries open the same route and differ only in the
        // toolbarName string.
        ARouter.getInstance().build("/main/MuseumActivity")
                .withString("toolbarName", getString(R.string.main_musemu))
                .navigation();
    }

    private void openArtLibrary(View view) {
        ARouter.getInstance().build("/main/MuseumActivity")
                .withString("toolbarName", getString(R.string.main_art_library))
                .navigation();
    }

    private void goToZwApp(View view) {
        SkipUtil.goToZwApp(getContext());
    }

    private void updateZwAppEntry(PersonalInfoBean personInfo) {
        int loginType;
        // changeStatus为0时，loginType为4
        if (personInfo != null && personInfo.getChangeStatus() == 0) {
            // The value 4 is also saved under "login_type", so later calls that get null info or a
            // non-zero changeStatus still read 4 and keep the entry hidden.
            loginType = 4;
            SPUtils.put(getContext(), "login_type", loginType);
        } else {
            loginType = (int) SPUtils.get(getContext(),
                    "login_type",
                    0);
        }

        // The entry is hidden for 0, the default when nothing is stored, and for 4. For example, a
        // stored 2 makes it visible and clickable. INVISIBLE keeps its space in the layout.
        boolean isVisible = loginType != 0
                && loginType != 4;
        mBinding.rtvZwApp.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mBinding.rtvZwApp.setEnabled(isVisible);
        // The listener is attached only when the entry is visible. When it is hidden,
        // setEnabled(false) stops clicks even if an earlier listener is still attached.
        if (isVisible) {
            mBinding.rtvZwApp.setOnClickListener(v -> {
                goToZwApp(v);
            });
        }
    }

    private void checkSystemConfig(Integer type) {
        // Each call builds a new model and sends a new request, so repeated taps send repeated
        // requests.
        SystemConfigModel model = new SystemConfigModel();
        model.describeSystemConfigs()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<SystemConfigBean>>(mViewModel) {
                    @Override
                    public void onNext(List<SystemConfigBean> list) {
                        super.onNext(list);
                        SystemConfigBean config = model.getSystemConfigBean("1004",
                                list);
                        // If no "1004" entry is found, nothing happens: no code request and no
                        // tip.
                        if (config == null) {
                            return;
                        }

                        if (config.getStatus() == 0) {
                            // The qualified names target the fragment's field and view model. This
                            // is needed because the type parameter hides the field of the same
                            // name.
                            MainHomeFragment.this.mViewModel.getGuangMingCode();
                            MainHomeFragment.this.type = type;
                        } else {
                            // A dialog that is already showing is dismissed first, then given the
                            // new tip and shown again, so only one instance is on screen.
                            if (mTipDialog != null && mTipDialog.isShowing()) {
                                mTipDialog.dismiss();
                            }
                            if (mTipDialog == null) {
                                mTipDialog = new TipDialog(MainHomeFragment.this.getActivity());
                            }
                            mTipDialog.setText(config.getTip());
                            mTipDialog.show();
                        }
                    }
                });
    }

    private void updateAcademyNoticeNew(Boolean newValue) {
        // newValue is unboxed for the visibility check, so a null value here would throw.
        KLog.e(BaseFragment.TAG, "hasNewWithAcademyNotice = " + newValue);
        mBinding.tvAcademyNoticeNew.setVisibility(
                newValue ? View.VISIBLE : View.GONE);
    }

    private void updateReadingGuideNew(Boolean newValue) {
        KLog.e(BaseFragment.TAG, "hasNewWithReadingGuide = " + newValue);
        mBinding.tvReadingGuideNew.setVisibility(
                newValue ? View.VISIBLE : View.GONE);
    }

}
