/*
 * Runs the reading-share screen, where one frame holds two list fragments, a main list and a
 * keyword search list, and a search box switches between them. Both fragments are built through
 * ARouter with the injected mPageType and added in one transaction under tags "0" and "1". Only
 * the fragment at mCurrentPosition may resume. Text changes store mSearchKey and go back to the
 * main list when the key becomes empty. The keyboard search action schedules a delayed switch to
 * the search list. Adding a share is launched for a result that makes the main list refresh.
 */
package com.tencent.zx.main.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.ReadingShareListAdapter;
import com.tencent.zx.main.databinding.MainActivityReadingShareBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

public class ReadingShareActivity extends BaseMvvmActivity<MainActivityReadingShareBinding, ReadingShareVM> {

    /**
     * Index 0 holds the main list and index 1 the search list, and each index also serves as that
     * fragment's tag.
     */
    private List<Fragment> mFragments;

    /**
     * Index of the fragment now shown; commitAllowingStateLoss updates it only after a real
     * switch.
     */
    private int mCurrentPosition = 0;
    private final int INDEX_MAIN = 0;
    private final int INDEX_SEARCH = 1;

    private ReadingShareListFragment mShareListFragment;

    ReadingShareSearchListFragment mShareSearchListFragment;

    String mSearchKey;//搜过关键词
    /**
     * Set true only when the delayed search runs with a non-empty key, and reset when the key
     * empties.
     */
    boolean mIsSearch = false;//真正开始搜索动作

    public static final int REQUEST_ADD_REFRESH = 100;//新增分享后刷新列表

    public static final int RESULT_ADD_REFRESH = 100;

    /**
     * Main-looper handler used to delay searches; onDestroy empties its queue.
     */
    private Handler mMainHandler;

    private final int DELAY_TIME = 600;


    /**
     * Forwarded as the "pageType" argument to both fragments in initFragment, so it must be set
     * before initView runs.
     */
    public int mPageType;

    public ReadingShareActivity() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_reading_share;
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
    public void initData() {
        super.initData();

    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.main_reading_share))
                .setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();

        mBinding.svSearch.setHint(getString(R.string.public_input_keyword_search));

        initFragment();

        mBinding.llToShare.setOnClickListener(this::openAddShare);

        //监听输入
        mBinding.svSearch.setInputListener((string) -> {
            onSearchKeyChanged(string);
        });

        mBinding.svSearch.setEditorActionListener(() -> {
            // Each search action restarts the delay instead of searching at once.
            scheduleSearch();
        });
        mBinding.svSearch.setDeleteLisetener(() -> {
            clearSearchText();
        });

        //键盘上的搜索按钮
        mBinding.svSearch.getSearchView().setImeOptions(EditorInfo.IME_ACTION_SEARCH);

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are 100; only the main list at index 0 gets the result, and it reloads in its
        // own onActivityResult.
        if (requestCode == REQUEST_ADD_REFRESH && resultCode == RESULT_ADD_REFRESH) {
            mFragments.get(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mShareListFragment = (ReadingShareListFragment) ARouter.getInstance()
                .build("/main/ReadingShareListFragment")
                .withInt("pageType", mPageType)
                .navigation();

        mShareSearchListFragment = (ReadingShareSearchListFragment) ARouter.getInstance()
                .build("/main/ReadingShareSearchListFragment")
                .withInt("pageType", mPageType)
                .navigation();

        mFragments.add(INDEX_MAIN, mShareListFragment);
        mFragments.add(INDEX_SEARCH, mShareSearchListFragment);
        addFragment();
        // mCurrentPosition is still 0 here, so this returns at once, and the main list stays the
        // resumed fragment.
        commitAllowingStateLoss(0);
    }

    /**
     * Adds every fragment in one transaction, tagged by its index. Any fragment the manager
     * restored under the same tag is removed first, so a recreated activity does not stack
     * duplicates in the frame. Non-current fragments are capped at CREATED.
     */
    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                transaction.remove(restored);
            }
            transaction.add(R.id.frameLayout, fragment, String.valueOf(i));

            if (i == mCurrentPosition) {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.CREATED);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides the current fragment and caps it at STARTED, then shows the target, lets it resume and
     * records its index. Asking for the index already shown does nothing. For example, at 0, a
     * call with 1 shows the search list and sets mCurrentPosition to 1.
     */
    final void commitAllowingStateLoss(final int position) {
        if (mCurrentPosition == position) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment currentFragment = mFragments.get(mCurrentPosition);
        transaction.hide(currentFragment);
        transaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);

        Fragment nextFragment = mFragments.get(position);
        transaction.show(nextFragment);
        transaction.setMaxLifecycle(nextFragment, Lifecycle.State.RESUMED);
        transaction.commitAllowingStateLoss();
        mCurrentPosition = position;
    }

    private void openAddShare(View view) {
        ARouter.getInstance().build("/main/AddReadingShareActivity").navigation(this, REQUEST_ADD_REFRESH);
    }

    /**
     * Toggles the delete button by whether text exists and stores the key. An empty key switches
     * back to the main list and tells its adapter that searching is off; a non-empty key does not
     * search by itself.
     */
    private void onSearchKeyChanged(String searchKey) {
        if (searchKey.length() == 0) {
            mBinding.svSearch.getDeleteView().setVisibility(View.GONE);
        } else {
            mBinding.svSearch.getDeleteView().setVisibility(View.VISIBLE);
        }
        mSearchKey = searchKey;
        if (TextUtils.isEmpty(searchKey)) {
            mIsSearch = false;
            commitAllowingStateLoss(INDEX_MAIN);
            ((ReadingShareListAdapter) mShareListFragment.getAdapter()).setSearch(mIsSearch, searchKey);
        }
    }

    /**
     * Drops any pending search, then after DELAY_TIME ms reads the latest mSearchKey, not the key
     * at the time of the action. For example, two actions 300 ms apart give one search 600 ms
     * after the second.
     */
    private void scheduleSearch() {
        mMainHandler.removeCallbacksAndMessages(null);
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mSearchKey)) {
                    mIsSearch = true;
                    ReadingShareActivity.this.commitAllowingStateLoss(INDEX_SEARCH);
                    // The search fragment stores the key and reloads now only if it has already
                    // loaded.
                    mShareSearchListFragment.setData(mSearchKey);
                    SoftInputUtil.hideSoftInput(ReadingShareActivity.this, mBinding.svSearch);
                }
            }
        }, DELAY_TIME);
    }

    private void clearSearchText() {
        mBinding.svSearch.getSearchView().setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending search so it cannot switch fragments after destruction.
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
