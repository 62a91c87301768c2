/*
 * Search screen for academy notices that uses the same view model type as the announcements list,
 * with pull-to-refresh and load-more turned off. The search box takes focus at once and the
 * keyboard opens 500 ms later. Each input updates the view model's isSearch and keywords and the
 * adapter's highlight words, then runs postSearch. Results show in a RecyclerView bound to the
 * view model's list through a change callback that onDestroy removes. The toolbar back button goes
 * through BackClickListener, which hides the keyboard and finishes this activity.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonSelectPopupBean;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.AcademyNoticeAdapter;
import com.tencent.zx.msg.databinding.ActivityAcademyNoticesSearchBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.AcademyAnnouncementsVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * 学苑资讯。学苑通告搜索
 *
 */
public class AcademyNoticesSearchActivity extends BaseMvvmRefreshActivity<ActivityAcademyNoticesSearchBinding, AcademyAnnouncementsVM> {
    private final String TAG = "AcademyNoticesSearchActivity";
    private CommonListPopup mCommonListPopup;
    private ObservableArrayList<CommonSelectPopupBean> mPopupList = new ObservableArrayList<>();
    /**
     * RecyclerView适配器.
     */
    private AcademyNoticeAdapter mAdapter;
    private ObservableList.OnListChangedCallback mListChangedCallback;

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    /**
     * 绑定viewModel.
     *
     * @return vm class.
     */
    @Override
    public Class onBindViewModel() {
        return AcademyAnnouncementsVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    /**
     * 绑定布局id.
     *
     * @return 布局id.
     */
    @Override
    public int onBindLayout() {
        return R.layout.activity_academy_notices_search;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_academy_announcements_title))
                .setCommonImageStyle();
        // Back clicks go through BackClickListener rather than the toolbar's own handling.
        toolbar.getBack().setOnClickListener(new BackClickListener(this));
    }

    private void initPopupWindow() {
        mPopupList = new ObservableArrayList<>();
        mPopupList.add(0, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_desc), false));
        mPopupList.add(1, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_asc), true));
        mPopupList.add(2, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_unread), false));
        mPopupList.add(3, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_readed), false));
        mPopupList.add(4, new CommonSelectPopupBean(getResources().getString(R.string.public_popup_state_all), true));

        mCommonListPopup = new CommonListPopup(getContext(), getToolbar().getIcon(), mPopupList, true, (adapter, view, position) -> onPopupItemSelected(adapter, view, position));
        mCommonListPopup.show();
    }

    private void onPopupItemSelected(BaseQuickAdapter adapter, View view, int position) {
        mCommonListPopup.dismiss();
        if (position == 0) {
            mViewModel.order.set("asc");
        } else if (position == 1) {
            mViewModel.order.set("desc");
        } else if (position == 2) {
            mViewModel.readStatus.set("0");
        } else if (position == 3) {
            mViewModel.readStatus.set("1");
        } else if (position == 4) {
            mViewModel.readStatus.set("");
        }
        mViewModel.postAutoRefreshEvent();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void initView() {
        super.initView();
        // Refresh and load-more are disabled; results come only from searches started by the input
        // listener.
        enableRefresh(false);
        enableLoadMore(false);
        initRecyclerView();
        initSearch();
    }

    /**
     * 初始化search
     */
    private void initSearch() {
        mBinding.svSearch.setCursorVisible(true);
        mBinding.svSearch.getSearchView().requestFocus();
        // requestFocus alone does not open the soft keyboard, so showKeyboard is posted to run 500
        // ms later on the search box.
        mBinding.svSearch.postDelayed(()->showKeyboard(),500);
        mBinding.svSearch.setInputListener(keywords -> onSearchInput(keywords));
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // 设置RecyclerView布局
        mBinding.rvAcademy.setLayoutManager(new ZLinearLayoutManager(this));
        // The last argument is true here and false on the announcements screen.
        mAdapter = new AcademyNoticeAdapter(this, mViewModel.getList(), true);

        // No guard is needed: initRecyclerView runs only once, from initView.
        mBinding.rvAcademy.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(R.color.public_color_line_EAEAEA)
                .size(DisplayUtil.dip2px(1))
                .showLastDivider(true)
                .build());
        mBinding.rvAcademy.setAdapter(mAdapter);
        // Uses the search-specific empty layout for an empty result.
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);
        float fontSizeValue = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        mAdapter.setEmptyTextScale(fontSizeValue);
        // Stored so onDestroy can remove the callback from the view model's list.
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        mViewModel.getList().addOnListChangedCallback(mListChangedCallback);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onNoticeItemClick(adapter, view, position));
    }

    private void onNoticeItemClick(BaseQuickAdapter adapter, View view, int position) {
        AcademyNoticesListBean.AcademyNoticeBean itemData = (AcademyNoticesListBean.AcademyNoticeBean) adapter.getData().get(position);
        // As on the list screen, only items with read status 0 are reported to the view model.
        if (itemData.getReadStatus() == 0) {
            mViewModel.addAcademyNoticeRecord(position);
        }
        // Every result opens the rich-text screen, whatever its classify value.
        Postcard build = ARouter.getInstance().build("/common/RichViewActivity");
        build.withString("richViewTitle", getResources().getString(R.string.academy_notice));
        build.withInt("richViewType", 3);
        build.withString("requestId",itemData.getBizId());
        build.navigation();
    }

    /**
     * 初始化观察者.
     */
    @Override
    public void initViewObservable() {

    }


    private void onSearchInput(String keywords) {
        // isSearch is true only for non-empty keywords; an empty or null input sets it false.
        mViewModel.isSearch.set(!TextUtils.isEmpty(keywords));
        mViewModel.keywords.set(keywords);
        mAdapter.setSearchWords(keywords);
        // Runs after the view model and adapter hold the new keywords, so the search and the
        // highlighting use the same text.
        postSearch(keywords);
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the view model's list stops notifying this screen's
        // adapter.
        if (mListChangedCallback != null) {
            mViewModel.getList().removeOnListChangedCallback(mListChangedCallback);
        }
        super.onDestroy();

    }

    private void showKeyboard(){
        // Opens the soft keyboard for the search field that initSearch focused.
        SoftInputUtil.showSoftInput(getContext(),mBinding.svSearch.getSearchView());
    }
}
