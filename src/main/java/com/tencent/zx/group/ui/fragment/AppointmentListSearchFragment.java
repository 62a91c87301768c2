/*
 * Searches one main item's appointments by keyword and shows the matches as an expandable list
 * split into joined and not-joined groups. The keyword arrives through setData, and loadData only
 * queries AppointmentListVM when a keyword is present, passing mainId, the keyword and the host
 * activity's status. The view model's mBean LiveData, observed in initViewObservable, feeds
 * updateAppointmentList, which builds the adapter groups and toggles the no-search-result view.
 * The fragment must live inside AppointmentListActivity, and loadData needs the adapter created in
 * initView.
 */
package com.tencent.zx.group.ui.fragment;

import android.text.TextUtils;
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

public class AppointmentListSearchFragment extends BaseMvvmFragment<FragmentAppointmentListBinding, AppointmentListVM> {

    private AppointmentExpandListAdapter mExpandListAdapter;
    /**
     * Latest search text from setData; null or empty means no search is run.
     */
    private String mKeyWord;
    public String mainId;

    /**
     * Reads the host activity's current status each call; throws if detached or hosted by another
     * activity type.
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
     * With a null or empty keyword nothing happens, so the previous results stay on screen.
     */
    public void loadData() {
        if (!TextUtils.isEmpty(mKeyWord)) {
            mExpandListAdapter.clearPage();
            // The query starts before the adapter learns the keyword; both are set before any
            // response can be observed on the main thread.
            mViewModel.queryList(mainId, mKeyWord, getStatus());

            // Hands the keyword to the adapter both directly and with the search flag on.
            mExpandListAdapter.setKeyWord(mKeyWord);
            mExpandListAdapter.setSearch(true, mKeyWord);
        }
    }

    /**
     * Same grouping as the unfiltered list: old data is cleared, a group is added only for a
     * non-empty section, joined first, and childCount takes the server total, so 3 shown matches
     * out of 8 give 8.
     */
    private void updateAppointmentList(AppointmentBean appointmentListBeanJoined) {
        mExpandListAdapter.getAllDatas().clear();
        List<AppointmentGroup> appointmentGroupList = new ArrayList<>();

        if (!appointmentListBeanJoined.getJoinAppointmentGroup().getList().isEmpty()) {
            AppointmentGroup appointmentGroup = new AppointmentGroup();
            appointmentGroup.setTitle(getString(R.string.group_appointment_joined));
            appointmentGroup.setJoined(1);
            appointmentGroup.setChildCount(appointmentListBeanJoined.getJoinAppointmentGroup().getTotal());

            List<AppointmentGroupListBean.AppointmentGroupBean> appointmentChildList = new ArrayList<>();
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
        // Uses the search-specific empty view, shown only when both sections are empty.
        if (appointmentGroupList.isEmpty()) {
            mBinding.llNoSearchData.setVisibility(View.VISIBLE);
        } else {
            mBinding.llNoSearchData.setVisibility(View.GONE);
        }

        mExpandListAdapter.setData(appointmentGroupList);

        // Runs after setData so each index from 0 to size-1 is a valid group.
        for (int i = 0; i < appointmentGroupList.size(); i++) {
            mBinding.expandList.expandGroup(i);
        }
    }

    /**
     * Only String data is treated as a keyword; other types just reach the base class.
     */
    @Override
    public void setData(Object data) {
        super.setData(data);
        if (data instanceof String) {
            mKeyWord = (String) data;
            // When isLoad is false the keyword is only stored, and the next loadData call, such as
            // the one from initData, uses it.
            if (isLoad) {
                loadData();
            }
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
        // The adapter is null if the view was never built.
        if (mExpandListAdapter != null) {
            mExpandListAdapter.onDestroy();
        }
    }

    public AppointmentExpandListAdapter getAdapter() {
        return mExpandListAdapter;
    }

    /**
     * Passes the status to the adapter without re-querying; ignored until initView has run.
     */
    public void setStatus(int status) {
        if (mExpandListAdapter != null) {
            mExpandListAdapter.setStatus(status);
        }
    }
}
