/*
 * Shows a grid of hot books loaded through AcademyVM and opens a book's detail page when one is
 * tapped; it also turns a chosen library type into a web page launch. initView builds the grid,
 * adapter and spacing, and ties the view model's observable list to the adapter so every list
 * change repaints the grid; initData then requests the hot-book list. initViewObservable pairs two
 * LiveData streams: each mType value is stored in the type field and triggers a code request, and
 * each mCode value is combined with that stored type to build the URL opened in GMWebActivity.
 */
package com.tencent.zx.academy.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.AcademyHotBooksAdapter;
import com.tencent.zx.academy.databinding.FragmentAcademyBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.AcademyVM;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.HotBookListBean;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.StatusBarUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

/**
 * 学院-热门
 */
public class AcademyFragment extends BaseMvvmRefreshFragment<HotBookListBean.HotBookBean, FragmentAcademyBinding, AcademyVM> {

    private AcademyHotBooksAdapter mAdapter;
    private ZGridLayoutManager gridLayoutManager;
    /**
     * Latest value from mType, read later by the mCode observer to pick the URL and title: 0, 1
     * and 2 map to the three cases, any other value navigates nowhere, and before any type arrives
     * it is 0.
     */
    private int type;
    private final int BIG_TEXT_SIZE_VALUE = 21;
    private final int BIG_TEXT_17SIZE_VALUE = 17;
    private final int TEXT_SMALL_SIZE_VALUE = 13;

    @Override
    public int onBindLayout() {
        return R.layout.fragment_academy;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AcademyVM> onBindViewModel() {
        return AcademyVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    /**
     * 适配 平板 手机规则
     */
    @Override
    public void initView(View view) {
        // Column count: a pad in landscape gets 6 columns; a pad in portrait and every phone get
        // 3. The hot title text size is the same in both branches.
        if (DeviceUtils.isPad(getActivity())) {
            // Orientation is read once here, when the view is built, from the activity's current
            // configuration.
            if (!isScreenOriatationPortrait(getActivity())) {
                gridLayoutManager = new ZGridLayoutManager(getActivity(), 6);
            } else {
                gridLayoutManager = new ZGridLayoutManager(getActivity(), 3);
            }
            AutiSizeUtils.getInstance().getSP(getContext()).spSize(mBinding.tvHot, BIG_TEXT_SIZE_VALUE);
        } else {
            gridLayoutManager = new ZGridLayoutManager(getActivity(), 3);
            AutiSizeUtils.getInstance().getSP(getContext()).spSize(mBinding.tvHot, BIG_TEXT_SIZE_VALUE);
        }
        mBinding.rvBooks.setLayoutManager(gridLayoutManager);
        // The adapter reads the same list the view model fills, so adapter positions and view
        // model indexes always match.
        mAdapter = new AcademyHotBooksAdapter(getActivity(), mViewModel.getList());
        mAdapter.setInitShowLoadingEmptyView(true);
        // Without this callback, books the view model adds to its list would not reach the grid.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rvBooks.setAdapter(mAdapter);
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_hot_book);
        // Gaps of 24dp across and 22dp down are converted to pixels, and a divider is also drawn
        // after the last row.
        mBinding.rvBooks.addItemDecoration(new GridItemDecoration.Builder(getContext())
                .horSize(DisplayUtil.dip2px(24.0F))
                .verSize(DisplayUtil.dip2px(22.0F))
                .showLastDivider(true)
                .build());
        /*
         * 跳转到详情
         * */
        mAdapter.setOnItemClickListener(this::openBookDetail);
    }

    /*
     *点击跳转书籍详情
     * */
    private void openBookDetail(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the view model list, which is the adapter's list, so it names the
        // tapped book; its bizId is passed under the key "bizId".
        ARouter.getInstance().build("/academy/BookDetailsActivity")
                .withString("bizId", mViewModel.getList().get(position).getBizId())
                .navigation();
    }

    @Override
    public void initData() {
        // Only the hot list loads here; the access code is requested later, once a type arrives
        // through mType.
        mViewModel.getHotBookList();
    }

    @Override
    public void initViewObservable() {

        mViewModel.mType.observe(this, integer -> onTypeChanged(integer));
        mViewModel.mCode.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code) {
                // Each case replaces url with API.getGuangMingWang(n), n being 1, 2 or 3 for types
                // 0, 1 and 2, then appends the code: type 1 with code "abc" gives
                // getGuangMingWang(2) + "?Code=abc". A null or empty code opens nothing.
                String url = "";
                switch (type) {
                    case 0:  //跳转有声图书馆
                        url = API.getGuangMingWang(1);
                        if (!TextUtils.isEmpty(code)) {
                            url += ("?Code=" + code);
                            ARouter.getInstance().build("/common/GMWebActivity")
                                    .withString("webViewUrl", url)
                                    .withString("webViewTitle", getString(R.string.academy_audio_lib))
                                    .navigation();
                        }
                        break;

                    case 1: //跳转视频图书馆
                        url = API.getGuangMingWang(2);
                        if (TextUtils.isEmpty(code)) {
                            // Returning leaves onChanged without navigating, the same outcome case
                            // 0 reaches by skipping its if block.
                            return;
                        }
                        url += ("?Code=" + code);
                        ARouter.getInstance().build("/common/GMWebActivity")
                                .withString("webViewUrl", url)
                                .withString("webViewTitle", getString(R.string.academy_video_lib))
                                .navigation();
                        break;

                    case 2: //跳转电子期刊

                        url = API.getGuangMingWang(3);
                        if (TextUtils.isEmpty(code)) {
                            return;
                        }
                        url += ("?Code=" + code);
                        ARouter.getInstance().build("/common/GMWebActivity")
                                .withString("webViewUrl", url)
                                .withString("webViewTitle", getString(R.string.academy_new_letter))
                                .navigation();

                        break;
                }
            }
        });
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // The base refresh fragment drives pull-to-refresh through this layout.
        return mBinding.srlList;
    }

    /*
     * 记录所选类型并请求访问码
     */
    private void onTypeChanged(Integer typeValue) {
        mViewModel.getGuangMingCode();
        // Stored for the mCode observer, which reads it when a code is delivered.
        type = typeValue;
    }


    /**
     * 判断当前屏幕是否是竖屏
     *
     * @param context
     * @return true 竖     false 横
     */
    public boolean isScreenOriatationPortrait(Context context) {
        // Only ORIENTATION_PORTRAIT yields true; landscape and an undefined orientation both yield
        // false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar mode is set again after returning from the
        // detail or web pages this fragment opens.
        StatusBarUtils.setStatusBarMode(getActivity(), false);
    }
}
