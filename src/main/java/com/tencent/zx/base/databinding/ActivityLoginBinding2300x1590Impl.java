/*
 * Binds activity_login by locating its views by id; it binds no expressions. The slot table maps
 * 19 view ids to slots 1 to 19, slot 0 is the root LinearLayout, and the constructor hands the
 * slots to ActivityLoginBinding in that class's parameter order. No fields are observed, so the
 * dirty-flag word only moves between invalidateAll and executeBindings, and the view model is
 * stored for getViewModel and nothing else. Its slot table and cast order match
 * ActivityLoginBindingImpl entry for entry.
 */
package com.tencent.zx.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.BR;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.LoginVM;

import androidx.databinding.DataBindingComponent;

public class ActivityLoginBinding2300x1590Impl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include entries: apart from the root, every slot comes from sViewsWithIds.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.iv_back maps to slot 1, which the constructor passes on as ivBack.
        // Slot numbers must stay unique and below 20, the size given to mapBindings.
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

    public ActivityLoginBinding2300x1590Impl(DataBindingComponent bindingComponent, View root) {
        // The size of 20 covers the root in slot 0 plus the 19 slots keyed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBinding2300x1590Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. For example, bindings[10] becomes btnLoginLocal, the first
        // view argument, so each index must agree with the entry for that id in sViewsWithIds.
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
        // The root LinearLayout is kept here because the base class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, and the next line stores this binding as the root's
        // tag instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 replaces any earlier value, including the all-ones start. The value
                // stays nonzero until executeBindings clears it.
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
            // Only BR.viewModel is accepted. A non-LoginVM object fails the cast, and a null
            // clears the model.
            if (BR.viewModel == variableId) {
                setViewModel((LoginVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(LoginVM ViewModel) {
        // This only stores the model: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observer can report here and the method returns false
        // for every call.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so executing only clears the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
