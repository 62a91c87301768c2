/*
 * Fills ActivityFileDatabaseBinding by mapping seven views into slots, then connects
 * FileDatabaseVM.toSearch as the click command of the RLinearLayout in slot 1. setViewModel sets
 * bit 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags, which is guarded by synchronized(this).
 * executeBindings takes and clears that word and rebinds the click whenever either bit is set. No
 * observable fields are tracked.
 */
package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class ActivityFileDatabaseBindingImpl extends ActivityFileDatabaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts.
        sIncludes = null;
        // Slots 2 to 6 come from view ids; slot 0, the root LinearLayout, and slot 1, the
        // RLinearLayout, are not listed, and their tags are cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_data_layout, 2);
        sViewsWithIds.put(R.id.sv_search, 3);
        sViewsWithIds.put(R.id.st_tab, 4);
        sViewsWithIds.put(R.id.vp_file_kinds, 5);
        sViewsWithIds.put(R.id.fl_search_content, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView1;

    public ActivityFileDatabaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6, the highest index used in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFileDatabaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts take slots 6, 2, 4, 3 and 5 so that they line up with the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[4]
            , (com.tencent.zx.base.view.SearchView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ruffian.library.widget.RLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, which the 0x3 mask still treats as dirty.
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
        // Only BR.viewModel is handled; any other id returns false, and a wrong type makes the
        // cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.FileDatabaseVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.academy.mvvm.viewmodel.FileDatabaseVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings re-read toSearch from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so changes are never handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together under the lock, so bits raised during binding
            // wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.base.binding.command.BindingCommand toSearchValue = null;
        com.tencent.zx.academy.mvvm.viewmodel.FileDatabaseVM viewModel = mViewModel;

        // With mask 0x3 any pending bit rebinds. If setViewModel(null) leaves 0x1, toSearchValue
        // becomes null and is still passed to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read viewModel.toSearch
                    toSearchValue = ((viewModel != null) ? viewModel.toSearch : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The RLinearLayout in slot 1 gets the command; the third argument is passed as false.
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, toSearchValue, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
