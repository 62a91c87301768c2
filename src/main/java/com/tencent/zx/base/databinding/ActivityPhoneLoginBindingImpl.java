/*
 * Connects the phone-login layout's views to typed fields and holds a PhoneLoginVM. A dirty-flag
 * word records whether a rebind is due. The public constructor walks the inflated tree once
 * through mapBindings, and the private one casts each slot to the view type the superclass
 * expects. invalidateAll marks the binding dirty and requests a rebind. executeBindings later
 * clears the flags without touching any view, so the view model is stored but never pushed into
 * the layout.
 */
package com.tencent.zx.base.databinding;

import android.view.View;

import com.tencent.zx.base.BR;

import androidx.databinding.DataBindingComponent;

public class ActivityPhoneLoginBindingImpl extends com.tencent.zx.base.databinding.ActivityPhoneLoginBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array. Slot 0 is kept for the root, so ids start
        // at 1 and mapBindings is given a size of 10: the root plus nine ids.
        sViewsWithIds.put(com.tencent.zx.base.R.id.iv_back, 1);
        sViewsWithIds.put(com.tencent.zx.base.R.id.tv_other_login, 2);
        sViewsWithIds.put(com.tencent.zx.base.R.id.tv_top_hint, 3);
        sViewsWithIds.put(com.tencent.zx.base.R.id.ll_account_layout, 4);
        sViewsWithIds.put(com.tencent.zx.base.R.id.et_login_account, 5);
        sViewsWithIds.put(com.tencent.zx.base.R.id.et_sms, 6);
        sViewsWithIds.put(com.tencent.zx.base.R.id.v_line, 7);
        sViewsWithIds.put(com.tencent.zx.base.R.id.tv_get_sms, 8);
        sViewsWithIds.put(com.tencent.zx.base.R.id.btn_next_step, 9);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityPhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, so onFieldChange never
        // has anything to handle.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.ruffian.library.widget.RLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Slot 0 holds the root LinearLayout. Its tag, used while mapping, is cleared, and the
        // binding is stored on the root so it can be found from that view later.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so the all-ones start value of mDirtyFlags is
        // replaced by 0x2 here.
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
            // Any set bit means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, so a caller can tell the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.base.mvvm.viewmodel.PhoneLoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.base.mvvm.viewmodel.PhoneLoginVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit starts set, so the binding counts as dirty even before the constructor's
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
