/*
 * Concrete binding for activity_font_user_login. It maps seven views into an array once and passes
 * six of them to the parent's fields. It tracks pending work in mDirtyFlags. Nothing in the layout
 * is bound to the view model, so executeBindings only clears the flags.
 */
package com.tencent.zx.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.BR;
import com.tencent.zx.base.R;

import androidx.databinding.DataBindingComponent;

public class ActivityFontUserLoginBindingImpl extends ActivityFontUserLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root LinearLayout and these ids take slots 1 to 6, which is why
        // mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_login_local, 2);
        sViewsWithIds.put(R.id.et_login_account, 3);
        sViewsWithIds.put(R.id.et_login_password, 4);
        sViewsWithIds.put(R.id.iv_login_pwd_show, 5);
        sViewsWithIds.put(R.id.btn_next_step, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityFontUserLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFontUserLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched fields, so onFieldChange has nothing to react to. Slots follow the map
        // above, for example bindings[6] is btn_next_step and becomes btnNextStep.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root is tagged with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Sets the dirty flag and requests the first binding pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is refused with false, leaving this binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.base.mvvm.viewmodel.FontUserLoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.base.mvvm.viewmodel.FontUserLoginVM ViewModel) {
        // No dirty bit is set here, so a new view model triggers no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pass, and hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
