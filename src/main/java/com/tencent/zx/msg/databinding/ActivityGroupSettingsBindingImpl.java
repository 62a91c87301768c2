/*
 * Concrete binding for the group settings layout. It looks up twelve views by id into a 13-slot
 * array and passes them to the abstract parent in that constructor's parameter order. It keeps the
 * NestedScrollView root from slot 0. No view property is bound to data: setViewModel only stores
 * the reference, and executeBindings only clears the dirty bits. The mask therefore serves only to
 * report pending work through hasPendingBindings.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityGroupSettingsBindingImpl extends ActivityGroupSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot order differs from the parent constructor's parameter order. For example, slot
        // 6 holds cl_appointment_apply, which is passed as the second argument,
        // clAppointmentApply.
        sViewsWithIds.put(R.id.cl_all_members, 1);
        sViewsWithIds.put(R.id.rv_group_settings_members, 2);
        sViewsWithIds.put(R.id.cl_group_name, 3);
        sViewsWithIds.put(R.id.cl_group_notice, 4);
        sViewsWithIds.put(R.id.cl_appointment_notice, 5);
        sViewsWithIds.put(R.id.cl_appointment_apply, 6);
        sViewsWithIds.put(R.id.cl_group_V_tag, 7);
        sViewsWithIds.put(R.id.cl_show_members_name, 8);
        sViewsWithIds.put(R.id.cl_settings_bg, 9);
        sViewsWithIds.put(R.id.cl_group_msg_settings, 10);
        sViewsWithIds.put(R.id.cl_group_settings_top, 11);
        sViewsWithIds.put(R.id.cl_search_chat_history, 12);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityGroupSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: slot 0 for the NestedScrollView root and slots 1 through 12 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityGroupSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the table above. For example, bindings[10] is
        // cl_group_msg_settings and fills clGroupMsgSettings, the fourth view parameter.
        super(bindingComponent, root, 0
                , (com.tencent.zx.base.view.CustomLayout) bindings[1]
                , (com.tencent.zx.base.view.CustomLayout) bindings[6]
                , (com.tencent.zx.base.view.CustomLayout) bindings[5]
                , (com.tencent.zx.base.view.CustomLayout) bindings[10]
                , (com.tencent.zx.base.view.CustomLayout) bindings[3]
                , (com.tencent.zx.base.view.CustomLayout) bindings[4]
                , (com.tencent.zx.base.view.CustomLayout) bindings[11]
                , (com.tencent.zx.base.view.CustomLayout) bindings[7]
                , (com.tencent.zx.base.view.CustomLayout) bindings[12]
                , (com.tencent.zx.base.view.CustomLayout) bindings[9]
                , (com.tencent.zx.base.view.CustomLayout) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2L and requests a pass, which executeBindings ends by clearing the mask.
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
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.GroupSettingsVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.msg.mvvm.viewmodel.GroupSettingsVM ViewModel) {
        // Sets no dirty bit and requests no rebind, so this call does not affect
        // hasPendingBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every call returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply; clearing the mask makes hasPendingBindings return false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
