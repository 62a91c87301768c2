/*
 * Lists the user's saved addresses for a group and lets the user pick one, mark one as default or
 * delete one. On commit it posts the picked id as an EventBus event with code 5005 and then
 * closes. The view model's observable list backs the adapter directly, and a list-change callback
 * keeps the RecyclerView in step with it. Any event with code 5005 that reaches refreshData
 * reloads the list.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.api.dto.message.AddressBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.AddressListForBookAdapter;
import com.tencent.zx.msg.databinding.ActivityAddressListForBookBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.AddressListForBookVM;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;

public class AddressListForBookActivity extends BaseMvvmActivity<ActivityAddressListForBookBinding, AddressListForBookVM> {

    public String mGroupId;
    private AddressListForBookAdapter mAdapter;
    /**
     * Read from the SharedPreferences key "BizId" in initView, defaulting to an empty string. It
     * is passed with mGroupId to every address load.
     */
    public String userId;
    public static final int RESULT_SELECT_ADDRESS = 100;

    @Override
    public int onBindLayout() {
        return R.layout.activity_address_list_for_book;
    }

    @Override
    public void initToolbar(CustomToolbar mToolBar) {
        super.initToolbar(mToolBar);
        mToolBar.setContent(getResources().getString(R.string.msg_address_list_for_book_title)).setCommonImageStyle();
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return AddressListForBookVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        super.initData();
        // The loaded addresses reach the adapter through the list callback registered in initView.
        mViewModel.getDescribeUserAddresses(mGroupId, userId);
    }

    @Override
    public void initView() {
        super.initView();
        userId = (String) SPUtils.get(this, "BizId", "");
        mBinding.rvAddressList.setLayoutManager(new ZLinearLayoutManager(this));
        mAdapter = new AddressListForBookAdapter(this, mViewModel.getList());
        mBinding.rvAddressList.setAdapter(mAdapter);
        // Without this callback, changes the view model makes to its list would not reach the
        // RecyclerView.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mAdapter.setCheckedBoxChangeListener((compoundButton, isChecked, position) -> onDefaultChecked(compoundButton, isChecked, position));
        mAdapter.setDeleteListener((view, bean, position) -> onDeleteClick(view, bean, position));
        mBinding.rtvCommit.setOnClickListener(this::onCommitClick);
    }

    @Override
    public void initViewObservable() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(BaseEvent event) {
        // Only code 5005 triggers a reload; events with other codes are ignored.
        if (event.getCode() == 5005) {
            mViewModel.getDescribeUserAddresses(mGroupId, userId);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stores the tapped row's id in both the adapter and the view model. It then redraws every
        // row, because the previously selected row can be anywhere in the list.
        mAdapter.setSelectId(mAdapter.getData().get(position).getId());
        mViewModel.selectId.setValue(mAdapter.getData().get(position).getId());
        mAdapter.notifyDataSetChanged();

    }

    private void onDeleteClick(View view, AddressBean.UserAddressListBean bean, int position) {
        showConfirmDeleteDialog(bean);
    }

    private void showConfirmDeleteDialog(AddressBean.UserAddressListBean bean) {
        // Deletion runs only from the dialog's confirm callback, using the address's biz id.
        CommonDialog commonDialog = new CommonDialog(getContext(), getString(R.string.msg_confirm_delete_address), view -> confirmDeleteAddress(bean, view));
        commonDialog.show();
    }

    private void confirmDeleteAddress(AddressBean.UserAddressListBean bean, View view) {
        mViewModel.deleteUserAddress(bean.getBizId());
    }

    private void onDefaultChecked(CompoundButton compoundButton, boolean isChecked, int position) {
        // Only ticking sets a default; unticking does nothing here. The row is found by position
        // in the view model's list, which is the same list the adapter shows.
        if (isChecked) {
            mViewModel.setDefaultAddress(mViewModel.getList().get(position).getBizId());
        }
    }

    private void onCommitClick(View view) {
        // An empty list blocks commit with a toast. Otherwise the id sent is the adapter's current
        // selection, taken as is.
        if (mViewModel.getList().size() == 0) {
            ToastUtil.showToast(getString(R.string.msg_please_add_address));
            return;
        }
        // The event carries code 5005 with the selected id as its data, and the activity closes
        // right after posting it.
        BaseEvent event = new BaseEvent<>(5005);
        event.setData(mAdapter.getSelectId());
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Returns the index of the row whose id equals the adapter's selected id, or 0 when none
     * matches. For example, with ids a, b and c, selection "b" gives 1, while selection "x" and
     * selection "a" both give 0.
     */
    private int getSelectAddressPos() {
        ArrayList<AddressBean.UserAddressListBean> list = mViewModel.getList();
        int pos = 0;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getId(), mAdapter.getSelectId())) {
                pos = i;
                break;
            }
        }
        return pos;
    }
}
