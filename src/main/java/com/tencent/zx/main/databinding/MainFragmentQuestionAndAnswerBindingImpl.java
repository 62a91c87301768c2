/*
 * Binds the question-and-answer list screen. It finds the root LinearLayout, the
 * SmartRefreshLayout and the RecyclerView rv_list in the inflated tree, then hands the view
 * model's refresh and load-more commands to the refresh layout. Setting the view model or calling
 * invalidateAll sets a bit in mDirtyFlags and asks for a rebind. A later executeBindings snapshots
 * and clears those bits and, if either bit was set, reads both commands and passes them to the
 * smartrefresh ViewAdapter. Every read and write of mDirtyFlags happens under the lock on this
 * instance.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainFragmentQuestionAndAnswerBindingImpl extends MainFragmentQuestionAndAnswerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only rv_list is found by id, into slot 2. Slot 1, the refresh layout, is not listed
        // here, so it is found through its binding tag, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.rv_list, 2);
    }
    private final android.widget.LinearLayout mboundView0;

    public MainFragmentQuestionAndAnswerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 3 slots: 0 is the root, 1 the refresh layout, 2 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainFragmentQuestionAndAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Lookup tags are cleared once the views are captured. Only the root then holds this
        // binding, through setRootTag.
        this.mboundView0.setTag(null);
        this.srlList.setTag(null);
        setRootTag(root);
        // Starting with the invalidate bit means the first pass pushes the commands even if
        // setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so this bit
                // alone is enough to rebind the commands.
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
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.QAListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.main.mvvm.viewmodel.QAListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending 0x2 bit. For example, flags 0x2 become 0x3, and a single
            // executeBindings handles both.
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
            // Snapshot, then clear, under the lock. A setViewModel that arrives during the rest of
            // this method sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseRefreshViewModel viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model, both commands stay null and are passed to the adapter as
                // null.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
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
