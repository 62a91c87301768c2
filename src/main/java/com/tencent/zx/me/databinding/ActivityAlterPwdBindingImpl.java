/*
 * Concrete binding for activity_alter_pwd. Its public constructor has ViewDataBinding walk the
 * inflated tree into a fourteen-slot array, with the root LinearLayout at index 0 and thirteen
 * id-mapped views at 1 to 13. It then casts each slot to its view type in the order the parent
 * constructor expects. No layout expression uses the AlterPwdVM, so setting it only stores the
 * reference, and executeBindings only clears the dirty flags.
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

public class ActivityAlterPwdBindingImpl extends ActivityAlterPwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must agree with the casts in the private constructor. For example,
        // rb_verify_alter is slot 2 and is passed as rbVerifyAlter, and et_pin is slot 12 and
        // becomes etPin.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_choice_alter_type, 1);
        sViewsWithIds.put(R.id.rb_verify_alter, 2);
        sViewsWithIds.put(R.id.rb_pin_alter, 3);
        sViewsWithIds.put(R.id.cl_origin_pwd, 4);
        sViewsWithIds.put(R.id.cl_new_pwd, 5);
        sViewsWithIds.put(R.id.cl_sure_pwd, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
        sViewsWithIds.put(R.id.ll_vaild_verify_layout, 8);
        sViewsWithIds.put(R.id.et_verify_code, 9);
        sViewsWithIds.put(R.id.tv_verify_code_view, 10);
        sViewsWithIds.put(R.id.ll_pin_layout, 11);
        sViewsWithIds.put(R.id.et_pin, 12);
        sViewsWithIds.put(R.id.btn_sure_alter, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAlterPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: slot 0 for the root plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAlterPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Slot 13 comes first as
        // btnSureAlter, then slots 5, 4 and 6 for clNewPwd, clOriginPwd and clSurePwd.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (com.tencent.zx.base.view.CustomLayout) bindings[5]
            , (com.tencent.zx.base.view.CustomLayout) bindings[4]
            , (com.tencent.zx.base.view.CustomLayout) bindings[6]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) replaces the all-ones starting value. hasPendingBindings stays true
                // until executeBindings sets the word to zero.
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
        // Only BR.viewModel is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.me.mvvm.viewmodel.AlterPwdVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tencent.zx.me.mvvm.viewmodel.AlterPwdVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags under the same lock that invalidateAll and hasPendingBindings use,
            // so all three see a consistent value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
