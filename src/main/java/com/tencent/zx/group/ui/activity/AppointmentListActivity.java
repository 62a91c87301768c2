package com.tencent.zx.group.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.AppointmentExpandListAdapter;
import com.tencent.zx.group.databinding.ActivityGroupAppointmentListBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.AppointmentListVM;
import com.tencent.zx.group.ui.fragment.AppointmentListFragment;
import com.tencent.zx.group.ui.fragment.AppointmentListSearchFragment;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hosts two list fragments in R.id.frameLayout, the main list at INDEX_MAIN and the search list at
 * INDEX_SEARCH, and shows one or the other depending on whether the search box holds text.
 */
public class AppointmentListActivity extends BaseMvvmActivity<ActivityGroupAppointmentListBinding, AppointmentListVM> {


    private List<Fragment> mFragments;

    private AppointmentListFragment mAppointmentListFragment;
    private AppointmentListSearchFragment mAppointmentListSearchFragment;
    private boolean mExpand = true;
    private boolean mSearchExpand = true;
    private boolean mIsSearch = false;

    /**
     * 当前显示的界面
     */
    private int mCurrentPosition = 0;

    private final int INDEX_MAIN = 0;
    private final int INDEX_SEARCH = 1;
    public int mStatus = 1;

    /**
     * Flips mStatus between 1 and 2 and updates the label to match. Each fragment that exists is
     * given loadData first and then the new status.
     */
    private void toggleStatus(View view) {
        mStatus = mStatus == 1 ? 2 : 1;
        mBinding.rtvStatus.setText(mStatus == 1 ? getString(R.string.group_doing) : getString(R.string.group_done));
        if (mAppointmentListSearchFragment != null) {
            mAppointmentListSearchFragment.loadData();
            mAppointmentListSearchFragment.setStatus(mStatus);
        }
        if (mAppointmentListFragment != null) {
            mAppointmentListFragment.loadData();
            mAppointmentListFragment.setStatus(mStatus);
        }
    }

    public String mainId;

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.group_appointment_list_title)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        initFragment();
        mBinding.svSearch.setInputListener(inputString -> applySearchInput(inputString));
        mBinding.rtvStatus.setOnClickListener(view->toggleStatus(view));

    }

    /**
     * Every fragment is added once, tagged with its index as a string ("0", "1"). Only the
     * fragment at mCurrentPosition is given RESUMED; the other is given CREATED.
     */
    private void addFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            fragmentTransaction.add(R.id.frameLayout, fragment,
                    "" + i);
            if (i == mCurrentPosition) {
                fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.CREATED);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Returns at once when pos is already showing, so repeated input of the same kind changes
     * nothing. The outgoing fragment is given STARTED and the incoming one RESUMED before
     * mCurrentPosition moves to pos.
     */
    private void commitAllowingStateLoss(int pos) {
        if (mCurrentPosition == pos) {
            return;
        }
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = mFragments.get(mCurrentPosition);
        fragmentTransaction.hide(currentFragment);
        fragmentTransaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
        Fragment currentShowFragment = mFragments.get(pos);
        fragmentTransaction.show(currentShowFragment);
        fragmentTransaction.setMaxLifecycle(currentShowFragment, Lifecycle.State.RESUMED);
        fragmentTransaction.commitAllowingStateLoss();
        mCurrentPosition = pos;
    }

    private void initFragment() {
        // Both fragments receive the same mainId, which is null if the launching Intent carried
        // none.
        mAppointmentListFragment = (AppointmentListFragment) ARouter.getInstance().build("/group/appointmentListFragment").withString("mainId", mainId).navigation();
        mAppointmentListSearchFragment = (AppointmentListSearchFragment) ARouter.getInstance().build("/group/appointmentListSearchFragment").withString("mainId", mainId).navigation();
        mFragments = new ArrayList<>();
        // The list positions must equal INDEX_MAIN and INDEX_SEARCH, because addFragment and
        // commitAllowingStateLoss look fragments up by position.
        mFragments.add(INDEX_MAIN, mAppointmentListFragment);
        mFragments.add(INDEX_SEARCH, mAppointmentListSearchFragment);

        addFragment();
        // mCurrentPosition already starts at INDEX_MAIN, so this call returns at the guard.
        commitAllowingStateLoss(INDEX_MAIN);
    }



    /**
     * TextUtils.isEmpty treats both null and "" as empty. Either one switches back to the main
     * list and still passes the keyword to the adapter. Any other text switches to the search list
     * and hands it the keyword.
     */
    private void applySearchInput(String inputKeyWord) {
        if (TextUtils.isEmpty(inputKeyWord)) {
            mIsSearch = false;
            commitAllowingStateLoss(INDEX_MAIN);
            mAppointmentListFragment.getAdapter().setSearch(mIsSearch, inputKeyWord);
        } else {
            mIsSearch = true;
            resetSearchExpend();
            commitAllowingStateLoss(INDEX_SEARCH);
            mAppointmentListSearchFragment.setData(inputKeyWord);
        }
    }

    public void resetSearchExpend() {
        mSearchExpand = true;
    }

    @Override
    public void onDestroy() {
        SoftInputUtil.hideSoftInput(this, mBinding.svSearch);
        super.onDestroy();
    }

    public void getExpendView(BaseExpandableListAdapter adapter, ExpandableListView expandableListView) {
        ((AppointmentExpandListAdapter) adapter).setOnGroupClickListener((int groupPosition, boolean isExpanded) -> {
            if (isExpanded) {
                expandableListView.expandGroup(groupPosition);
            } else {
                expandableListView.collapseGroup(groupPosition);
            }
        });
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_group_appointment_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AppointmentListVM> onBindViewModel() {
        return AppointmentListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
