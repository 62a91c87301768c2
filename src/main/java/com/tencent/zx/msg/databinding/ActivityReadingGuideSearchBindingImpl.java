/*
 * Binds the activity_reading_guide_search layout to a ReadingGuideVM by handing its refresh and
 * load-more commands to the SmartRefreshLayout at slot 1. The search field and list are found by
 * ID and passed to the parent, but no expression touches them. setViewModel sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings takes both under the lock and reapplies the two
 * commands when either is present. No observable fields are tracked, so a command replaced inside
 * the same model goes unseen until the next set or invalidate.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityReadingGuideSearchBindingImpl extends ActivityReadingGuideSearchBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * IDs occupy slots 2 and 3. Slot 0 is the root and slot 1 is the refresh layout, which carries
     * an expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sv_search, 2);
        sViewsWithIds.put(R.id.rv_reading_guide, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityReadingGuideSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots cover indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityReadingGuideSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.tencent.zx.base.view.SearchView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // srlList is the parent's field, assigned by the super call just above, so it is already
        // set here.
        this.srlList.setTag(null);
        setRootTag(root);
        // Ensures the refresh layout is bound at least once, with null commands if no model
        // follows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, which discards a pending 0x1; the 0x3 mask still catches 0x2.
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
            // Returns false for any ID other than viewModel. A wrong type throws
            // ClassCastException.
            if (BR.viewModel == variableId) {
                        setViewModel((com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding watches no observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock keeps concurrent updates for the next pass.
            mDirtyFlags = 0;
        }
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both commands stay null when the model is null, and the adapter receives those
                // nulls.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }

        }
        // Example: setViewModel after construction leaves flags at 0x3, so the commands are
        // applied once on the next pass.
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
