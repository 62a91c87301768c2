/*
 * Shows the user's reading plans in a refreshable list and lets each row be deleted, edited or
 * viewed. The adapter is built over the view model's observable list, while the first load, the
 * delete request and later refreshes go through the view model. A delete confirmed in the dialog
 * records the row position in mDeletePos and asks the view model to delete by business id. The
 * deleteResult observer then removes that same position. A create-success event received by
 * onEvent triggers a full data refresh.
 */
package com.tencent.zx.me.ui;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.me.ReadBookPlaneBean;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshFragment;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.adapter.ReadBookPlaneAdapter;
import com.tencent.zx.me.databinding.FragmentReadBookPlaneBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.ReadPlaneVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;
import com.tencent.zx.api.event.EventCode;

public class ReadBookPlaneFragment extends BaseMvvmRefreshFragment<ReadBookPlaneBean.ReadBookPlane, FragmentReadBookPlaneBinding, ReadPlaneVM> {
    private ReadBookPlaneAdapter mAdapter;
    private CommonDialog mDeleteDialog;
    /**
     * Position of the row whose delete was last confirmed, read by onDeleteResult. Only one
     * pending delete is tracked at a time, and a later confirmation replaces the earlier position.
     */
    private int mDeletePos;

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.refreshLayout;
    }

    @Override
    public void initData() {
        mViewModel.getReadBookPlaneList();
    }

    @Override
    public void initView(View view) {
        mAdapter = new ReadBookPlaneAdapter(getContext(), mViewModel.getList());
        mAdapter.setInitShowLoadingEmptyView(true);
        // The callback from ObservableListUtil is registered on the same list the adapter was
        // given, so changes the view model makes to that list reach this adapter.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rlvReadPlaneData.setLayoutManager(new ZLinearLayoutManager(getContext()));
        mBinding.rlvReadPlaneData.setAdapter(mAdapter);
        // Only these three child view ids produce item-child clicks, and onItemChildClick branches
        // on exactly these ids.
        mAdapter.addChildClickViewIds(R.id.tv_plane_delete);
        mAdapter.addChildClickViewIds(R.id.tv_plane_edit);
        mAdapter.addChildClickViewIds(R.id.tv_plane_look);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> onItemChildClick(adapter, view1, position));
        // The create button opens the same editor route as row editing, but with isEdit 2 and no
        // id or title extras.
        mBinding.rtvCreatePlane.setOnClickListener(view1 -> {
            Postcard postcard = ARouter.getInstance().build("/me/CreateReadBookPlaneActivity");
            postcard.withInt("isEdit", 2);
            postcard.navigation();
        });
    }

    @Override
    public void initViewObservable() {
        mViewModel.deleteResult.observe(this, this::onDeleteResult);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is looked up in the adapter's data by the tapped position before branching, so
        // every action works on that row's plan.
        ReadBookPlaneBean.ReadBookPlane readBookPlane = (ReadBookPlaneBean.ReadBookPlane) adapter.getData().get(position);
        if (view.getId() == R.id.tv_plane_delete) {
            // Nothing is sent until the dialog's confirm button runs confirmDelete; the cancel
            // button only dismisses the dialog.
            mDeleteDialog = new CommonDialog(getContext(),
                    getString(R.string.me_confirm_delete_record),
                    getString(R.string.cancel), getString(R.string.confirm), false,
                    v -> dismissDeleteDialog(v), v -> confirmDelete(position, readBookPlane, v));
            mDeleteDialog.show();
        } else if (view.getId() == R.id.tv_plane_edit) {
            Postcard postcard = ARouter.getInstance().build("/me/CreateReadBookPlaneActivity");
            postcard.withString("title", getString(R.string.me_edit_read_book_detail));
            // Editing passes isEdit 1 plus the plan's bizId and an edit title, unlike create,
            // which passes isEdit 2 alone.
            postcard.withInt("isEdit", 1);
            postcard.withString("id", readBookPlane.getBizId());
            postcard.navigation();
        } else if (view.getId() == R.id.tv_plane_look) {
            Postcard postcard = ARouter.getInstance().build("/common/RichViewActivity");
            postcard.withString("richViewTitle", getResources().getString(R.string.me_read_book_plane_detail));
            postcard.withInt("richViewType", 15);
            postcard.withString("requestId", readBookPlane.getBizId());
            postcard.navigation();
        }
    }

    private void onDeleteResult(String msg) {
        // An empty or null message from deleteResult counts as failure and leaves the list
        // untouched. Any non-empty message counts as success and removes the row at mDeletePos.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast((getString(R.string.me_delete_failure)));
        } else {
            ToastUtil.showToast(getString(R.string.delete_success));
            mAdapter.removeAt(mDeletePos);
        }

    }

    private void dismissDeleteDialog(View view) {
        mDeleteDialog.dismiss();
    }

    private void confirmDelete(int pos, ReadBookPlaneBean.ReadBookPlane readBookPlane, View view) {
        mDeletePos = pos;
        mViewModel.deleteReadBookPlane(readBookPlane.getBizId());
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_read_book_plane;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ReadPlaneVM> onBindViewModel() {
        return ReadPlaneVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public <T> void onEvent(BaseFragmentEvent<T> event) {
        // Only the create-success code is handled; other fragment events are ignored.
        if (event.getCode() == EventCode.MeCode.ME_CREATE_PLANE_SUCCESS) {
            mViewModel.refreshData();
        }
    }
}
