/*
 * Concrete binding for the web-page screen. It holds a view model reference but binds no
 * expressions. The dirty mask is still kept, so hasPendingBindings reports true after construction
 * or invalidateAll until executeBindings clears it.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.mvvm.viewmodel.GmWebVM;

import androidx.databinding.DataBindingComponent;

public class FragmentGmWebBindingImpl extends FragmentGmWebBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view ids need lookup; only the root is mapped.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public FragmentGmWebBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Maps 1 slot, the root LinearLayout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // No expression depends on any flag, so the pass only resets the mask.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 makes hasPendingBindings true until the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((GmWebVM) obj);
        return true;
    }

    @Override
    public void setViewModel(GmWebVM gmWebVM) {
        // Stores the reference without setting a dirty bit or requesting a rebind, because nothing
        // in executeBindings reads it.
        this.mViewModel = gmWebVM;
    }

    private FragmentGmWebBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // The root from slot 0 becomes llWebView; the 0 means no observed local fields.
        super(dataBindingComponent, view, 0, (LinearLayout) boundViews[0]);
        this.mDirtyFlags = -1;
        ((LinearLayout) boundViews[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No fields are observed, so there is nothing to handle.
        return false;
    }
}
