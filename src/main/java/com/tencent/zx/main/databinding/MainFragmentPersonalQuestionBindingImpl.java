/*
 * Concrete binding for the personal question screen that wires the refresh and load-more commands
 * of a PersonalQuestionVM to the SmartRefreshLayout. setViewModel stores the model, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then takes the flags under the lock, reads both
 * commands when a model is present and passes them to ViewAdapter.onRefreshCommand. invalidateAll
 * sets bit 0x2, which forces the same path even when the model has not changed.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainFragmentPersonalQuestionBindingImpl extends MainFragmentPersonalQuestionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // srlList has no entry because it carries an expression and is found through its binding
        // tag as slot 1. The search view and the list take slots 2 and 3, and the root is slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchview, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainFragmentPersonalQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainFragmentPersonalQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.tencent.zx.base.view.SearchView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // srlList's tag is cleared as well as the root's, since both carried markers for
        // mapBindings.
        this.srlList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.PersonalQuestionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tencent.zx.main.mvvm.viewmodel.PersonalQuestionVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is ORed in rather than assigned, so a pending invalidate-all bit 0x2 is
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
            // Taking the snapshot and resetting the flags happen together under the lock. If
            // setViewModel runs after this, it sets fresh bits and another rebind picks them up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.tencent.zx.main.mvvm.viewmodel.PersonalQuestionVM viewModel = mViewModel;

        // 0x3 covers both the viewModel bit and the invalidate-all bit. For example, the
        // constructor leaves the flags at 0x2 and setViewModel then makes them 0x3, so both
        // commands are read from the model. With no model, both commands stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This also runs when the model is null, and the adapter then gets two null commands.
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
