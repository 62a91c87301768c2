/*
 * Wires the add-address layout to an AddAddressForBookVM. The public constructor has mapBindings
 * fill a seven-slot view array from the static id table, and the private one hands those slots to
 * the parent's typed fields. executeBindings reads nothing from the view model and only clears
 * mDirtyFlags, the shared state that hasPendingBindings checks under the same lock.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.AddAddressForBookVM;

import androidx.databinding.DataBindingComponent;

public class ActivityAddAddressForBookBindingImpl extends ActivityAddAddressForBookBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because mapBindings keeps slot 0 for the root; six ids plus the root
        // give the array size of 7 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_address_name, 1);
        sViewsWithIds.put(R.id.cl_address_mobile, 2);
        sViewsWithIds.put(R.id.cl_address_code, 3);
        sViewsWithIds.put(R.id.ret_address, 4);
        sViewsWithIds.put(R.id.tv_length_current, 5);
        sViewsWithIds.put(R.id.rtv_btn_save, 6);
    }
    // views
    private final LinearLayout mboundView0;

    public ActivityAddAddressForBookBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAddAddressForBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order differs from slot order, so the first CustomLayout passed is
        // slot 3 (cl_address_code) and the edit text comes from slot 4.
        super(bindingComponent, root, 0
            , (CustomLayout) bindings[3]
            , (CustomLayout) bindings[2]
            , (CustomLayout) bindings[1]
            , (REditText) bindings[4]
            , (RTextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it replaces the all-ones starting value, and
                // requestRebind schedules the next executeBindings.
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
        // Any variable id other than viewModel leaves the binding untouched and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((AddAddressForBookVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AddAddressForBookVM ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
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
