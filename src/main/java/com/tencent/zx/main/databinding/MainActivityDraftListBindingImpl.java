/*
 * Concrete binding for main_activity_draft_list. It places the layout's views in array slots and
 * wires the view model's refresh and load-more commands into the refresh layout. Two dirty bits
 * drive the pass: setViewModel sets 0x1 and invalidateAll sets 0x2. executeBindings copies and
 * clears them under the lock, and if either bit was set it calls the smart-refresh
 * ViewAdapter.onRefreshCommand with the refresh layout and both commands.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainActivityDraftListBindingImpl extends MainActivityDraftListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 1 is not in this map. refreshLayout reaches slot 1 through the binding tag it
        // carries, which is cleared after construction.
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.cb_select_all, 4);
        sViewsWithIds.put(R.id.rtv_delete, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainActivityDraftListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root (0), refreshLayout (1), and the four id-mapped views (2 to 5).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainActivityDraftListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields. The casts follow the parent's parameter order, so for example
        // cbSelectAll comes first from bindings[4].
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag that put refreshLayout into slot 1, like the root's tag above.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass. It is driven by bit 0x2, so the commands are wired even before
        // a view model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything" and falls inside the 0x3 mask that
                // executeBindings tests.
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
            // A value of another type throws ClassCastException. Ids other than BR.viewModel
            // return false.
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.DraftListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.main.mvvm.viewmodel.DraftListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed, so the next pass re-reads both commands.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding learn that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings, which applies the flag set above.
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
            // Takes a snapshot and clears under the lock. A setViewModel call during this pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.main.mvvm.viewmodel.DraftListVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommandAndroidxDatabindingObservableFieldOfBindingCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommandAndroidxDatabindingObservableFieldOfBindingCommand = null;
        // 0x3 covers both bits. After only setViewModel the flags are 0x1, after only
        // invalidateAll they are 0x2, and in both cases the commands are rewired.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model both commands stay null and are passed to the adapter
                // that way.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommandAndroidxDatabindingObservableFieldOfBindingCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommandAndroidxDatabindingObservableFieldOfBindingCommand = viewModel.onLoadMoreCommand;
                }
                // viewAdapter.onRefreshCommand(viewModel.onRefreshCommand, viewModel.onLoadMoreCommand)
                com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommandAndroidxDatabindingObservableFieldOfBindingCommand, viewModelOnLoadMoreCommandAndroidxDatabindingObservableFieldOfBindingCommand);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
