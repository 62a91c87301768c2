/*
 * Binds a list screen's layout to a ReadingShareListVM by passing the view model's refresh and
 * load-more commands to the root SmartRefreshLayout. The root and a RecyclerView are located once
 * at construction. setViewModel and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object's lock, and reapplies
 * the commands when either bit is set. Bit 0x1 means the view model changed and 0x2 means
 * everything must be rebound.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class FragmentReadingShareListBindingImpl extends FragmentReadingShareListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the list's id to slot 1 of the bindings array. Slot 0 holds the root, so
        // mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.rlv_list, 1);
    }

    public FragmentReadingShareListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentReadingShareListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange never
        // reacting. bindings[0] is the root, cast to the refresh layout.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // The root's layout tag is dropped first, and setRootTag then records this binding on the
        // root view.
        this.srlList.setTag(null);
        setRootTag(root);
        // Starting from bit 0x2 makes the first executeBindings apply the commands even if no view
        // model has been set yet.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.ReadingShareListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.main.mvvm.viewmodel.ReadingShareListVM ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass read both commands again. notifyPropertyChanged informs
            // listeners of this binding, and requestRebind schedules executeBindings.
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
            // The flags are copied and cleared under the lock, so a setViewModel that runs during
            // this pass sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseRefreshViewModel viewModel = mViewModel;
        BindingCommand viewModelOnRefreshCommandAndViewModelOnLoadMoreCommand = null;
        BindingCommand viewModelOnLoadMoreCommand = null;

        // 0x3 covers both bits. For example, flags 0x1 after setViewModel give 0x1 & 0x3 = 1, so
        // the commands are read. With a null view model both locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelOnRefreshCommandAndViewModelOnLoadMoreCommand = viewModel.onRefreshCommand;
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Called even when both commands are null because no view model is set.
            ViewAdapter.onRefreshCommand(this.srlList, viewModelOnRefreshCommandAndViewModelOnLoadMoreCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
