/*
 * Concrete binding for activity_data_search that has no binding expressions. The constructor
 * places the root and the two id-bearing views into a 3-slot array and assigns the week layout and
 * the RecyclerView to the superclass fields. The view model is only stored, and executeBindings
 * only clears the dirty bits, so binding never changes any view.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityDataSearchBindingImpl extends ActivityDataSearchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_week_layout, 1);
        sViewsWithIds.put(R.id.rlv_data_layout, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits start set, so the binding reports pending work until the first executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;
    public ActivityDataSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root LinearLayout, and slots 1 and 2 hold the ids mapped above, which
        // gives an array length of 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDataSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. No view reads it, but it keeps hasPendingBindings
                // true until the scheduled pass runs.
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
        // Only BR.viewModel is accepted, and the value is cast to DataSearchVM, so a value of
        // another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.DataSearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.DataSearchVM ViewModel) {
        // No dirty bit is set and no rebind is requested, because no view in this layout reads the
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, and it makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
