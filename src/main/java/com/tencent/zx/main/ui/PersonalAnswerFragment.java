/*
 * Lists one user's answers in a pull-to-refresh list with keyword search, backed by the view
 * model's observable list. initData copies the page type and user id into the view model and loads
 * the first page. The adapter shares the view model's list, and a list-changed callback forwards
 * each change to the adapter. Like and comment events carry a row index, which is used to edit the
 * matching item in place and redraw only that row. Tapping a row opens the answer's detail screen.
 */
package com.tencent.zx.main.ui;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.PersonalAnswerAdapter;
import com.tencent.zx.main.databinding.MainFragmentPersonalAnswerBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.PersonalAnswerVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;

public class PersonalAnswerFragment extends BaseMvvmRefreshFragment<AnswerListBean.AnswerBean, MainFragmentPersonalAnswerBinding, PersonalAnswerVM> {

    public int mPageType;
    public String userId;
    public boolean hasQuestionPermission;
    public boolean hasAnswerPermission;
    public boolean hasLikeOrCommentPermission;

    /**
     * Created in initView, so getAdapter, onSearch and the event handlers need initView to have
     * run.
     */
    private PersonalAnswerAdapter mAdapter;

    @Override
    public int onBindLayout() {
        return R.layout.main_fragment_personal_answer;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return PersonalAnswerVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        // A newly added answer reloads the list from the first page rather than inserting a row.
        if (event.getCode() == EventCode.MainCode.QA_ADD_ANSWER) {
            mViewModel.refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseEvent<T> event) {
        // The event data is the row's index in mAdapter.getData(), e.g. liking index 3 with 5
        // likes sets it to 6 likes, marks it as liked (1) and redraws only row 3.
        if (event.getCode() == EventCode.MainCode.QA_DO_LIKE) {
            if (event.getData() instanceof Integer) {
                int pos = (int) event.getData();
                AnswerListBean.AnswerBean answerBean = mAdapter.getData().get(pos);
                answerBean.setLikesCount(answerBean.getLikesCount() + 1);
                answerBean.setIsLike(1);
                mAdapter.notifyItemChanged(pos);
            }
        } else if (event.getCode() == EventCode.MainCode.QA_CANCEL_LIKE) {
            // The reverse of a like: one fewer like and the liked flag back to 0.
            int pos = (int) event.getData();
            AnswerListBean.AnswerBean answerBean = mAdapter.getData().get(pos);
            answerBean.setLikesCount(answerBean.getLikesCount() - 1);
            answerBean.setIsLike(0);
            mAdapter.notifyItemChanged(pos);
        } else if (event.getCode() == EventCode.MainCode.QA_ADD_COMMENT) {
            // Comment events change only the comment count at the given index, by one up or one
            // down.
            int pos = (int) event.getData();
            AnswerListBean.AnswerBean answerBean = mAdapter.getData().get(pos);
            answerBean.setCommentsCount(answerBean.getCommentsCount() + 1);
            mAdapter.notifyItemChanged(pos);
        } else if (event.getCode() == EventCode.MainCode.QA_DELETE_COMMENT) {
            int pos = (int) event.getData();
            AnswerListBean.AnswerBean answerBean = mAdapter.getData().get(pos);
            answerBean.setCommentsCount(answerBean.getCommentsCount() - 1);
            mAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void initData() {
        // Page type and user id must be set before refreshData so the first load is for the right
        // user.
        mViewModel.mPageType.set(mPageType);
        mViewModel.userId.set(userId);
        mViewModel.refreshData();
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
    public void initView(View parent) {
        initRecyclerView();
        mBinding.searchview.setHint(getString(R.string.main_search_hint));
        mBinding.searchview.setInputListener(this::onSearch);
    }

    private void onSearch(String search) {
        // An empty query turns search mode off in the adapter; otherwise the adapter is given the
        // query text.
        mAdapter.setSearch(!TextUtils.isEmpty(search), search);
        // The new keyword replaces the old one and the list reloads from the start.
        mViewModel.mKeyWords.set(search);
        mViewModel.refreshData();
    }

    private void initRecyclerView() {
        mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(getContext()));
        // The adapter is built over the view model's list itself, so the list-changed callback
        // added below is what keeps the rows in sync.
        mAdapter = new PersonalAnswerAdapter(getContext(), mViewModel.getList(), mViewModel);
        // The three permission flags are passed to the adapter as well as to the detail screen.
        mAdapter.hasPermission(hasQuestionPermission, hasAnswerPermission, hasLikeOrCommentPermission);
        mAdapter.setInitShowLoadingEmptyView(true);
        // A 1dp line divider with 16dp padding on both sides, also drawn after the last row.
        mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext()).color(R.color.public_color_line_EAEAEA).size(DisplayUtil.dip2px(1))
                .padding(DisplayUtil.dip2px(16), DisplayUtil.dip2px(16)).showLastDivider(true).build());
        mBinding.rvList.setAdapter(mAdapter);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mAdapter.setOnItemClickListener((adapter, view, position) -> openAnswerDetail(adapter, view, position));
        mAdapter.setPageType(mPageType);
    }

    private void openAnswerDetail(BaseQuickAdapter adapter, View view, int position) {
        Postcard postcard = ARouter.getInstance().build("/main/AnswerDetailActivity");
        // The detail screen gets the answer's biz id and its row index, the same index form the
        // like and comment events use.
        postcard.withString("id",mAdapter.getData().get(position).getBizId());
        postcard.withInt("pos",position);
        postcard.withBoolean("question_permission", hasQuestionPermission);
        postcard.withBoolean("answer_permission", hasAnswerPermission);
        postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission);
        postcard.navigation();
    }
}
