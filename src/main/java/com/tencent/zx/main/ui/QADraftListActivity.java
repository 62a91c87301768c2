/*
 * Lists answer drafts with refresh, editing and single or batch deletion. The toolbar's feature
 * text acts as the mode switch: in manage mode each row shows a checkbox and a bottom bar offers
 * select-all and delete. Selection is kept in selectMaps, keyed by list position.
 * calculateSelectNum rebuilds deleteBeans from that map, and deleteBeans feeds the delete count
 * label, the select-all box and the batch delete. The view model's isInitComplete re-syncs the map
 * to a newly loaded list, and deleteSuccess leaves manage mode and reloads.
 */
package com.tencent.zx.main.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.QADraftAdapter;
import com.tencent.zx.main.databinding.MainActivityQaDraftListBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.QADraftListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;
import com.tencent.zx.api.event.EventCode;

/**
 * 草稿箱
 */
public class QADraftListActivity extends BaseMvvmRefreshActivity<MainActivityQaDraftListBinding, QADraftListVM> {

    private QADraftAdapter mAdapter;

    /**
     * These are filled from the launching Intent. They are passed to the adapter in initView and
     * forwarded to the editor route on edit.
     */
    public boolean hasQuestionPermission;

    public boolean hasAnswerPermission;

    public boolean hasLikeOrCommentPermission;

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getResources().getString(R.string.main_draft_list_title))
                .setCommonImageStyle()
                .setFeatureText(getString(R.string.main_draft_menu_manage))
                .setFeatureTextColor(getResources().getColor(R.color.public_color_2163E0))
                .setFeatureVisible(true)
                .featureListener(v -> toggleManageMode(toolbar, v));
    }

    // 切换左右两个状态
    private void toggleManageMode(CustomToolbar toolbar, View v) {
        // Does nothing when the list is empty. Each switch resets the delete label to a count of 0
        // and disables the button.
        if (mViewModel.getList().size() > 0) {
            String format = getResources().getString(R.string.main_delete_draft_num);
            mBinding.rtvDelete.setText(String.format(format, 0));
            mBinding.rtvDelete.setEnabled(false);
            // 进入管理编辑状态
            if (TextUtils.equals(toolbar.getFeature().getText(), getString(R.string.main_draft_menu_manage))) {
                mBinding.llBottom.setVisibility(View.VISIBLE);
                toolbar.setFeatureText(getString(R.string.main_draft_menu_cancel));
                mAdapter.showSelect(true);
            } else {
                mBinding.llBottom.setVisibility(View.GONE);
                toolbar.setFeatureText(getString(R.string.main_draft_menu_manage));
                mAdapter.showSelect(false);
                // Unchecking select-all fires onSelectAllChanged, but the box is not pressed, so
                // that listener only updates labels; the next line then marks every position
                // unselected.
                mBinding.cbSelectAll.setChecked(false);
                setSelectState(false, true);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.rvList.setLayoutManager(new ZLinearLayoutManager(this));
        mAdapter = new QADraftAdapter(this, mViewModel.getList());
        mAdapter.hasPermission(hasQuestionPermission, hasAnswerPermission,hasLikeOrCommentPermission);
        mAdapter.setInitShowLoadingEmptyView(true);
        mBinding.rvList.setAdapter(mAdapter);
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));
        mBinding.rvList.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .size(DisplayUtil.dip2px(1))
                .color(R.color.public_color_line_EAEAEA)
                .showLastDivider(true).build());
        // Only these two child views report clicks to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.rtv_delete, R.id.rtv_edit);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        mAdapter.setOnCheckBoxSelectListener((position, isSelect) -> onItemSelectChanged(position, isSelect));
        // This listener also fires when code calls setChecked; onSelectAllChanged uses isPressed
        // to tell a user tap apart.
        mBinding.cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChanged(buttonView, isChecked));
        mBinding.rtvDelete.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void initData() {
        super.initData();
        mViewModel.refreshData();
    }


    @Override
    public void initViewObservable() {
        // isInitComplete re-syncs the selection after a load, and deleteSuccess runs the reset
        // that follows a delete.
        mViewModel.isInitComplete.observe(this, aBoolean -> onInitComplete(aBoolean));
        mViewModel.deleteSuccess.observe(this, aBoolean -> onDeleteSuccess(aBoolean));
    }

    // 列表加载完成后同步选择状态和底部按钮的状态
    private void onInitComplete(Boolean aBoolean) {
        if (aBoolean) {
            // Resizes selectMaps to the new list length before counting. Existing choices are kept
            // and new rows are added as unselected.
            setSelectState(false, false);
            mAdapter.notifyDataSetChanged();
            int selectNum = calculateSelectNum().size();
            mBinding.cbSelectAll.setChecked(selectNum == mViewModel.getList().size());
            String format = getResources().getString(R.string.main_delete_draft_num);
            mBinding.rtvDelete.setText(String.format(format, selectNum));
            mBinding.rtvDelete.setEnabled(selectNum != 0);
        }
    }

    private void onDeleteSuccess(Boolean aBoolean) {
        if (aBoolean) {
            ToastUtil.showToast(getString(R.string.main_delete_success));
            // Reloads, then clears the selection and leaves manage mode; the isInitComplete that
            // follows resizes the map to the new list.
            mViewModel.refreshData();
            // 删除后重置状态
            selectMaps.clear();
            mBinding.llBottom.setVisibility(View.GONE);
            getToolbar().setFeatureText(getString(R.string.main_draft_menu_manage));
            mAdapter.showSelect(false);
            mBinding.cbSelectAll.setChecked(false);
            setSelectState(false, true);
        }
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_qa_draft_list;
    }

    @Override
    public Class onBindViewModel() {
        return QADraftListVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseActivityEvent<T> event) {
        // Reloads when an answer-added event arrives on the main thread; other codes are ignored.
        if (event.getCode() == EventCode.MainCode.QA_ADD_ANSWER) {
            mViewModel.refreshData();
        }
    }

    /**
     * item子view点击事件
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.rtv_delete) {
            // A row's delete passes that row's bizId, so the dialog deletes just that draft.
            showDeleteDialog(mAdapter.getData().get(position).getBizId());
        } else if (view.getId() == R.id.rtv_edit) {
            // Opens the answer editor in edit mode with the whole draft bean, which must be
            // Serializable, plus the three permission flags.
            ARouter.getInstance().build("/main/AddAnswerActivity")
                    .withBoolean("isEdit", true)
                    .withSerializable("bean", mAdapter.getData().get(position))
                    .withBoolean("question_permission", hasQuestionPermission)
                    .withBoolean("answer_permission", hasAnswerPermission)
                    .withBoolean("like_or_comment_permission", hasLikeOrCommentPermission)
                    .navigation();
        }
    }

    // 删除弹框
    private void showDeleteDialog(String bizId) {
        // The callback given to the dialog runs confirmDelete with the same bizId.
        new CommonDialog(QADraftListActivity.this, getString(R.string.main_dialog_delete_draft_title),
                getString(R.string.main_dialog_delete_draft_content),
                v -> confirmDelete(bizId, v)).show();
    }

    // 确认后执行单条或批量删除
    private void confirmDelete(String bizId, View v) {
        // A null or empty bizId means batch delete, which uses deleteBeans as last rebuilt by
        // calculateSelectNum; for example, two checked rows give a list of two ids.
        if (TextUtils.isEmpty(bizId)) {
            List<String> ids = new ArrayList<>();
            // 批量删除
            for (int i = 0; i < deleteBeans.size(); i++) {
                ids.add(deleteBeans.get(i).getBizId());
            }
            mViewModel.batchDeleteAnswer(ids);
        } else {
            mViewModel.deleteAnswer(bizId);
        }
    }

    /**
     * One list of selected drafts that is reused; calculateSelectNum clears and refills it on
     * every call.
     */
    private List<AnswerListBean.AnswerBean> deleteBeans = new ArrayList<>();
    /**
     * Maps each position to its checked state. The keys are expected to run from 0 to size-1 and
     * to line up with the view model list.
     */
    private HashMap<Integer, Boolean> selectMaps = new HashMap<>();

    // 计算已选中的问题的数量以及保存选中的问题用以批量删除
    private List<AnswerListBean.AnswerBean> calculateSelectNum() {
        deleteBeans.clear();
        // Walks keys 0 to size-1, so every key in that range must be present. For example,
        // {0:true, 1:false, 2:true} adds list items 0 and 2 and returns two drafts.
        for (int i = 0; i < selectMaps.size(); i++) {
            if (selectMaps.get(i)) {
                deleteBeans.add(mViewModel.getList().get(i));
            }
        }
        return deleteBeans;
    }

    // item的checkbox的选中事件(刷新合集size和底部全选的选中状态)
    private void onItemSelectChanged(int position, boolean isSelect) {
        // Records the row's state, recounts the selection, then updates the delete label and
        // button.
        selectMaps.put(position, isSelect);
        int selectNum = calculateSelectNum().size();
        String format = getResources().getString(R.string.main_delete_draft_num);
        mBinding.rtvDelete.setText(String.format(format, selectNum));
        mBinding.rtvDelete.setEnabled(selectNum != 0);
        mAdapter.setSelectMaps(selectMaps);
        // Only the changed row is redrawn.
        mAdapter.notifyItemChanged(position);
        // Select-all stays checked only while every row is selected. Because the box is not
        // pressed here, its listener just refreshes the labels.
        mBinding.cbSelectAll.setChecked(selectNum == mViewModel.getList().size());
    }

    // 是否全选事件
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed is true only for a user tap, so setting select-all from code never changes all
        // rows at once. For example, deselecting one row while all were chosen unchecks the box
        // without clearing the rest.
        if (mBinding.cbSelectAll.isPressed()) {
            setSelectState(isChecked, true);
            mAdapter.notifyDataSetChanged();
        }
        int selectNum = calculateSelectNum().size();
        mBinding.rtvDelete.setEnabled(selectNum != 0);
        // The box's own text switches between select all and cancel select all.
        if (isChecked) {
            mBinding.cbSelectAll.setText(R.string.main_cancel_select_all);
        } else {
            mBinding.cbSelectAll.setText(R.string.main_select_all);
        }
        String format = getResources().getString(R.string.main_delete_draft_num);
        mBinding.rtvDelete.setText(String.format(format, selectNum));
    }

    // 统一设置选中状态
    private void setSelectState(boolean isSelect, boolean isAll) {
        // 维护选中的maps
        if (!isAll && mViewModel.getList().size() == 0) {
            // When syncing against an empty list the loop below does not run, so the map is
            // emptied here instead.
            selectMaps.clear();
        }
        for (int i = 0; i < mViewModel.getList().size(); i++) {
            // 是否设置全部
            if (isAll) {
                // For select-all or a reset, every position gets the same state.
                selectMaps.put(i, isSelect);
            } else {
                // 列表变短时移除多余的选中状态
                if (mViewModel.getList().size() < selectMaps.size()) {
                    for (int j = selectMaps.size() - 1; j >= mViewModel.getList().size(); j--) {
                        selectMaps.remove(j);
                    }
                }
                // Moves i to the map size, so each pass appends at most one new entry. For
                // example, a size 2 map against 5 rows gets keys 2, 3 and 4 added as isSelect,
                // while keys 0 and 1 are kept.
                i = selectMaps.size();
                // 当前列表的长度大于选中列表的长度时
                if (i < mViewModel.getList().size()) {
                    selectMaps.put(i, isSelect);
                }
            }

        }
        // Passes the map to the adapter after each update.
        mAdapter.setSelectMaps(selectMaps);
    }

    // 批量删除
    private void onDeleteClick(View view) {
        // Passing null sends confirmDelete down the batch path over the selected drafts.
        showDeleteDialog(null);
    }
}
