/*
 * Binds fragment_msg_read_state. Unlike the other bindings here, it pushes data into a view: each
 * pass reads the refresh and load-more commands from the view model and hands them, together with
 * srlList, to the smart-refresh ViewAdapter.onRefreshCommand. setViewModel sets the model's dirty
 * bit and requests a rebind. executeBindings snapshots and clears the flags under the lock before
 * reading the model.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class FragmentMsgReadStateBindingImpl extends FragmentMsgReadStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only rv_list needs the id table. Slot 1, srlList, has no entry and is found through the
        // binding tag it carries, which the constructor clears.
        sViewsWithIds.put(R.id.rv_list, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMsgReadStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: the root LinearLayout at 0, srlList at 1 and rvList at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMsgReadStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag on srlList once it has been mapped.
        this.srlList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1. Because the check in executeBindings also covers this bit, the
                // commands are reapplied even when no model was set.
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
            // Any other id returns false. A value that is not a MsgReadStateVM throws
            // ClassCastException on the cast.
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.MsgReadStateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.msg.mvvm.viewmodel.MsgReadStateVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 tells the next pass that the model changed. notifyPropertyChanged then
            // informs property observers, and requestRebind schedules that pass.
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
            // Copying and clearing under the lock means a setViewModel that arrives during this
            // pass sets a fresh bit and causes another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Storing the model in a BaseRefreshViewModel variable means MsgReadStateVM is that type
        // or a subtype. Reading mViewModel once keeps both field reads on the same instance.
        com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;

        // 0x3 covers flag 0 (a new model) and flag 1 (invalidateAll). For example, after
        // setViewModel alone the flags are 0x1, and the commands are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, both commands stay null, and null is what the adapter receives.
                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Guarded by the same mask as the reads, so the adapter always gets the commands taken
            // in this pass.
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
