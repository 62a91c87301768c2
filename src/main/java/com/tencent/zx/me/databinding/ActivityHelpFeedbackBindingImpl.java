/*
 * Concrete binding that connects HelpAndFeedVM commands to the views. Construction maps the
 * layout's views into a five-slot array, clears their tags and calls invalidateAll so that a first
 * rebind is queued. setViewModel stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then snapshots and clears mDirtyFlags under the lock, reads the refresh,
 * load-more and suggest-feedback click commands from the model, and hands them to the
 * refresh-layout and click adapters.
 */
package com.tencent.zx.me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingComponent;

public class ActivityHelpFeedbackBindingImpl extends ActivityHelpFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression get fixed slots 3 and 4. mapBindings
        // fills slots 0 to 2 from tagged views, which is why the constructor clears the tags of
        // those three views.
        sViewsWithIds.put(R.id.rlv_problem, 3);
        sViewsWithIds.put(R.id.tv_fk, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHelpFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array, matching slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHelpFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the marker tags that mapBindings used to find these views leaves the tags free
        // for other code.
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlCommit.setTag(null);
        setRootTag(root);
        // Queues the first pass even if no view model is ever set; in that case the adapters
        // receive null commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the initial all-ones value is replaced; 0x2
                // alone still passes the 0x3 mask in executeBindings.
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
            setViewModel((com.tencent.zx.me.mvvm.viewmodel.HelpAndFeedVM) variable);
        }
        else {
            // Any id other than the view model's is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.me.mvvm.viewmodel.HelpAndFeedVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told first, and then the rebind is scheduled rather than run, so several
        // setter calls before the next frame collapse into one executeBindings pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and there is never a
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setViewModel that races with this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.me.mvvm.viewmodel.HelpAndFeedVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnSuggestFdClick = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model all three commands stay null and are still passed on, for
                // example after setViewModel(null).
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onSuggestFdClick
                    viewModelOnSuggestFdClick = viewModel.onSuggestFdClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Refresh and load-more go in one call because both commands drive the same
            // SmartRefreshLayout.
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlCommit, viewModelOnSuggestFdClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
