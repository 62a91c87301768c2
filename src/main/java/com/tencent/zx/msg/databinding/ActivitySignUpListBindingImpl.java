/*
 * Binds the sign-up list layout to a SighUpListVM by passing three of its commands to view
 * adapters. The search bar gets a click command, and the refresh layout gets refresh and load-more
 * commands. setViewModel or invalidateAll sets a flag and asks for a rebind. executeBindings then
 * reads the commands from the current model and hands them to the adapters in one pass.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivitySignUpListBindingImpl extends ActivitySignUpListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the search content frame and the list are looked up by id. Slots 1 and 2 (rllSearch
        // and srlList) are found through their layout tags, because commands are bound to them.
        sViewsWithIds.put(R.id.fl_search_content, 3);
        sViewsWithIds.put(R.id.rv_signup_list, 4);
    }
    // views
    private final LinearLayout mboundView0;

    public ActivitySignUpListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root, the two tagged views and the two views looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so the commands are read during a bind, not watched. Replacing a
        // command inside the current model reaches the views only after setViewModel or
        // invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the marker tags on the two views that carry bindings, as is done for the root.
        this.rllSearch.setTag(null);
        this.srlList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) falls inside the mask 0x3 used by executeBindings, so a full
                // invalidation rebinds all three commands.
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
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.SighUpListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.SighUpListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 marks a new model; it also lies inside mask 0x3.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.msg.mvvm.viewmodel.SighUpListVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToSearch = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, all three commands stay null, and they are still passed to
                // the adapters below.
                if (viewModel != null) {
                    // read viewModel.toSearch
                    viewModelToSearch = viewModel.toSearch;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Binds the search bar's clicks to toSearch. The refresh layout then gets both its
            // refresh and load-more commands in a single call.
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rllSearch, viewModelToSearch, false);
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
}
