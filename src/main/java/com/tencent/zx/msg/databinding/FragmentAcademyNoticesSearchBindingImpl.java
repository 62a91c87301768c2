/*
 * Binds the notice search layout to its view model. The layout's views are collected into indexed
 * slots, and a dirty bitmask records which inputs changed. On each pass the model's refresh and
 * load-more commands are handed to the SmartRefreshLayout adapter. setViewModel and invalidateAll
 * set bits and request a rebind, and executeBindings takes and clears the mask under the same
 * lock. Because the constructor ends with invalidateAll, a first pass runs even before any model
 * is set.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.AcademyNoticesSearchVM;

import androidx.databinding.DataBindingComponent;

public class FragmentAcademyNoticesSearchBindingImpl extends FragmentAcademyNoticesSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only rv_search is looked up by id, into slot 2. Slot 0 is the root and slot 1 is the refresh
     * layout, which mapBindings finds without an id entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mboundView0;
    // Stale state flags for tracking if a field has been set.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_search, 2);
    }

    
    public FragmentAcademyNoticesSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root LinearLayout at 0, the refresh layout at 1 and the RecyclerView at
        // 2; the casts below rely on this order.
        this(bindingComponent, root,  mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAcademyNoticesSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed so mapBindings could locate these views and are cleared once
        // that is done.
        this.mboundView0.setTag(null);
        this.srlList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with just 0x2. executeBindings tests 0x3, so this alone forces
                // the commands to be reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including a bit set by setViewModel after
            // the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AcademyNoticesSearchVM) variable);
        }
        else {
            // Other ids are refused so the caller learns this layout has no such variable. A
            // viewModel of the wrong type throws ClassCastException at the cast above.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AcademyNoticesSearchVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after the constructor the mask is 0x2. Setting a model makes it 0x3, and
            // the next pass reads both commands from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and nothing here triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock means a setViewModel call that races
            // with this pass sets its bit again. That change is then handled by the next pass
            // rather than lost.
            mDirtyFlags = 0;
        }
        // The model is read through its BaseRefreshViewModel type, which exposes both command
        // fields.
        com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model set, both commands stay null and the adapter below is still
                // called, with two nulls.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both commands go to the adapter together, so they are applied to srlList in one
            // call.
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
