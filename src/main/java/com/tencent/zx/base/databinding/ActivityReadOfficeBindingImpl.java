/*
 * Concrete binding for the office-reading layout. It finds the root LinearLayout and the
 * TBSFileView in one pass over the tree, passes the file view to the parent and stores a
 * ReadOfficeVM. Its dirty-flag word drives hasPendingBindings. invalidateAll sets the word and
 * requests a rebind, and executeBindings resets it to zero without changing any view.
 */
package com.tencent.zx.base.databinding;

import android.view.View;

import com.tencent.zx.base.BR;

import androidx.databinding.DataBindingComponent;

public class ActivityReadOfficeBindingImpl extends com.tencent.zx.base.databinding.ActivityReadOfficeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 belongs to the root, so this one id takes slot 1 and the array passed to
        // mapBindings has length 2.
        sViewsWithIds.put(com.tencent.zx.base.R.id.view_tbs_file, 1);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityReadOfficeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityReadOfficeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (com.tencent.zx.base.view.TBSFileView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with 0x2 and queues the first
        // rebind.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.base.mvvm.viewmodel.ReadOfficeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.base.mvvm.viewmodel.ReadOfficeVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set, so the binding reads as dirty until executeBindings first runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
