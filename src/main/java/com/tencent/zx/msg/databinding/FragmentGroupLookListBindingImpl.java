/*
 * Binds the group look list layout to its GroupMsgLookListVM. mapBindings gathers four slots: the
 * root, the refresh layout and two RecyclerViews. Bits in mDirtyFlags record what changed, and
 * requestRebind schedules executeBindings. That method takes and clears the mask under a lock.
 * When bit 0x1 or 0x2 was set, it passes the model's refresh and load-more commands to the adapter
 * for refreshLayout. The constructor ends in invalidateAll, so one pass runs before any model is
 * set.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookListVM;

import androidx.databinding.DataBindingComponent;

public class FragmentGroupLookListBindingImpl extends FragmentGroupLookListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mboundView0;
    // Stale state flags for tracking if a field has been set.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 gets the totals list and slot 3 the main list. The root and the refresh layout
        // fill slots 0 and 1 without id entries here.
        sViewsWithIds.put(R.id.group_look_list_total, 2);
        sViewsWithIds.put(R.id.group_look_list, 3);
    }

    
    public FragmentGroupLookListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root at 0, refresh layout at 1, groupLookListTotal at 2, groupLookList at 3.
        this(bindingComponent, root,  mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentGroupLookListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes groupLookList first, so slot 3 comes before slot 2 here;
        // swapping them would put the views in each other's fields.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and refreshLayout were tagged for lookup; both tags are cleared now that
        // the views are mapped.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. executeBindings masks with 0x3, so even without a model the
                // commands are reapplied, as nulls.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example 0x1 from a setViewModel call that no pass has
            // handled yet.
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
            setViewModel((GroupMsgLookListVM) variable);
        }
        else {
            // Other ids are refused so the caller can tell the variable does not exist in this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(GroupMsgLookListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: the constructor leaves 0x2, and this OR makes 0x3. The next pass sees a
            // nonzero 0x3 mask and reads the new model's commands.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields are registered, so nothing is rebound from a field change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a model set while this pass runs sets its bit again
            // and is handled next time.
            mDirtyFlags = 0;
        }
        // Taking a local copy keeps the null check and both field reads on one model even if
        // setViewModel is called concurrently.
        com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both commands null, and the adapter is still called with
                // them.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The commands go only to refreshLayout; the two RecyclerViews are not touched by this
            // pass.
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
