/*
 * Concrete binding for activity_apply_friend. The public constructor walks the view tree once
 * through mapBindings and passes the views it finds to the abstract parent. A dirty-flag long,
 * guarded by synchronized(this), drives the library's rebind cycle: invalidateAll sets a bit and
 * calls requestRebind, executeBindings clears it, and hasPendingBindings reports whether any bit
 * is set. The view-model setter only stores the reference.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

public class ActivityApplyFriendBindingImpl extends ActivityApplyFriendBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the array that mapBindings returns. Slot 0 is the
        // root, so et_apply_content lands in bindings[1] and tv_send in bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_apply_content, 1);
        sViewsWithIds.put(R.id.tv_send, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityApplyFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 sizes that array for the root plus the two ids above, giving indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityApplyFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.REditText) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root. setRootTag then ties this binding to
        // the root view so the library can look it up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer of mDirtyFlags, so the all-ones start value is
        // already replaced by 0x2 when the constructor returns.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.ApplyFriendVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.ApplyFriendVM ViewModel) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
