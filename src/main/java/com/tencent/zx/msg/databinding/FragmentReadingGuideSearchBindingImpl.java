/*
 * Binds the reading guide search fragment's layout to a view model, so that pull-to-refresh and
 * load-more on the refresh layout run the view model's commands. The constructor maps the inflated
 * views into an array and keeps references to the root and the refresh layout. It then marks
 * everything dirty. setViewModel and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later reads and clears those bits and passes both commands to the refresh layout
 * in one adapter call. The flag word is the only shared state, and it is read and written under
 * the instance lock.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class FragmentReadingGuideSearchBindingImpl extends FragmentReadingGuideSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list gets a fixed index by id. The root (index 0) and the refresh layout (index
        // 1) are found through the layout's binding tags instead.
        sViewsWithIds.put(R.id.rv_search, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentReadingGuideSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 sizes the array for indexes 0 to 2, matching the highest index used
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentReadingGuideSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing these tags removes the binding markers that were used to find the views.
        this.mboundView0.setTag(null);
        this.srlList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind. It replaces the flags rather than ORing into them,
                // which also overwrites the all-ones start value of mDirtyFlags.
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
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model. It is ORed in so that a pending full invalidation is
            // kept.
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
            // Copying and then zeroing under the lock means a setViewModel that arrives during
            // this pass sets a fresh bit and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseRefreshViewModel viewModel = mViewModel;
        // viewModel.onRefreshCommand
        BindingCommand viewModelOnLoadMoreCommandOnRefreshCommand = null;
        // viewModel.onLoadMoreCommand
        BindingCommand viewModelOnLoadMoreCommand = null;

        // 0x3 covers both a new view model (0x1) and a full invalidation (0x2). With a null view
        // model both commands stay null, and null is what the adapter receives.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // viewModel.onRefreshCommand
                viewModelOnLoadMoreCommandOnRefreshCommand = viewModel.onRefreshCommand;
                // viewModel.onLoadMoreCommand
                viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, viewModelOnLoadMoreCommandOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
