/*
 * Concrete binding for the group member search results. It feeds only the view model's load-more
 * command to the root refresh layout. Changes set bits in a lock-guarded dirty word and request a
 * rebind. executeBindings takes and clears that word, then calls the refresh adapter once, always
 * with a null refresh command.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityGroupMemberSearchResultBindingImpl extends ActivityGroupMemberSearchResultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 1 and the root layout slot 0, so the bindings array needs size 2.
        sViewsWithIds.put(R.id.rv_chat_record, 1);
    }

    public ActivityGroupMemberSearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityGroupMemberSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Clears the root's tag once the view has been mapped.
        this.srlList.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass runs even with no view
        // model set.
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
            // True whenever either bit is pending, including straight after construction.
            return mDirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false; a wrongly typed value for this id throws on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.GroupMemberSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.GroupMemberSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR sets the view-model bit without clearing a pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        // The property change is announced before the rebind is scheduled.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the same lock ensures no bit set during this pass is lost.
            mDirtyFlags = 0;
        }
        // Held in a local so every read in this pass uses one view model.
        BaseRefreshViewModel viewModel = mViewModel;

        // Mask 0x3 takes both bits: flags 0x2 or 0x1 enter, and 0 skips the adapter call.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // read viewModel.onLoadMoreCommand
            com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A null view model sends null for load-more as well.
            if (viewModelJavaLangObjectNull) {


                viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
            }

            // Refresh is the literal null, so this screen binds load-more only.
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, null, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
