/*
 * Binds a layout whose root RelativeLayout holds a SmartRefreshLayout, a RecyclerView and a
 * FrameLayout with an RTextView, and hands the view model's refresh and load-more commands to an
 * adapter for the refresh layout. Setting the view model or calling invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, reads both commands and passes them to ViewAdapter.onRefreshCommand. No observable fields
 * are registered, so changes inside the view model cause no rebind; only replacing the view model
 * does.
 */
package com.tencent.zx.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.ReadPlaneVM;

import androidx.databinding.DataBindingComponent;

public class FragmentReadBookPlaneBindingImpl extends FragmentReadBookPlaneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot in the array filled by mapBindings. Slots 0 and 1 are not
        // listed because they are the root and the refresh layout, which are found through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlv_read_plane_data, 2);
        sViewsWithIds.put(R.id.fl_create_plane, 3);
        sViewsWithIds.put(R.id.rtv_create_plane, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    public FragmentReadBookPlaneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the refresh layout, and the three id-mapped views in slots 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentReadBookPlaneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Views go in the base constructor's parameter
        // order, not slot order; for example, the FrameLayout from slot 3 comes first.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that were used for binding lookup; setRootTag then records this binding
        // on the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the adapter runs even if no view model is ever set; both
        // commands are then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. executeBindings tests both
                // bits with the same mask, so the pass it triggers is the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; other ids return false so the caller knows the
        // variable was not used. A value that is not a ReadPlaneVM throws ClassCastException, and
        // null is accepted.
        if (BR.viewModel == variableId) {
            setViewModel((ReadPlaneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReadPlaneVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0x1 so a pending invalidation is kept; for example, right after
            // construction 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered here (local field count 0).
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means a setViewModel that races with
            // this pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommandGet = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommandGet = null;
        // Read once into a local, so the whole pass uses one instance even if mViewModel is
        // replaced meanwhile.
        com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel viewModel = mViewModel;

        // Mask 0x3 covers both bits, so either a new view model or an invalidation rereads the
        // commands. With a null view model both commands stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommandGet = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommandGet = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both commands are always passed together, so setting a null view model passes null
            // for both.
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommandGet, viewModelOnLoadMoreCommandGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
