/*
 * Search screen over a group's sign-up list. The group id and member count are injected from the
 * intent, and initData pushes the id into the view model. Pull-to-refresh and load-more are turned
 * off. Text typed into the search view sets the view model's keyword and search flag and the
 * adapter's highlight words, then posts the search. The adapter is built over the view model's
 * observable list and is kept in step through a list-changed callback. Tapping a row opens a
 * rich-view screen carrying that entry. A "refresh_signup_list" event-bus message reloads the
 * data.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.message.SignUpListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.SignUpListAdapter;
import com.tencent.zx.msg.databinding.ActivitySignUpSearchBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.SighUpListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;

/**
 * 报名搜索
 */
public class SignUpSearchActivity extends BaseMvvmRefreshActivity<ActivitySignUpSearchBinding,
        SighUpListVM> {

    private SignUpListAdapter mAdapter;

    /**
     * Filled from the "groupID" extra by the ARouter injector; null if the extra was not supplied.
     */
    public String mGroupId;

    /**
     * Stays at the int default of 0 unless a "groupMember" extra is present.
     */
    public int groupMember;

    @Override
    public int onBindLayout() {
        return R.layout.activity_sign_up_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return SighUpListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.msg_sign_up_list_title))
                .setCommonImageStyle();
        // The back button goes through the listener class, which, if DoubleClickAspect lets the
        // click through, hides the keyboard and finishes the activity.
        toolbar.getBack().setOnClickListener(new SignUpSearchActivity$1(this));
    }

    @Override
    public void initData() {
        mViewModel.groupId.set(mGroupId);
    }

    @Override
    public void initView() {
        super.initView();
        // With both gestures off, the list changes only through search text or the refresh event
        // below.
        enableRefresh(false);
        enableLoadMore(false);
        initRecyclerView();
        initSearch();
    }

    /**
     * Receives every String posted to the event bus on the main thread; only "refresh_signup_list"
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String message) {
        if (TextUtils.equals(message, "refresh_signup_list")) {
            mViewModel.refreshData();
        }
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard after the base teardown, using the search view still held by the
        // binding.
        SoftInputUtil.hideSoftInput(this, mBinding.svSearch.getSearchView());
    }

    private void openSignUpDetail(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter item is a SignUpBean.
        SignUpListBean.SignUpBean signUpBean =
                (SignUpListBean.SignUpBean) adapter.getItem(position);
        // Forwards the tapped entry, the group id and the member count to the rich-view route, so
        // that screen gets the same group context.
        ARouter.getInstance().build("/common/RichViewActivity")
                .withString("richViewTitle",
                        getResources().getString(R.string.msg_sign_up_list_title))
                .withInt("richViewType", 4)
                .withSerializable("signUpBean", signUpBean)
                .withInt("groupMember", groupMember)
                .withString("groupId", mGroupId)
                .navigation();
    }

    private void showSearchKeyboard(){
        SoftInputUtil.showSoftInput(getContext(), mBinding.svSearch.getSearchView());
    }

    private void onSearchTextChanged(String text) {
        // The search flag follows the text. For example, typing "a" sets isSearch true and
        // keywords "a"; clearing it sets isSearch false and keywords "".
        mViewModel.isSearch.set(!TextUtils.isEmpty(text));
        mViewModel.keywords.set(text);
        mAdapter.setSearchWords(text);
        postSearch(text);
    }

    private void initRecyclerView() {
        mBinding.rvSignupList.setLayoutManager(new ZLinearLayoutManager(this));
        // The adapter is built over mViewModel.getList(), and the callback added below notifies it
        // when that list changes.
        mAdapter = new SignUpListAdapter(this, mViewModel.getList(), true);
        // Reads groupMember, so injection must have run before initView.
        mAdapter.setTotalMembers(groupMember);
        mBinding.rvSignupList.setAdapter(mAdapter);
        mAdapter.setAfterLoadEmptyView(R.layout.public_no_data_view_search);
        // The loading view is shown only if the search box already holds text when the list is set
        // up.
        mAdapter.showLoadView(!TextUtils.isEmpty(mBinding.svSearch.getSearchView().getText()));
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil
                .getListChangedCallback(mAdapter));
        mAdapter.setOnItemClickListener(
                (adapter, view, position) ->
                        openSignUpDetail(adapter, view,position));
    }

    private void initSearch() {
        mBinding.svSearch.setCursorVisible(true);
        mBinding.svSearch.getSearchView().requestFocus();
        // Focus is requested at once, but the keyboard is shown only after a 500 ms delay.
        mBinding.svSearch.postDelayed(this::showSearchKeyboard, 500L);
        mBinding.svSearch.setInputListener(this::onSearchTextChanged);
    }
}
