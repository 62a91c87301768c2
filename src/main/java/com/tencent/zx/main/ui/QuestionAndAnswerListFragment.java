/*
 * One page of question-and-answer items for a single category, with pull-to-refresh handled by its
 * base class. initView builds the adapter over the view model's observable list and links list
 * changes to it. initData then pushes the stored keyword and category into the view model and
 * refreshes. A search key from the host activity arrives through setData and re-queries once the
 * page has loaded. EventBus events for a newly added question or answer also trigger a refresh.
 */
package com.tencent.zx.main.ui;

import android.text.TextUtils;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.common.QAListBean;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.QAListAdapter;
import com.tencent.zx.main.databinding.MainFragmentQuestionAndAnswerBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.QAListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;
import com.tencent.zx.api.event.EventCode;

/**
 * 功能描述：首页模块的问答精选fragment
 */
public class QuestionAndAnswerListFragment extends BaseMvvmRefreshFragment<QAListBean, MainFragmentQuestionAndAnswerBinding, QAListVM> {

    /**
     * Category id from the arguments; initData copies it into the view model before the first
     * refresh.
     */
    public String categoryType;


    public boolean hasQuestionPermission;
    public boolean hasAnswerPermission;
    public boolean hasLikeOrCommentPermission;

    /**
     * Created in initRecyclerView and returned by getAdapter, so it is null until initView has
     * run.
     */
    private QAListAdapter mAdapter;

    /**
     * Latest search key; null or empty means no search. A key that arrives before the page loads
     * is only stored here and applied later by initRecyclerView and initData.
     */
    private String mKeyWord;


    @Override
    public void initView(View view) {
        initRecyclerView();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.main_fragment_question_and_answer;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return QAListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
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
    public void initData() {
        // Uses mAdapter, so initView must have built it first. The loading view that
        // initRecyclerView turned off is switched on for this first request.
        mViewModel.keyWords.set(mKeyWord);
        mViewModel.categoryType.set(categoryType);
        mAdapter.showLoadView(true);
        mViewModel.refreshData();
    }


    private void initRecyclerView() {
        mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(getContext()));
        mAdapter = new QAListAdapter(getContext(), mViewModel.getList());
        // Search highlighting and the empty-result layout both depend on whether a key is already
        // set when the page is built.
        mAdapter.setSearch(!TextUtils.isEmpty(mKeyWord), mKeyWord);
        mAdapter.setAfterLoadEmptyView(!TextUtils.isEmpty(mKeyWord) ? R.layout.public_no_data_view_search : R.layout.public_no_data_view);
        mAdapter.hasPermission(hasQuestionPermission, hasAnswerPermission, hasLikeOrCommentPermission);
        mAdapter.showLoadView(false);
        mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(R.color.public_color_line_EAEAEA)
                .size(DisplayUtil.dip2px(1))
                .padding(DisplayUtil.dip2px(16), 0)
                .showLastDivider(true)
                .build());
        mBinding.rvList.setAdapter(mAdapter);
        // Forwards each change of the view model's list to the adapter, so refreshData results
        // reach the RecyclerView.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        if (data instanceof String) {
            mKeyWord = (String) data;
            // Before the page has loaded, only mKeyWord is updated; initData later sends it to the
            // view model.
            if (isLoad) {
                mViewModel.keyWords.set(mKeyWord);
                // Search mode and the empty view below both follow whether the key is empty.
                mAdapter.setSearch(!TextUtils.isEmpty(mKeyWord), mKeyWord);
                mViewModel.refreshData();
                mAdapter.setAfterLoadEmptyView(!TextUtils.isEmpty(mKeyWord) ? R.layout.public_no_data_view_search : R.layout.public_no_data_view);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        // Only the add-question and add-answer codes refresh this page; all other events are
        // ignored. The handler runs on the main thread.
        if (event.getCode() == EventCode.MainCode.QA_ADD_QUESTION || event.getCode() == EventCode.MainCode.QA_ADD_ANSWER) {
            mViewModel.refreshData();
        }
    }
}
