/*
 * Connects the notice search layout to a SelfGroupNoticeVM. Only the refresh and load-more
 * commands are bound, both onto the refresh container. setViewModel sets a dirty bit and asks for
 * a rebind. executeBindings then swaps the flags to zero under the lock and, if either known bit
 * was set, passes both commands to the smart-refresh adapter. If the view model is null at that
 * point, the commands are passed as null.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

@SuppressWarnings("unchecked")
public class ActivitySelfGroupNoticeSearchBindingImpl extends com.tencent.zx.group.databinding.ActivitySelfGroupNoticeSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the search view and list are found by id. The root (slot 0) and the refresh
        // container (slot 1) come from binding tags.
        sViewsWithIds.put(R.id.sv_search, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelfGroupNoticeSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelfGroupNoticeSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants rvList, srlList and svSearch, which maps to slots 3, 1 and 2.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.tencent.zx.base.view.SearchView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only tag-located views have their binding tags cleared. The id-located search view and
        // list keep theirs untouched.
        this.srlList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor reaches this point, leaving exactly 0x2 pending until the first
                // executeBindings.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x1 bit is OR-ed in, so a pending 0x2 full rebind is kept, not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Copying and zeroing together under the monitor means no update that arrives during
            // the binding pass is dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.group.mvvm.viewmodel.SelfGroupNoticeVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand onLoadMoreCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand onRefreshCommand = null;

        // 0x3 is the union of the viewModel bit and the full-rebind bit. Either one alone, such as
        // 0x1 after setViewModel, is enough to re-read the commands.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    onRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    onLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both commands are bound in a single call, so they are replaced together.
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, onRefreshCommand, onLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
