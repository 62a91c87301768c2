/*
 * Concrete binding for the personal-info layout. It maps nineteen id'd views plus the root in one
 * pass, then hands them to the base constructor in that class's parameter order. After mapping it
 * clears the root's tag, attaches itself to the root and calls invalidateAll. It stores the view
 * model without tracking it, and a rebind only clears the dirty flags.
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

public class ActivityPersonalBindingImpl extends ActivityPersonalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves views only by id and by the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 19 in the order the ids are listed here, and slot 0 is left for the root.
        sViewsWithIds.put(R.id.ll_save, 1);
        sViewsWithIds.put(R.id.rv_save, 2);
        sViewsWithIds.put(R.id.sv_info, 3);
        sViewsWithIds.put(R.id.cl_personal_avatar, 4);
        sViewsWithIds.put(R.id.cl_name, 5);
        sViewsWithIds.put(R.id.cl_weiyuanhao, 6);
        sViewsWithIds.put(R.id.cl_sex, 7);
        sViewsWithIds.put(R.id.cl_minzu, 8);
        sViewsWithIds.put(R.id.cl_phone, 9);
        sViewsWithIds.put(R.id.cl_member_type, 10);
        sViewsWithIds.put(R.id.cl_member_zhiwu, 11);
        sViewsWithIds.put(R.id.cl_members, 12);
        sViewsWithIds.put(R.id.cl_special_committee, 13);
        sViewsWithIds.put(R.id.cl_special_committee_zhiwu, 14);
        sViewsWithIds.put(R.id.cl_fenzu, 15);
        sViewsWithIds.put(R.id.cl_address, 16);
        sViewsWithIds.put(R.id.cl_position, 17);
        sViewsWithIds.put(R.id.cl_politics_status, 18);
        sViewsWithIds.put(R.id.ret_sign, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPersonalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: the root in slot 0 plus the 19 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers, so the indexes
        // jump. For example, clAddress takes bindings[16] because R.id.cl_address was mapped to
        // 16, and clFenzu takes bindings[15]. Any new view needs a matching entry in both the
        // static block and this list.
        super(bindingComponent, root, 0
            , (com.tencent.zx.base.view.CustomLayout) bindings[16]
            , (com.tencent.zx.base.view.CustomLayout) bindings[15]
            , (com.tencent.zx.base.view.CustomLayout) bindings[10]
            , (com.tencent.zx.base.view.CustomLayout) bindings[11]
            , (com.tencent.zx.base.view.CustomLayout) bindings[12]
            , (com.tencent.zx.base.view.CustomLayout) bindings[8]
            , (com.tencent.zx.base.view.CustomLayout) bindings[5]
            , (com.tencent.zx.base.view.CustomLayout) bindings[4]
            , (com.tencent.zx.base.view.CustomLayout) bindings[9]
            , (com.tencent.zx.base.view.CustomLayout) bindings[18]
            , (com.tencent.zx.base.view.CustomLayout) bindings[17]
            , (com.tencent.zx.base.view.CustomLayout) bindings[7]
            , (com.tencent.zx.base.view.CustomLayout) bindings[13]
            , (com.tencent.zx.base.view.CustomLayout) bindings[14]
            , (com.tencent.zx.base.view.CustomLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ruffian.library.widget.REditText) bindings[19]
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        // The root is a RelativeLayout; the cast would fail if the layout's top element were
        // changed to another type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be found from that view later.
        setRootTag(root);
        // Runs after the field initializer, so it turns the all-ones flags into 0x2 before the
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-rebind flag in the mapping below.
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
        // Only BR.viewModel is accepted; any other id makes this return false and nothing is
        // stored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.me.mvvm.viewmodel.PersonVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tencent.zx.me.mvvm.viewmodel.PersonVM ViewModel) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing in this layout reads the view model, so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
