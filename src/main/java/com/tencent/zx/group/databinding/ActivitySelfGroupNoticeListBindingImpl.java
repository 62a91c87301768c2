/*
 * Connects the notice list layout to a SelfGroupNoticeVM. It copies the view model's search,
 * refresh and load-more commands onto the views. setViewModel records the change in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the flags under the monitor, reads
 * the three commands, and passes them to two view adapters. A null view model still runs that
 * pass, with all three commands null.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

@SuppressWarnings("unchecked")
public class ActivitySelfGroupNoticeListBindingImpl extends com.tencent.zx.group.databinding.ActivitySelfGroupNoticeListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these four views are found by id, in slots 3 to 6. Slots 0 to 2 hold the root, the
        // RLinearLayout and the refresh layout, which mapBindings locates by their binding tags.
        sViewsWithIds.put(R.id.sv_search, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.ll_bottom_btn, 5);
        sViewsWithIds.put(R.id.rtv_commit, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView1;

    public ActivitySelfGroupNoticeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelfGroupNoticeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is llBottomBtn, refreshLayout, rtvCommit, rvList, svSearch, which
        // maps to slots 5, 2, 6, 4 and 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.tencent.zx.base.view.SearchView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is kept privately because only executeBindings uses it, as the click target for
        // the search command.
        this.mboundView1 = (com.ruffian.library.widget.RLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The three views that were reached by binding tag have their tags cleared, so the tags do
        // not stay on the views.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit stands for a full rebind. Setting it, instead of OR-ing, discards
                // the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM ViewModel) {
        // The reference is stored before the 0x1 bit is set, so the rebind that follows reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // This schedules executeBindings instead of running it now, so several changes before the
        // next pass collapse into one binding.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setViewModel that arrives
            // during the rest of this pass sets a fresh bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand toSearch = null;
        com.tencent.zx.base.binding.command.BindingCommand onLoadMoreCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand onRefreshCommand = null;

        // The mask 0x3 covers both the viewModel bit and the full-rebind bit. For example, the
        // constructor leaves 0x2, and 0x2 & 0x3 = 2 passes; a later setViewModel leaves 0x1, which
        // passes as well.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    onRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.toSearch
                    toSearch = viewModel.toSearch;
                    // read viewModel.onLoadMoreCommand
                    onLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The search command becomes the click handler of the slot-1 layout, with false as the
            // adapter's third argument.
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, toSearch, false);
            // Refresh and load-more commands are handed over together, so a null view model passes
            // null for both.
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, onRefreshCommand, onLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
