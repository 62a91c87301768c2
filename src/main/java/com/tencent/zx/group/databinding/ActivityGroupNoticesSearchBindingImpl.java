/*
 * Binds the notices search screen to a GroupNoticesListVM by giving its SmartRefreshLayout the
 * view model's refresh and load-more commands; unlike the list screen, no click command is bound.
 * setViewModel and invalidateAll record bits in a dirty-flag word and request a rebind, and
 * executeBindings later takes and clears those bits under the object lock before calling the
 * refresh adapter. Nothing inside the view model is observed, so a rebind happens only when the
 * model is replaced or everything is invalidated.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class ActivityGroupNoticesSearchBindingImpl extends ActivityGroupNoticesSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 2);
        // Indices 0 and 1 are the root and the refresh layout reached through binding tags; the
        // search and list views follow at 2 and 3, so four slots are mapped.
        sViewsWithIds.put(R.id.rv_list, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupNoticesSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGroupNoticesSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the list, then the refresh layout, then the search view, which is not
        // index order (3, 1, 2), so the casts must stay matched to these positions.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.tencent.zx.base.view.SearchView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // srlList is the parent's field for bindings[1], so this clears the tag of the refresh
        // layout just passed to the parent.
        this.srlList.setTag(null);
        setRootTag(root);
        // Starting with flag 0x2 forces a first executeBindings pass even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means bit 0x1 or 0x2 is still waiting for executeBindings.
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
            setViewModel((com.tencent.zx.group.mvvm.viewmodel.GroupNoticesListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.group.mvvm.viewmodel.GroupNoticesListVM ViewModel) {
        // Null is allowed; the next pass then hands null commands to the refresh adapter.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no field change needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a flag set by another thread after this point is kept
            // for the following pass.
            mDirtyFlags = 0;
        }
        com.tencent.zx.group.mvvm.viewmodel.GroupNoticesListVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;

        // E.g. flags 0x1 after a new model or 0x2 after invalidateAll both pass the 0x3 test; 0
        // skips the whole body.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The refresh layout receives both commands in one call, including null ones when
            // there is no view model.
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
