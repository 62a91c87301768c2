/*
 * Connects a layout holding a root LinearLayout, a refresh layout, a search view and a list to a
 * FileKindsVM view model. The model's refresh and load-more commands go to the refresh layout.
 * setViewModel stores the model, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets
 * bit 0x2. executeBindings then takes and clears those bits under the instance lock and, if either
 * was set, passes both commands to the smartrefresh ViewAdapter. No observable fields are tracked,
 * so a change inside the model is applied only after setViewModel or invalidateAll runs again.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;

import androidx.databinding.DataBindingComponent;

public class ActivityFileDatabaseSearchBindingImpl extends ActivityFileDatabaseSearchBinding {

    /**
     * The id table maps the search view to slot 2 and the list to slot 3. The root and the refresh
     * layout, slots 0 and 1, are not listed here, and the constructor clears their tags once they
     * are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityFileDatabaseSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the root's views into an array of 4 slots and hands that array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFileDatabaseSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched. The bindings are passed in the
        // base constructor's parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.tencent.zx.base.view.SearchView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that were used to find these views during mapping. srlList is only set
        // once super has returned.
        this.mboundView0.setTag(null);
        this.srlList.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2 and schedules the first executeBindings.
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
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.FileKindsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.academy.mvvm.viewmodel.FileKindsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is ORed in, so a pending 0x2 from invalidateAll is kept.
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
            // Reading and clearing happen under one lock. A bit that setViewModel sets on another
            // thread therefore lands either in this pass or in the next, and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseRefreshViewModel viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommandAndViewModelOnLoadMoreCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;

        // Mask 0x3 covers both bits, so flags of 0x1 after setViewModel or 0x2 after invalidateAll
        // each give a nonzero result. With no model set, both commands stay null and null is
        // passed on.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommandAndViewModelOnLoadMoreCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, viewModelOnRefreshCommandAndViewModelOnLoadMoreCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
