/*
 * Concrete binding for the lead reading layout. The edit text, tab layout and view pager ids fill
 * slots 1 to 3 of a four-slot array, and slot 0 holds the LinearLayout root. The constructor hands
 * the three views to the parent and schedules one pass. No view reads the view model, so
 * setViewModel only stores it and executeBindings only clears the dirty mask.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityLeadReadingBindingImpl extends ActivityLeadReadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are slots in the mapBindings array; slot 0, the root, has no entry here.
        sViewsWithIds.put(R.id.ret_refer_info_list, 1);
        sViewsWithIds.put(R.id.tb_lead_reading, 2);
        sViewsWithIds.put(R.id.vp_lead_reading, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLeadReadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityLeadReadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in table order 1, 2, 3, which matches the parent's (edit text, tabs,
        // pager) parameters.
        super(bindingComponent, root, 0
                , (com.ruffian.library.widget.REditText) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2L and requests a pass, which only clears it again.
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
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.LeadReadingVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.msg.mvvm.viewmodel.LeadReadingVM ViewModel) {
        // Sets no dirty bit and requests no rebind, so hasPendingBindings is unchanged.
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
