/*
 * Connects a refresh layout to the refresh and load-more commands of the bound view model, which
 * is read as a BaseRefreshViewModel. setViewModel and invalidateAll set bits in a dirty mask and
 * request a rebind. executeBindings then takes and clears the mask under the object lock, and when
 * either bit is set it reads both commands and hands them to the smart-refresh ViewAdapter.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.ElectricLibraryKindsVM;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;

import androidx.databinding.DataBindingComponent;

public class FragmentElectronicLibraryKindsBindingLandImpl extends FragmentElectronicLibraryKindsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the list's view id to slot 1 of the bound-views array. Slot 0 is the root refresh
     * layout, so the constructor maps 2 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Value 1 marks a new view model and value 2 a full invalidation; the mask 3 tests for either.
     * Guarded by this object's lock.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rlv_kinds, 1);
    }

    public FragmentElectronicLibraryKindsBindingLandImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseRefreshViewModel baseRefreshViewModel = this.mViewModel;
        BindingCommand refreshCommand = null;
        BindingCommand loadMoreCommand = null;
        // Example: after setViewModel the mask is 1, and 1 & 3 = 1, so both commands are re-read.
        // With a null view model both stay null, and nulls are still passed on below.
        if ((dirtyFlags & 3) != 0) {
            if (baseRefreshViewModel != null) {
                refreshCommand = baseRefreshViewModel.onRefreshCommand;
                loadMoreCommand = baseRefreshViewModel.onLoadMoreCommand;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ViewAdapter.onRefreshCommand(this.srlKinds, refreshCommand, loadMoreCommand);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 1 is replaced, but 2 alone still passes the
            // mask-3 test and triggers the same work.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Any id other than viewModel returns false; an object of another type throws
        // ClassCastException at the cast.
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((ElectricLibraryKindsVM) obj);
        return true;
    }

    @Override
    public void setViewModel(ElectricLibraryKindsVM electricLibraryKindsVM) {
        this.mViewModel = electricLibraryKindsVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding's own viewModel property, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private FragmentElectronicLibraryKindsBindingLandImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // The 0 is the count of observed local fields. The root from slot 0 is the refresh layout
        // and slot 1 is the list.
        super(dataBindingComponent, view, 0, (RecyclerView) boundViews[1], (SmartRefreshLayout) boundViews[0]);
        // Mask set to all ones until invalidateAll below replaces it with 2.
        this.mDirtyFlags = -1;
        ((SmartRefreshLayout) boundViews[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
