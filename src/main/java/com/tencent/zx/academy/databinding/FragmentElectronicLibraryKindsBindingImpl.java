/*
 * Implements FragmentElectronicLibraryKindsBinding by giving an ElectricLibraryKindsVM's refresh
 * and load-more commands to srlKinds. Construction maps a two-slot view array, clears the
 * SmartRefreshLayout's tag, registers the binding on the root and invalidates all bindings.
 * setViewModel then only raises a dirty bit and asks for a rebind. executeBindings reads and
 * clears the bits under the lock before passing both commands to the adapter.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class FragmentElectronicLibraryKindsBindingImpl extends FragmentElectronicLibraryKindsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rlv_kinds is found by id and put in slot 1; slot 0 is the SmartRefreshLayout, the one
        // view that gets handlers.
        sViewsWithIds.put(R.id.rlv_kinds, 1);
    }

    public FragmentElectronicLibraryKindsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots, 0 for srlKinds and 1 for rlvKinds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentElectronicLibraryKindsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        this.srlKinds.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of 0x2 is enough here, since executeBindings treats 0x1 and
                // 0x2 alike through the 0x3 mask.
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
        // Any id other than BR.viewModel returns false, and a value that is not an
        // ElectricLibraryKindsVM fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.ElectricLibraryKindsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.academy.mvvm.viewmodel.ElectricLibraryKindsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the new view model, and requestRebind then schedules executeBindings
            // to apply it.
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
            // Zeroing the flags inside the lock lets a view model set during this pass leave its
            // bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.academy.mvvm.viewmodel.ElectricLibraryKindsVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand onRefreshCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand onLoadMoreCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    onRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    onLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlKinds, onRefreshCommand, onLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
