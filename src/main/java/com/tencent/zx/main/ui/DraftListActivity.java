/*
 * Lists drafts and adds a manage mode for picking drafts and deleting them. selectMaps holds each
 * row position's checked state, and calculateSelectNum rebuilds deleteBeans from it; the row and
 * select-all handlers share both. The toolbar switches the mode, each checkbox change updates the
 * delete counter, and every delete passes through a confirmation dialog before the view model
 * deletes one draft or a batch. deleteSuccess refreshes the list and leaves manage mode.
 * isInitComplete resizes the selection map to match the reloaded list. Editing opens a screen for
 * a result, and the list refreshes when that screen reports a change.
 */
package com.tencent.zx.main.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.common.ReadingShareListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.DraftAdapter;
import com.tencent.zx.main.databinding.MainActivityDraftListBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.DraftListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

/**
 * @desc 草稿箱
 */
public class DraftListActivity extends BaseMvvmRefreshActivity<MainActivityDraftListBinding, DraftListVM> {
    /**
     * Backed by the view model's list itself; the change callback added in initView keeps it in
     * step.
     */
    private DraftAdapter mAdapter;
    /**
     * Shared buffer that each calculateSelectNum call empties and refills; batch delete reads
     * whatever the last call left in it.
     */
    private List<ReadingShareListBean.ReadingShareBean> deleteBeans = new ArrayList<>();
    /**
     * Keyed by row position; calculateSelectNum reads keys 0 to size-1, so the keys are kept
     * contiguous from 0.
     */
    private HashMap<Integer, Boolean> selectMaps = new HashMap<>();

    /**
     * Matched in onActivityResult to refresh after an edit.
     */
    private static final int REQUEST_EDIT_REFRESH = 100;

    /**
     * 是否为管理模式
     *
     * @param customToolbar 自定义标题栏
     * @param view          view
     */
    private void toggleManageMode(CustomToolbar customToolbar, View view) {
        // With no drafts the toggle does nothing. Each toggle resets the counter to 0 and disables
        // delete.
        if (mViewModel.getList().size() > 0) {
            String text = getResources().getString(R.string.main_delete_draft_num);
            mBinding.rtvDelete.setText(String.format(text, 0));
            mBinding.rtvDelete.setEnabled(false);
            // The current mode is read from the toolbar text: the manage label means enter manage
            // mode; otherwise leave it.
            if (TextUtils.equals(customToolbar.getFeature().getText(), getString(R.string.main_draft_menu_manage))) {
                mBinding.llBottom.setVisibility(View.VISIBLE);
                customToolbar.setFeatureText(getString(R.string.main_draft_menu_cancel));
                mAdapter.showSelect(true);
            } else {
                // Leaving clears the select-all box and marks every row unchecked.
                mBinding.llBottom.setVisibility(View.GONE);
                customToolbar.setFeatureText(getString(R.string.main_draft_menu_manage));
                mAdapter.showSelect(false);
                mBinding.cbSelectAll.setChecked(false);
                setSelectState(false, true);
            }
            // Redraws all rows so their checkboxes appear or disappear.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 条目点击
     *
     * @param baseQuickAdapter adapter
     * @param view             view
     * @param i                position
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Passing this row's bizId makes the dialog delete just that draft.
        if (view.getId() == R.id.rtv_delete) {
            showDeleteDialog(mAdapter.getData().get(i).getBizId());
        } else if (view.getId() == R.id.rtv_edit) {
            // Sends the whole bean for editing; the request code lets onActivityResult refresh
            // once editing ends.
            Postcard postcard = ARouter.getInstance().build("/main/AddReadingShareActivity");
            postcard.withBoolean("isEdit", true);
            postcard.withSerializable("bean", (Serializable) mAdapter.getData().get(i));
            postcard.navigation(DraftListActivity.this, REQUEST_EDIT_REFRESH);
        }
    }

    /**
     * 选择条目
     *
     * @param position   点击位置
     * @param isSelected 是否选中
     */
    private void onItemCheckChanged(int position, boolean isSelected) {
        // The count comes from the whole map. With 3 rows and rows 0 and 2 checked it is 2, so
        // delete is enabled and select-all stays off; also checking row 1 makes it 3, equal to the
        // list size, so select-all turns on.
        selectMaps.put(position, isSelected);
        int selectNum = calculateSelectNum().size();
        String text = getResources().getString(R.string.main_delete_draft_num);
        mBinding.rtvDelete.setText(String.format(text, selectNum));
        mBinding.rtvDelete.setEnabled(selectNum != 0);
        mAdapter.setSelectMaps(selectMaps);
        mAdapter.notifyItemChanged(position);
        // A changed checked state calls onSelectAllChanged, but the box is not pressed, so only
        // its label and the counter update.
        mBinding.cbSelectAll.setChecked(selectNum == mViewModel.getList().size());
    }

    /**
     * 全选按钮选择变化
     *
     * @param checkBox   全选按钮
     * @param isSelected 是否选中
     */
    private void onSelectAllChanged(CompoundButton checkBox, boolean isSelected) {
        // isPressed tells a user tap from setChecked in code; without it, unchecking one row would
        // uncheck select-all and so clear every row.
        if (mBinding.cbSelectAll.isPressed()) {
            setSelectState(isSelected, true);
            mAdapter.notifyDataSetChanged();
        }
        // The counter, delete button and label update both for taps and for changes made in code.
        int selectNum = calculateSelectNum().size();
        mBinding.rtvDelete.setEnabled(selectNum != 0);
        if (isSelected) {
            mBinding.cbSelectAll.setText(R.string.main_cancel_select_all);
        } else {
            mBinding.cbSelectAll.setText(R.string.main_select_all);
        }
        String text = getResources().getString(R.string.main_delete_draft_num);
        mBinding.rtvDelete.setText(String.format(text, selectNum));
    }

    /**
     * 删除按钮点击
     *
     * @param view view
     */
    private void onDeleteClick(View view) {
        // A null bizId means the checked drafts are deleted.
        showDeleteDialog(null);
    }

    /**
     * 列表更新完成
     */
    private void onInitComplete(Boolean isInitCompleted) {
        // setSelectState(false, false) fits the map to the new list size. A 2-row list with 4 keys
        // drops keys 3 and 2; a 3-row list with 1 key gains keys 1 and 2 as unchecked. Existing
        // states stay.
        if (isInitCompleted) {
            setSelectState(false, false);
            mAdapter.notifyDataSetChanged();
            int selectNum = calculateSelectNum().size();
            mBinding.cbSelectAll.setChecked(selectNum == mViewModel.getList().size());
            String text = getResources().getString(R.string.main_delete_draft_num);
            mBinding.rtvDelete.setText(String.format(text, selectNum));
            mBinding.rtvDelete.setEnabled(selectNum != 0);
        }
    }

    /**
     * 删除成功
     */
    private void onDeleteSuccess(Boolean isSuccess) {
        // After deleting it reloads, leaves manage mode and resets every row to unchecked.
        if (isSuccess) {
            ToastUtil.showToast(getString(R.string.main_delete_success));
            mViewModel.refreshData();
            selectMaps.clear();
            mBinding.llBottom.setVisibility(View.GONE);
            getToolbar().setFeatureText(getString(R.string.main_draft_menu_manage));
            mAdapter.showSelect(false);
            mBinding.cbSelectAll.setChecked(false);
            setSelectState(false, true);
        }
    }

    /**
     * 删除确认
     */
    private void onDeleteConfirm(String bizId, View view) {
        // Empty or null bizId means a batch delete of the drafts in deleteBeans.
        if (TextUtils.isEmpty(bizId)) { // 列表删除
            List<String> list = new ArrayList<>();
            for (int i = 0; i < deleteBeans.size(); i++) {
                list.add(deleteBeans.get(i).getBizId());
            }
            mViewModel.batchDeleteReadingShare(list);
        } else {
            mViewModel.deleteReadingShare(bizId);
        }
    }

    /**
     * 显示删除框
     *
     * @param bizId 要删除的条目，为空时删除已选中条目
     */
    private void showDeleteDialog(String bizId) {
        // onDeleteConfirm runs only from the dialog's callback, so nothing is deleted before
        // confirming.
        CommonDialog deleteDialog = new CommonDialog(DraftListActivity.this, getString(R.string.main_dialog_delete_draft_title),
                getString(R.string.main_dialog_delete_draft_content), (view) -> {
            onDeleteConfirm(bizId, view);
        });
        deleteDialog.show();
    }

    /**
     * 计算已选中条目
     */
    private List<ReadingShareListBean.ReadingShareBean> calculateSelectNum() {
        // Returns the same deleteBeans list each time; callers here use its size.
        deleteBeans.clear();
        for (int i = 0; i < selectMaps.size(); i++) {
            if (selectMaps.get(i)) {
                deleteBeans.add(mViewModel.getList().get(i));
            }
        }
        return deleteBeans;
    }

    /**
     * 批量设置条目状态
     *
     * @param state     选中还是非选中
     * @param isTotally 为true重置map
     */
    private void setSelectState(boolean state, boolean isTotally) {
        // With isTotally, positions 0 to n-1 are all set to state. Otherwise keys at or above the
        // list size are removed and missing positions are appended with state, keeping existing
        // values.
        for (int i = 0; i < mViewModel.getList().size(); i++) {
            if (isTotally) {
                selectMaps.put(i, state);
            } else {
                if (mViewModel.getList().size() < selectMaps.size()) {
                    for (int j = selectMaps.size() - 1; j >= mViewModel.getList().size(); j--) {
                        selectMaps.remove(j);
                    }
                }
                if (selectMaps.size() < mViewModel.getList().size()) {
                    selectMaps.put(selectMaps.size(), state);
                }
            }
        }
        // The adapter gets the map itself, so it sees later changes to it.
        mAdapter.setSelectMaps(selectMaps);
    }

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
        super.initData();
        // First load of the draft list.
        mViewModel.refreshData();
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        // The feature text starts as the manage label, which toggleManageMode compares against to
        // know the mode.
        customToolbar.setContent(getResources().getString(R.string.main_draft_list_title)).setCommonImageStyle().setFeatureText(getString(R.string.main_draft_menu_manage)).setFeatureTextColor(getResources().getColor(R.color.public_color_2163E0))
                .setFeatureVisible(true).featureListener((view) -> toggleManageMode(customToolbar, view));
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(this));
        mAdapter = new DraftAdapter(this, mViewModel.getList());
        // Stored font scale with 1.92 as default; it scales the empty-view text.
        float size = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
        mAdapter.setEmptyTextScale(size);
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rvList.setAdapter(mAdapter);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .size(DisplayUtil.dip2px(1.0f))
                .color(R.color.public_color_line_EAEAEA).showLastDivider(true)
                .build());
        mAdapter.addChildClickViewIds(R.id.rtv_delete, R.id.rtv_edit);
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mAdapter.setOnCheckBoxSelectListener(this::onItemCheckChanged);
        mBinding.cbSelectAll.setOnCheckedChangeListener(this::onSelectAllChanged);
        mBinding.rtvDelete.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void initViewObservable() {
        mViewModel.isInitComplete.observe(this, this::onInitComplete);
        mViewModel.deleteSuccess.observe(this, this::onDeleteSuccess);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for this request code when the edit screen returns RESULT_ADD_REFRESH.
        if (requestCode == REQUEST_EDIT_REFRESH && resultCode == ReadingShareActivity.RESULT_ADD_REFRESH) {
            mViewModel.refreshData();
        }
    }

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_draft_list;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return DraftListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }
}
