/*
 * Hosts two GroupMsgLookFragment pages, built with status 1 and status 2, in a ViewPager with a
 * tab strip and a search box. A permission observer shows either the pages or the no-data layout.
 * The permission list is fetched again on each onResume. Text typed in the search box is sent to
 * whichever of the two child pages the child FragmentManager currently holds.
 */
package com.tencent.zx.msg.ui.fragment;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.FragmentMsgLookBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookVM;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.Observer;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

/**
 * 描述 : 群消息浏览
 *     ViewModel : GroupMsgLookVM
 */
public class MsgLookFragment extends BaseMvvmFragment<FragmentMsgLookBinding, GroupMsgLookVM> {


    private final String TAG = MsgLookFragment.class.getSimpleName();

    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept in step: index 0 is the status 1 page and the first title, index 1 is the status 2 page
     * and the second title.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mListFragments = new ArrayList<>();
    /**
     * First point to the pages made in initTabLayout, then are replaced by the manager's lookups
     * on each search.
     */
    private GroupMsgLookFragment goFragment;
    private GroupMsgLookFragment endFragment;

    @Override
    public boolean canRefreshViewWhenConfigurationChanged() {
        return false;
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_msg_look;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GroupMsgLookVM> onBindViewModel() {
        return GroupMsgLookVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        initTabLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void initViewObservable() {
        mViewModel.mUserPermissions.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> value) {
                // Needs a non-null list. If it contains "1056", the pages are shown and the
                // no-data layout hidden; otherwise the reverse.
                if (value.contains("1056")) {
                    KLog.i(TAG, "有群消息浏览的权限");
                    mBinding.llMsgLook.setVisibility(View.VISIBLE);
                    mBinding.llNoData.setVisibility(View.GONE);
                } else {
                    KLog.i(TAG, "没有群消息浏览的权限");
                    mBinding.llMsgLook.setVisibility(View.GONE);
                    mBinding.llNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * TabLayout初始化
     */
    private void initTabLayout() {
        // Clearing both lists keeps a repeated initView from adding duplicate tabs and pages.
        mListFragments.clear();
        mFragments.clear();
        mListFragments.add(getResources().getString(R.string.doing));
        mListFragments.add(getResources().getString(R.string.done));
        //正在进行
        Postcard goBuilder = ARouter.getInstance().build("/msg/GroupMsgLookFragment");
        goBuilder.withInt("status", 1);
        goFragment = (GroupMsgLookFragment) goBuilder.navigation();
        //已结束
        Postcard endBuilder = ARouter.getInstance().build("/msg/GroupMsgLookFragment");
        endBuilder.withInt("status", 2);
        endFragment = (GroupMsgLookFragment) endBuilder.navigation();
        mFragments.add(goFragment);
        mFragments.add(endFragment);
        // With this behavior only the current page reaches RESUMED; the other page is held at
        // STARTED.
        mBinding.vpReadingGroup.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });
        //适配TabLayout
        mBinding.stTab.setViewPager(mBinding.vpReadingGroup, mListFragments.toArray(new String[mListFragments.size()]));
        // A limit of 2 keeps both pages attached, so a search can reach the page that is not on
        // screen.
        mBinding.vpReadingGroup.setOffscreenPageLimit(mFragments.size());
        //监听搜索框输入
        mBinding.svSearch.setInputListener(this::dispatchSearch);
        mBinding.svSearch.setDeleteLisetener(this::clearSearchText);
    }

    /**
     * 调度搜索
     */
    private void dispatchSearch(String key) {
        // The delete icon is visible only while there is text to delete.
        if (key.length() == 0) {
            mBinding.svSearch.getDeleteView().setVisibility(View.GONE);
        } else {
            mBinding.svSearch.getDeleteView().setVisibility(View.VISIBLE);
        }
        // FragmentPagerAdapter tags its pages "android:switcher:<viewId>:<position>", so this
        // finds the instances the manager actually holds, including ones restored after
        // recreation. The result is null if that page has not been created yet.
        goFragment = (GroupMsgLookFragment) getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.vp_reading_group + ":0");
        endFragment = (GroupMsgLookFragment) getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.vp_reading_group + ":1");
        //正在进行
        if (goFragment != null) {
            goFragment.postSearch(key);
        }
        //已结束
        if (endFragment != null) {
            endFragment.postSearch(key);
        }
    }

    private void clearSearchText() {
        // Wired to the search box's delete control; empties the search field's text.
        mBinding.svSearch.getSearchView().setText("");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Refetches permissions on every resume, so the observer can switch between the pages and
        // the no-data layout.
        super.onResume();
        //重新判断用户是否有群消息浏览的权限
        mViewModel.getUserPermission();
    }
}
