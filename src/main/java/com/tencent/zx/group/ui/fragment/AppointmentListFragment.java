/*
 * Shows one main item's appointments as an expandable list split into joined and not-joined
 * groups. The ARouter injector fills mainId, initData calls loadData, and loadData asks
 * AppointmentListVM.queryList for that mainId with an empty keyword and the host activity's
 * status. The view model's mBean LiveData, observed in initViewObservable, delivers an
 * AppointmentBean that updateAppointmentList turns into adapter groups. The fragment must live
 * inside AppointmentListActivity, which it casts to for status and for getExpendView, and loadData
 * needs the adapter created in initView.
 */
package com.tencent.zx.group.ui.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.zx.api.dto.group.AppointmentBean;
import com.tencent.zx.api.dto.group.AppointmentGroup;
import com.tencent.zx.api.dto.group.AppointmentGroupListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.AppointmentExpandListAdapter;
import com.tencent.zx.group.databinding.FragmentAppointmentListBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.AppointmentListVM;
import com.tencent.zx.group.ui.activity.AppointmentListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.ViewModelProvider;

public class AppointmentListFragment extends BaseMvvmFragment<FragmentAppointmentListBinding, AppointmentListVM> {
    private AppointmentExpandListAdapter mExpandListAdapter;
    public String mainId;

    /**
     * Status is read from the host activity on each call rather than cached; a detached fragment
     * throws NullPointerException and any other host throws ClassCastException.
     */
    public int getStatus() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        return ((AppointmentListActivity) activity).mStatus;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView(View contentView) {
        // Starts with an empty group list; rows only appear once mBean delivers data.
        mExpandListAdapter = new AppointmentExpandListAdapter(getContext(), new ArrayList<>(), false);
        mBinding.expandList.setAdapter(mExpandListAdapter);
        ((AppointmentListActivity) getActivity()).getExpendView(mExpandListAdapter, mBinding.expandList);
    }

    @Override
    public void initViewObservable() {
        mViewModel.mBean.observe(this, data -> {
            updateAppointmentList(data);
        });
    }

    /**
     * Clears the adapter's paging before querying; the empty keyword means an unfiltered list.
     */
    public void loadData() {
        mExpandListAdapter.clearPage();
        mViewModel.queryList(mainId, "", getStatus());
    }

    /**
     * Rebuilds the whole list from one response: old adapter data is cleared, then at most two
     * groups are added, joined (joined=1) first and not-joined (joined=0) second.
     */
    private void updateAppointmentList(AppointmentBean appointmentListBeanJoined) {
        mExpandListAdapter.getAllDatas().clear();
        List<AppointmentGroup> appointmentGroupList = new ArrayList<>();

        // A section with an empty list gets no group at all, so the list may hold zero, one or two
        // groups.
        if (!appointmentListBeanJoined.getJoinAppointmentGroup().getList().isEmpty()) {
            AppointmentGroup appointmentGroup = new AppointmentGroup();
            appointmentGroup.setTitle(getString(R.string.group_appointment_joined));
            appointmentGroup.setJoined(1);
            // The count is the server total, not the size of the returned page, so 10 loaded items
            // with a total of 25 give a childCount of 25.
            appointmentGroup.setChildCount(appointmentListBeanJoined.getJoinAppointmentGroup().getTotal());

            List<AppointmentGroupListBean.AppointmentGroupBean> appointmentChildList = new ArrayList<>();
            // Copies into a fresh list so the group does not hold the response's own list.
            appointmentChildList.addAll(appointmentListBeanJoined.getJoinAppointmentGroup().getList());
            appointmentGroup.setAppointmentChildList(appointmentChildList);

            appointmentGroupList.add(appointmentGroup);
        }

        if (!appointmentListBeanJoined.getNotJoinAppointmentGroup().getList().isEmpty()) {
            AppointmentGroup appointmentGroup = new AppointmentGroup();
            appointmentGroup.setTitle(getString(R.string.group_appointment_not_joined));
            appointmentGroup.setJoined(0);
            appointmentGroup.setChildCount(appointmentListBeanJoined.getNotJoinAppointmentGroup().getTotal());

            List<AppointmentGroupListBean.AppointmentGroupBean> appointmentChildList = new ArrayList<>();
            appointmentChildList.addAll(appointmentListBeanJoined.getNotJoinAppointmentGroup().getList());
            appointmentGroup.setAppointmentChildList(appointmentChildList);

            appointmentGroupList.add(appointmentGroup);
        }
        // The empty-state view shows only when both sections were empty.
        if (appointmentGroupList.isEmpty()) {
            mBinding.llNoData.setVisibility(View.VISIBLE);
        } else {
            mBinding.llNoData.setVisibility(View.GONE);
        }


        mExpandListAdapter.setData(appointmentGroupList);

        // Expands after setData so every group index exists; all groups open by default.
        for (int i = 0; i < appointmentGroupList.size(); i++) {
            mBinding.expandList.expandGroup(i);
        }
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_appointment_list;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against destruction before initView created the adapter.
        if (mExpandListAdapter != null) {
            mExpandListAdapter.onDestroy();
        }
    }

    public AppointmentExpandListAdapter getAdapter() {
        return mExpandListAdapter;
    }

    /**
     * Forwards to the adapter only; does nothing before initView and does not reload data.
     */
    public void setStatus(int fragmentStatus) {
        if (mExpandListAdapter != null) {
            mExpandListAdapter.setStatus(fragmentStatus);
        }
    }
}
