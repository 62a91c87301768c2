/*
 * Shows a refreshable, searchable list of one user's questions and passes three permission flags
 * to the row adapter. initView builds the list and hands the flags to the adapter, then wires the
 * search box. initData copies the page type and user id into the view model before the first
 * refreshData. A search sets both the adapter's search mode and the view model keyword, then
 * reloads. An add-question event also triggers a reload.
 */
package com.tencent.zx.main.ui;

import android.text.TextUtils;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.common.QuestionListBean;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.PersonalQuestionAdapter;
import com.tencent.zx.main.databinding.MainFragmentPersonalQuestionBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.PersonalQuestionVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;
import com.tencent.zx.api.event.EventCode;

public class PersonalQuestionFragment extends BaseMvvmRefreshFragment<QuestionListBean.QuestionBean, MainFragmentPersonalQuestionBinding, PersonalQuestionVM> {

    private PersonalQuestionAdapter mAdapter;

    public int mPageType;

    public String userId;

    /**
     * These flags are read in initRecyclerView, so they must be set before initView runs.
     */
    public boolean hasQuestionPermission;

    public boolean hasAnswerPermission;

    public boolean hasLikeOrCommentPermission;

    @Override
    public void initView(View view) {
        // 初始化recyclerview
        initRecyclerView();

        mBinding.searchview.setHint(getString(R.string.main_search_hint));
        mBinding.searchview.setInputListener(content -> search(content));
    }

    private void search(String content){
        // Null or empty text turns the adapter's search mode off, so clearing the box reloads the
        // list with an empty keyword.
        mAdapter.setSearch(!TextUtils.isEmpty(content), content);
        mViewModel.mKeyWords.set(content);
        mViewModel.refreshData();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(getContext()));
        // The adapter works over the view model's list, so mViewModel must already exist when
        // initView runs.
        mAdapter = new PersonalQuestionAdapter(getContext(), mViewModel.getList());
        mAdapter.hasPermission(hasQuestionPermission, hasAnswerPermission, hasLikeOrCommentPermission);
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(R.color.public_color_line_EAEAEA)
                .size(DisplayUtil.dip2px(1))
                .showLastDivider(true).build());
        mBinding.rvList.setAdapter(mAdapter);
        // Forwards each change of that list to the adapter, so results loaded by refreshData
        // appear in the list.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        // Both values go into the view model before refreshData, so the first request already uses
        // them.
        mViewModel.mPageType.set(mPageType);
        mViewModel.userId.set(userId);
        mViewModel.refreshData();
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int onBindLayout() {
        return R.layout.main_fragment_personal_question;
    }

    @Override
    public Class onBindViewModel() {
        return PersonalQuestionVM.class;
    }

    /**
     * This is null until initRecyclerView has created the adapter.
     */
    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        // 更新问题列表
        if (event.getCode() == EventCode.MainCode.QA_ADD_QUESTION) {
            // Only QA_ADD_QUESTION triggers a reload and other codes are ignored; the Subscribe
            // mode delivers it on the main thread.
            mViewModel.refreshData();
        }
    }
}
