/*
 * Binds the notices-list screen's views to a GroupNoticesListVM. The RLinearLayout at binding
 * index 1 gets the view model's toSearch command as its click handler, and the SmartRefreshLayout
 * gets the refresh and load-more commands. All state goes through one dirty-flag word:
 * setViewModel and invalidateAll set bits and request a rebind, and executeBindings later takes
 * and clears those bits under the object lock before pushing the three commands to the static
 * adapters. Nothing inside the view model is observed, so the commands are re-read only when the
 * model is replaced or everything is invalidated.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class ActivityGroupNoticesListBindingImpl extends ActivityGroupNoticesListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the two views found by resource id are listed, at indices 3 and 4; indices 0 to 2
        // are the views the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView1;

    public ActivityGroupNoticesListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views by index; the count 5 is the
        // highest index used here (4) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGroupNoticesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched; this layout has no
        // views for two of the parent's view parameters, so null goes in those slots.
        super(bindingComponent, root, 0
            , null
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.tencent.zx.base.view.SearchView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared only on the views reached through binding tags (indices 0 to 2); the
        // id-mapped search and list views keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ruffian.library.widget.RLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass runs executeBindings even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with just the
                // invalidate bit 0x2; this bit and the view-model bit 0x1 are the only bits
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after each setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted and any other id returns false; a non-null value of the
        // wrong type for that id fails with ClassCastException, while null is accepted.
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
        // The field is written before the flag is set, so the executeBindings pass this triggers
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so changes inside the view model
        // never trigger a rebind by themselves.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setViewModel arriving during this
            // pass sets bits again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.group.mvvm.viewmodel.GroupNoticesListVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToSearch = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;

        // Mask 0x3 covers both flags; e.g. the constructor leaves 0x2, setViewModel ORs in 0x1,
        // the word is 0x3, and one pass binds everything. With a null view model all three
        // commands stay null and are passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.toSearch
                    viewModelToSearch = viewModel.toSearch;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelToSearch, false);
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
