/*
 * Binds the friend-application list screen's refresh layout to its view model's refresh and
 * load-more commands. A view model change or a full invalidate sets a bit in a dirty-flag word and
 * asks for a rebind. executeBindings then takes and clears that word under the lock and passes
 * both commands to the refresh layout in a single adapter call.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityFriendApplicationListBindingImpl extends ActivityFriendApplicationListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the list's id to slot 1 of the bindings array; slot 0 holds the root refresh layout, so
     * the array has two entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_signup_list, 1);
    }

    public ActivityFriendApplicationListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 2 passed to mapBindings must cover slots 0 and 1, since the private constructor
        // reads both.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityFriendApplicationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Clears the root's tag once it has been mapped into the bindings array.
        this.srlList.setTag(null);
        setRootTag(root);
        // At this point the field initializer has set every flag bit; invalidateAll narrows them
        // to the full-rebind bit, so the first pass runs even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is harmless: the 0x3 mask in executeBindings accepts
                // either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.FriendApplicationListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.FriendApplicationListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps any full-rebind bit already pending, so a new view model never cancels a
            // queued full pass.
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
            // Copying and zeroing inside one lock means a setter that runs during this pass sets a
            // fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseRefreshViewModel viewModel = mViewModel;

        // Mask 0x3 accepts both bits: 0x2 right after construction and 0x1 after setViewModel both
        // enter, and 0 skips all work.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // read viewModel.onLoadMoreCommand
            com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
            // read viewModel.onRefreshCommand
            com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model both commands stay null, and the adapter is still called, with
            // null for both.
            if (viewModelJavaLangObjectNull) {


                viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                viewModelOnRefreshCommand = viewModel.onRefreshCommand;
            }

            // Refresh command goes second and load-more third; swapping them would wire the two
            // gestures to the wrong commands.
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
