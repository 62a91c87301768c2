/*
 * Binds ReadingGroupNewVM to the search layout. Its one bound behaviour is handing the view
 * model's refresh and load-more commands to the refresh layout. Setting the view model sets bit
 * 0x1 and invalidateAll sets 0x2, and both lie in mask 0x3, so either one makes the next
 * executeBindings reread both commands. No observable field is registered, so field changes never
 * trigger a rebind here.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM;

import androidx.databinding.DataBindingComponent;

public class ActivityReadingGroupSearchBindingImpl extends ActivityReadingGroupSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 4 are found by view id; slots 0 and 1 are views mapBindings finds by their
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 2);
        sViewsWithIds.put(R.id.iv_list_type, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReadingGroupSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityReadingGroupSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since this binding listens to no field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (SmartRefreshLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (SearchView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Binding tags are cleared once the tagged views are held in fields.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Runs last so the view fields are set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls in mask 0x3, so the next pass rebinds both commands.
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
        // Only BR.viewModel is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ReadingGroupNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReadingGroupNewVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 falls in mask 0x3, so a new view model, or null, rebinds both commands.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is registered, so every call returns false and requests nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holding the view model as BaseRefreshViewModel, whose two command fields are read,
        // compiles only because ReadingGroupNewVM is assignable to it.
        BaseRefreshViewModel viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model both commands stay null and are passed on as null.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
