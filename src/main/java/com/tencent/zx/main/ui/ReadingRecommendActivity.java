/*
 * Book-recommendation home that holds two fragments in one container, a main list and a
 * search-result list, and switches between them by hiding one and showing the other.
 * mCurrentPosition records which one is shown and decides which fragment may be resumed. Typing
 * only updates mSearchKey, and clearing the box returns to the main list. The keyboard's editor
 * action schedules a delayed search that switches to the result list and hands it the key. Pending
 * delayed work is dropped in onDestroy.
 */
package com.tencent.zx.main.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.tencent.qcloud.tim.uikit.utils.RouterHelper;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.ReadingRecommendListAdapter;
import com.tencent.zx.main.databinding.MainActivityReadingRecommendBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

/**
 * 好书推荐主页
 */
public class ReadingRecommendActivity extends BaseMvvmActivity<MainActivityReadingRecommendBinding, ReadingShareVM> {

    private List<Fragment> mFragments;
    private ReadingRecommendListFragment mRecommendListFragment;
    ReadingRecommendSearchListFragment mRecommendSearchListFragment;
    /**
     * Starts at INDEX_MAIN. Because of that, the commitAllowingStateLoss(INDEX_MAIN) call in
     * initFragment returns at once, and addFragment alone sets the first lifecycle caps.
     */
    private int mCurrentPosition = 0;
    private final int INDEX_MAIN = 0;
    private final int INDEX_SEARCH = 1;
    boolean mIsSearch = false;
    String mSearchKey;
    /**
     * Milliseconds that postDelayed waits before running a scheduled search.
     */
    private final int DELAY_TIME = 600;

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.main_to_recommend))
                .setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();

        mBinding.svSearch.setHint(getString(R.string.main_input_recommend_keyword_search));

        initFragment();

        mBinding.llToRecommend.setOnClickListener(v -> {
            RouterHelper.toRecommendSubmit(null);
        });

        mBinding.svSearch.setInputListener(key -> {
            onSearchKeyChanged(key);
        });

        mBinding.svSearch.setEditorActionListener(this::scheduleSearch);

        mBinding.svSearch.setDeleteLisetener(this::clearSearchText);
        mBinding.svSearch.getSearchView().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * 延迟发送搜索请求
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private void scheduleSearch() {
        // Cancels any search still waiting, so presses close together yield one request. For
        // example, presses at 0 and 400 ms give a single search at 1000 ms.
        mMainHandler.removeCallbacksAndMessages(null);
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //发请求，
                if (!TextUtils.isEmpty(mSearchKey)) {
                    mIsSearch = true;
                    // Returns early if the result list is already shown, but setData is still
                    // called with every new key.
                    commitAllowingStateLoss(INDEX_SEARCH);
                    mRecommendSearchListFragment.setData(mSearchKey);
                    SoftInputUtil.hideSoftInput(ReadingRecommendActivity.this, mBinding.svSearch);
                }
            }
        }, DELAY_TIME);
    }

    private void clearSearchText() {
        mBinding.svSearch.getSearchView().setText("");
    }


    private void addFragment() {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment mFragment = mFragments.get(i);
            // Tags are the index as text ("0", "1"). Any fragment already under a tag, such as one
            // restored by the FragmentManager, is removed first so the container never holds two
            // copies.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("" + i);
            if (restored != null) {
                mFragmentTransaction.remove(restored);
            }
            mFragmentTransaction.add(R.id.frameLayout, mFragment, "" + i);
            // Only the current page may reach RESUMED. The other is capped at CREATED until
            // commitAllowingStateLoss shows it.
            if (i == mCurrentPosition) {
                mFragmentTransaction.setMaxLifecycle(mFragment, Lifecycle.State.RESUMED);
            } else {
                mFragmentTransaction.setMaxLifecycle(mFragment, Lifecycle.State.CREATED);
            }
        }
        // Unlike commit, this does not throw if the activity's state was already saved; the
        // transaction may then be lost.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    final void commitAllowingStateLoss(int position) {
        // Switching to the page already shown is a no-op, which avoids hiding and showing the same
        // fragment.
        if (mCurrentPosition == position) {
            return;
        }
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();

        // For example, going from 0 to 1 hides the main list and caps it at STARTED (paused), then
        // shows the search list and lets it resume.
        Fragment mFragment = mFragments.get(mCurrentPosition);
        mFragmentTransaction.hide(mFragment);
        mFragmentTransaction.setMaxLifecycle(mFragment, Lifecycle.State.STARTED);

        Fragment mNewFragment = mFragments.get(position);
        mFragmentTransaction.show(mNewFragment);
        mFragmentTransaction.setMaxLifecycle(mNewFragment, Lifecycle.State.RESUMED);

        mFragmentTransaction.commitAllowingStateLoss();
        // Updated only after the transaction is queued, so the next switch hides the page shown
        // now.
        mCurrentPosition = position;
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mRecommendListFragment = (ReadingRecommendListFragment) ARouter.getInstance().build("/main/ReadingRecommendListFragment").navigation();
        mRecommendSearchListFragment = (ReadingRecommendSearchListFragment) ARouter.getInstance().build("/main/ReadingRecommendSearchListFragment").navigation();
        // Inserted at their index constants so list positions, tags and INDEX_MAIN/INDEX_SEARCH
        // agree.
        mFragments.add(INDEX_MAIN, mRecommendListFragment);
        mFragments.add(INDEX_SEARCH, mRecommendSearchListFragment);
        addFragment();
        commitAllowingStateLoss(INDEX_MAIN);
    }

    private void onSearchKeyChanged(String key) {
        // The delete icon is shown only while the box holds text.
        if (key.length() == 0) {
            mBinding.svSearch.getDeleteView().setVisibility(View.GONE);
        } else {
            mBinding.svSearch.getDeleteView().setVisibility(View.VISIBLE);
        }
        mSearchKey = key;

        // An empty key leaves search mode immediately, without the delay. A search still pending
        // will find mSearchKey empty when it fires and do nothing. The cast assumes the main
        // list's adapter is a ReadingRecommendListAdapter.
        if (TextUtils.isEmpty(mSearchKey)) {
            mIsSearch = false;
            commitAllowingStateLoss(INDEX_MAIN);
            ReadingRecommendListAdapter adapter = (ReadingRecommendListAdapter) mRecommendListFragment.getAdapter();
            adapter.setSearch(mIsSearch);
        }
    }

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_reading_recommend;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ReadingShareVM> onBindViewModel() {
        return ReadingShareVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending search so it cannot switch fragments or hide the keyboard after the
        // activity is gone.
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
