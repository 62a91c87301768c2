/*
 * Connects the activity_reflection_list layout to a ReflectionListVM. The model's onRefreshCommand
 * and onLoadMoreCommand go to the refresh layout, and its toAddReflection command becomes the
 * click handler of an RTextView. setViewModel stores the model, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the
 * instance lock and reapplies all three commands when either bit is set. The commands are read as
 * fields at bind time, so replacing one on the model takes effect only at the next rebind.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class ActivityReflectionListBindingImpl extends ActivityReflectionListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the list is found by id, in slot 3. Slots 0, 1 and 2 (root, refresh layout and
     * RTextView) are not listed, and the constructor clears their tags after mapping.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_list, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * This RTextView is not exposed by the base class. Only executeBindings uses it, as the target
     * of toAddReflection.
     */
    private final com.ruffian.library.widget.RTextView mboundView2;

    public ActivityReflectionListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: root, refresh layout, RTextView and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityReflectionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.ruffian.library.widget.RTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.srlList.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass. That pass binds whatever model is
        // set by then, or null commands if none is.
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
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.ReflectionListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.academy.mvvm.viewmodel.ReflectionListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is ORed in, so a pending 0x2 is kept. Either bit alone makes the next
            // executeBindings reapply the commands.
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
            // Taken and cleared together under the lock, so a concurrent setViewModel is applied
            // either in this pass or in the next, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.academy.mvvm.viewmodel.ReflectionListVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToAddReflection = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;

        // Flags of 0x1 or 0x2 each give a nonzero result with mask 0x3. With no model set, all
        // three commands stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.toAddReflection
                    viewModelToAddReflection = viewModel.toAddReflection;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both adapters run on every pass where a bit is set. A null model therefore hands
            // null commands to both the RTextView and the refresh layout.
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelToAddReflection, false);
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
