/*
 * Concrete binding for fragment_group_child that links the view model's onRefreshCommand to the
 * SmartRefreshLayout. setViewModel stores the model, sets dirty bit 0x1, notifies BR.viewModel and
 * requests a rebind. executeBindings takes and clears the flags under the lock and, if bit 0x1 or
 * the invalidate-all bit 0x2 was set, reads the command and passes it to
 * ViewAdapter.onRefreshCommand. Views are mapped once in the constructor into a three-slot array.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class FragmentGroupChildBindingImpl
        extends FragmentGroupChildBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only recycler_view needs an id entry, at slot 2; srlList at slot 1 is found by its
        // layout tag because it carries a binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public FragmentGroupChildBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGroupChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes recyclerView and slot 1 srlList, following the parent's parameter order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Clears the layout tag mapBindings used to locate srlList, just as the root's tag is
        // cleared above it.
        this.srlList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the refresh command to be rebound even when no model was set, since
                // the mask in executeBindings covers both bits.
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
        // Any other id returns false and stores nothing; a value that is not a GroupChildViewModel
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.group.mvvm.viewmodel.GroupChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.group.mvvm.viewmodel.GroupChildViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; for example, flags 0x0 become 0x1, which passes
            // the 0x3 check in executeBindings.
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
        // Copies and clears the flags under the lock so that a setViewModel arriving during the
        // rebind sets a fresh bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Held as a BaseRefreshViewModel because onRefreshCommand is read from that supertype of
        // GroupChildViewModel.
        BaseRefreshViewModel viewModel = mViewModel;
        BindingCommand viewModelOnRefreshCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no model set, the command stays null and null is passed on to the refresh
                // layout.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs whenever either bit is set; for example, flags 0x2 from invalidateAll give 0x2
            // & 0x3 = 0x2, so the adapter receives the current command.
            ViewAdapter.onRefreshCommand(this.srlList, viewModelOnRefreshCommand, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
