/*
 * Concrete binding for activity_alter_pin. The public constructor has ViewDataBinding scan the
 * inflated tree into a five-slot array and passes the views on to the parent. The root
 * LinearLayout sits at index 0, and the four id-mapped views at 1 to 4. A dirty-flag word is kept,
 * but nothing reads the view model, so executeBindings only resets it.
 */
package com.tencent.zx.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingComponent;

public class ActivityAlterPinBindingImpl extends ActivityAlterPinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the indexes cast in the private constructor. For
        // example, cl_origin_pin is slot 1 and becomes clOriginPin, and btn_sure_alter is slot 4
        // and becomes btnSureAlter.
        sViewsWithIds.put(R.id.cl_origin_pin, 1);
        sViewsWithIds.put(R.id.cl_new_pin, 2);
        sViewsWithIds.put(R.id.cl_sure_pin, 3);
        sViewsWithIds.put(R.id.btn_sure_alter, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAlterPinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: slot 0 for the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAlterPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (com.tencent.zx.base.view.CustomLayout) bindings[2]
            , (com.tencent.zx.base.view.CustomLayout) bindings[1]
            , (com.tencent.zx.base.view.CustomLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 1, so hasPendingBindings reports
                // true until executeBindings runs.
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
        // Any id other than BR.viewModel is rejected with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.me.mvvm.viewmodel.AlterPINVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tencent.zx.me.mvvm.viewmodel.AlterPINVM ViewModel) {
        // Only keeps the reference; executeBindings reads nothing from it.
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
    private long mDirtyFlags = 0xffffffffffffffffL;
}
