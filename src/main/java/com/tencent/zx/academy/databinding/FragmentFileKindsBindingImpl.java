/*
 * Feeds the refresh and load-more commands of the file-kinds view model into the list's refresh
 * layout. A dirty mask records what changed: 1 for a new view model and 2 for a full invalidation.
 * setViewModel and invalidateAll set it and request a rebind. executeBindings swaps it to zero
 * under the lock, then, if either bit was set, re-reads both commands and passes them to the
 * smart-refresh ViewAdapter.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.FileKindsVM;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;

import androidx.databinding.DataBindingComponent;

public class FragmentFileKindsBindingImpl extends FragmentFileKindsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // rlv_files becomes slot 1; slot 0 is the root refresh layout, giving the 2 slots mapped
        // below.
        sparseIntArray.put(R.id.rlv_files, 1);
    }

    public FragmentFileKindsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing inside one synchronized block means a flag set during the
            // binding pass is kept for the next pass instead of lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseRefreshViewModel baseRefreshViewModel = this.mViewModel;
        BindingCommand refreshCommand = null;
        BindingCommand loadMoreCommand = null;
        // Only this test decides whether commands are refreshed. For example, a mask of 2 after
        // invalidateAll gives 2 & 3 = 2, so commands are read even if no view model was ever set,
        // and both are then null.
        if ((dirtyFlags & 3) != 0) {
            if (baseRefreshViewModel != null) {
                refreshCommand = baseRefreshViewModel.onRefreshCommand;
                loadMoreCommand = baseRefreshViewModel.onLoadMoreCommand;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ViewAdapter.onRefreshCommand(this.srlList, refreshCommand, loadMoreCommand);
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
            // Overwrites the mask with 2 rather than combining; bit 2 alone is enough for
            // executeBindings to redo everything.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns false for any other variable id so the caller knows it is not handled here.
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((FileKindsVM) obj);
        return true;
    }

    @Override
    public void setViewModel(FileKindsVM fileKindsVM) {
        this.mViewModel = fileKindsVM;
        synchronized (this) {
            // Marks only the view-model bit; requestRebind below schedules the pass that consumes
            // it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private FragmentFileKindsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // The list comes from slot 1 and the refresh layout from the root slot 0; the 0 means no
        // observed local fields.
        super(dataBindingComponent, view, 0, (RecyclerView) boundViews[1], (SmartRefreshLayout) boundViews[0]);
        // Every bit is set until invalidateAll replaces the mask with 2 a few lines later.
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
