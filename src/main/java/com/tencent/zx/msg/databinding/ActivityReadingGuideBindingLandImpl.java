/*
 * Binds the landscape reading-guide screen to a ReadingGuideVM. Each rebind pushes the view
 * model's search command onto a clickable row, and its refresh and load-more commands onto the
 * SmartRefreshLayout. setViewModel raises bit 0x1 of mDirtyFlags and invalidateAll sets bit 0x2.
 * executeBindings takes and clears those bits under the object lock, then reapplies all three
 * commands if either bit was set. No observable fields are watched, so the views only see a
 * replaced command after another setViewModel or invalidateAll.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityReadingGuideBindingLandImpl extends ActivityReadingGuideBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 3 to 5 of the bindings array. Slots 0 to 2 hold the root, the
     * clickable row and the refresh layout, which the constructor casts out by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sv_search, 3);
        sViewsWithIds.put(R.id.fl_search_content, 4);
        sViewsWithIds.put(R.id.rv_reading_guide, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.ruffian.library.widget.RLinearLayout mboundView1;

    public ActivityReadingGuideBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count must exceed the highest index used, which here is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityReadingGuideBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.tencent.zx.base.view.SearchView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ruffian.library.widget.RLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.srlList.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply every expression, even if setViewModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. That does no
                // harm, because 0x2 alone still passes the 0x3 mask in executeBindings.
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
            // Only the viewModel ID is accepted, and any other ID returns false. A value of the
            // wrong type throws ClassCastException at the cast.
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
        // Always returns false, because the local field count passed to the parent is 0 and no
        // observable is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag raised after this point triggers a
            // later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToSearch = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the three commands stay null and are still handed to the
                // adapters below.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.toSearch
                    viewModelToSearch = viewModel.toSearch;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }

        }
        // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the views are bound even
        // before a view model exists.
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelToSearch, false);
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
