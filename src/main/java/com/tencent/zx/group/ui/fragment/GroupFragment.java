/*
 * Hosts two pages, in progress and done, in a ViewPager with a tab strip. initView builds both
 * child fragments through the same ARouter route, differing only in their "tag" and "type"
 * arguments, and hands them to a FragmentPagerAdapter backed by mFragments.
 */
package com.tencent.zx.group.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.FragmentGroupBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.GroupVM;
import com.tencent.zx.res.util.StatusBarUtils;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

public class GroupFragment extends BaseMvvmFragment<FragmentGroupBinding, GroupVM> {
    private static final String TAG = GroupFragment.class.getSimpleName();

    /**
     * Pages in tab order: index 0 is in progress and index 1 is done, matching mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = new String[2];


    @Override
    public int onBindLayout() {
        return R.layout.fragment_group;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GroupVM> onBindViewModel() {
        return GroupVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        initTabLayout();
    }

    @Override
    public void initViewObservable() {

    }

    private void initTabLayout() {
        // Cleared first so that a repeated call does not add a second pair of pages.
        mFragments.clear();
        mTitles[0] = getResources().getString(R.string.doing);
        mTitles[1] = getResources().getString(R.string.done);
        Postcard doingPostcard = ARouter.getInstance().build("/group/groupChildFragment");
        doingPostcard.withString("tag", "doing");
        doingPostcard.withString("type", "1");
        // navigation() on a fragment route returns a new fragment instance with the postcard's
        // extras as its arguments; the cast expects the route to resolve to a Fragment.
        Fragment mGroupDoing = (Fragment) doingPostcard.navigation();
        Postcard donePostcard = ARouter.getInstance().build("/group/groupChildFragment");
        donePostcard.withString("tag", "done");
        donePostcard.withString("type", "2");
        Fragment mGroupDone = (Fragment) donePostcard.navigation();

        mFragments.add(mGroupDoing);
        mFragments.add(mGroupDone);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page moves to RESUMED while
        // the other stays STARTED, so a page's onResume runs only when that page is selected.
        mBinding.vpGroup.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });
        mBinding.tabGroup.setViewPager(mBinding.vpGroup, mTitles);
        // A limit equal to the page count (2) keeps both pages alive instead of destroying the one
        // off screen.
        mBinding.vpGroup.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarMode(getActivity(), false);
        KLog.i(TAG, "onResume");
    }
}
