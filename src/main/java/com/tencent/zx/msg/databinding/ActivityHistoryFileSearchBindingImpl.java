/*
 * Concrete binding for the history file search layout. The ids for the edit text, search view and
 * result list map to slots 1 to 3 of a four-slot array. The constructor passes them to the parent
 * in its (list, edit text, search view) order and keeps the LinearLayout root from slot 0. Nothing
 * is bound to data, so setViewModel only stores the reference and executeBindings only clears the
 * dirty mask.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityHistoryFileSearchBindingImpl extends ActivityHistoryFileSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are slots in the array from mapBindings; slot 0 has no entry here and holds the
        // root LinearLayout.
        sViewsWithIds.put(R.id.ret_search, 1);
        sViewsWithIds.put(R.id.searchview, 2);
        sViewsWithIds.put(R.id.recycler_view_result, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHistoryFileSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityHistoryFileSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] comes first because the parent constructor takes the result list first,
        // followed by slots 1 and 2.
        super(bindingComponent, root, 0
                , (com.tencent.qcloud.tim.uikit.modules.search.view.PageRecycleView) bindings[3]
                , (com.ruffian.library.widget.REditText) bindings[1]
                , (com.tencent.zx.base.view.SearchView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one pass, which only clears the 0x2L bit that invalidateAll sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of any other type makes this cast throw ClassCastException.
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.HistoryFileSearchVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.msg.mvvm.viewmodel.HistoryFileSearchVM ViewModel) {
        // No dirty bit or rebind request follows, because executeBindings reads no view model
        // property.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the mask makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
