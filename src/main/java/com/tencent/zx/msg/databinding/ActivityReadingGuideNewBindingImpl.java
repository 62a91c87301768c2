/*
 * Connects the activity_reading_guide_new layout to a ReadingGuideNewVM. Only the view model's
 * search command is wired, to the clickable row in slot 1. The tab strip, divider and pager are
 * located by ID and passed to the parent, but receive no expressions. State is a two-bit dirty
 * mask: setViewModel sets 0x1 and invalidateAll sets exactly 0x2. executeBindings snapshots and
 * clears the mask under the lock before reapplying the click command.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityReadingGuideNewBindingImpl extends ActivityReadingGuideNewBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives ID-located views slots 2 to 4. Slot 0 is the root LinearLayout and slot 1 is the row
     * that receives the click binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.st_tab, 2);
        sViewsWithIds.put(R.id.view_line, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.ruffian.library.widget.RLinearLayout mboundView1;

    public ActivityReadingGuideNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots cover indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityReadingGuideNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ruffian.library.widget.RLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Without this call nothing would bind the click command until a view model was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; 0x2 alone is enough to pass the 0x3 check.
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
            // Any other variable ID returns false and leaves the binding unchanged.
            if (BR.viewModel == variableId) {
                        setViewModel((com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideNewVM) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideNewVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it here.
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
            // Clearing inside the lock ensures no flag set concurrently is wiped without being
            // seen.
            mDirtyFlags = 0;
        }
        com.tencent.zx.base.binding.command.BindingCommand viewModelToSearch = null;
        com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideNewVM viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the command null, and that null is still passed to
                // onClickCommand.
                if (viewModel != null) {
                    // read viewModel.toSearch
                    viewModelToSearch = viewModel.toSearch;
                }

        }
        // For example, a fresh binding with no model has flags 0x2; 0x2 & 0x3 is nonzero, so the
        // row is bound with a null command.
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelToSearch, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
