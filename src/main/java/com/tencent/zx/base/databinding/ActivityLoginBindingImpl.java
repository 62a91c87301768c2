/*
 * Binds activity_login by looking up 19 views by id and binds no expressions or observed fields.
 * mapBindings fills a 20-slot array, and the constructor casts each slot into the base class's
 * matching parameter while keeping the root LinearLayout in slot 0. invalidateAll and
 * executeBindings only set and clear the dirty-flag word. The slot table is identical to
 * ActivityLoginBinding2300x1590Impl, so a change to the layout's ids has to be made in both
 * classes.
 */
package com.tencent.zx.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.BR;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.LoginVM;

import androidx.databinding.DataBindingComponent;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so sIncludes stays null and only ids decide the slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets one slot from 1 to 19; slot 0 is reserved for the root. For example,
        // R.id.tv_login_nation maps to slot 3, which the constructor passes last but one as
        // tvLoginNation.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_login, 2);
        sViewsWithIds.put(R.id.tv_login_nation, 3);
        sViewsWithIds.put(R.id.tv_login_local, 4);
        sViewsWithIds.put(R.id.tv_login_font_user, 5);
        sViewsWithIds.put(R.id.ll_login_local, 6);
        sViewsWithIds.put(R.id.et_login_account, 7);
        sViewsWithIds.put(R.id.et_login_password, 8);
        sViewsWithIds.put(R.id.iv_login_pwd_show, 9);
        sViewsWithIds.put(R.id.btn_login_local, 10);
        sViewsWithIds.put(R.id.btn_login_nation, 11);
        sViewsWithIds.put(R.id.ll_sms_code, 12);
        sViewsWithIds.put(R.id.tv_sms_mobile, 13);
        sViewsWithIds.put(R.id.et_sms, 14);
        sViewsWithIds.put(R.id.tv_get_sms, 15);
        sViewsWithIds.put(R.id.rtv_verify_sms, 16);
        sViewsWithIds.put(R.id.ll_env, 17);
        sViewsWithIds.put(R.id.tv_current_env, 18);
        sViewsWithIds.put(R.id.tv_login_mobile, 19);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 slots are needed because the highest slot used is 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order here follows the base constructor's parameters, not the slot numbers.
        // For example, the first arguments are bindings[10] and bindings[11], the two login
        // buttons.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (com.ruffian.library.widget.RTextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        // The root is held only in this subclass, since ActivityLoginBinding has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then stores this binding there so that bind can
        // find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only nonzero value set after construction. It keeps
                // hasPendingBindings true until the scheduled rebind runs executeBindings.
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
            // The id check keeps variables meant for other layouts from being cast to LoginVM.
            // Those calls return false instead.
            if (BR.viewModel == variableId) {
                setViewModel((LoginVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(LoginVM ViewModel) {
        // Assigning the model changes no flag, so the views are not refreshed by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so there is never a change to record.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 under the lock completes the rebind, since this layout has no
            // expressions to apply.
            mDirtyFlags = 0;
        }
    }
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
