/*
 * Binds one inflated layout to a nullable SelfGroupApplyVM view model. The public constructor
 * walks the view tree once through mapBindings, hands 29 of the located views to the superclass
 * fields, and then calls invalidateAll so that a rebind gets scheduled. The only mutable state is
 * the mDirtyFlags long, guarded by this object's monitor: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it. No view attribute is written from the
 * view model. setViewModel only keeps the reference, and executeBindings only resets the flags.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

@SuppressWarnings("unchecked")
public class ActivitySelfGroupApplyBindingLandImpl extends com.tencent.zx.group.databinding.ActivitySelfGroupApplyBinding  {

    /**
     * A null value means the layout has no included sub-layouts, so mapBindings builds no child
     * bindings and hasPendingBindings has none to consult.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The 29 ids fill slots 1 to 29, and
        // slot 0 is left for the root view, which mapBindings finds by its tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.tv_apply_info, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.tv_jiebie, 5);
        sViewsWithIds.put(R.id.tv_position, 6);
        sViewsWithIds.put(R.id.tv_recommend_layout, 7);
        sViewsWithIds.put(R.id.cus_theme, 8);
        sViewsWithIds.put(R.id.cus_recommend_book, 9);
        sViewsWithIds.put(R.id.cus_choice_time, 10);
        sViewsWithIds.put(R.id.tv_group_leader_title, 11);
        sViewsWithIds.put(R.id.tv_same_applyer, 12);
        sViewsWithIds.put(R.id.tv_group_leader_name, 13);
        sViewsWithIds.put(R.id.tv_group_leader_phone, 14);
        sViewsWithIds.put(R.id.tv_group_leader_jiebie, 15);
        sViewsWithIds.put(R.id.tv_group_leader_position, 16);
        sViewsWithIds.put(R.id.tv_member_plane_title, 17);
        sViewsWithIds.put(R.id.tv_red_label, 18);
        sViewsWithIds.put(R.id.tv_invite_remember, 19);
        sViewsWithIds.put(R.id.et_input_member, 20);
        sViewsWithIds.put(R.id.tv_main_plane, 21);
        sViewsWithIds.put(R.id.et_input_plan, 22);
        sViewsWithIds.put(R.id.tv_others, 23);
        sViewsWithIds.put(R.id.cus_is_open, 24);
        sViewsWithIds.put(R.id.tv_remark, 25);
        sViewsWithIds.put(R.id.et_input_remark, 26);
        sViewsWithIds.put(R.id.ll_bottom, 27);
        sViewsWithIds.put(R.id.tv_cancel, 28);
        sViewsWithIds.put(R.id.cus_commit_apply, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The size 30 must be one more than the highest slot in sViewsWithIds (29), or mapBindings
     * would index past the end of the array.
     */
    public ActivitySelfGroupApplyBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivitySelfGroupApplyBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order. For example,
        // its first view argument is slot 10 (cus_choice_time) and its second is slot 29
        // (cus_commit_apply). A view whose real type differs from its cast fails here with
        // ClassCastException. The 0 local field count means no observables are tracked.
        super(bindingComponent, root, 0
            , (com.tencent.zx.base.view.CustomLayout) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[29]
            , (com.tencent.zx.base.view.CustomLayout) bindings[24]
            , (com.tencent.zx.base.view.CustomLayout) bindings[9]
            , (com.tencent.zx.base.view.CustomEditLayout) bindings[8]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[28]
            , (com.tencent.zx.base.view.CustomEditLayout) bindings[15]
            , (com.tencent.zx.base.view.CustomEditLayout) bindings[13]
            , (com.tencent.zx.base.view.CustomEditLayout) bindings[14]
            , (com.tencent.zx.base.view.CustomEditLayout) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (com.tencent.zx.base.view.CustomEditLayout) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (com.tencent.zx.base.view.CustomEditLayout) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (com.tencent.zx.base.view.CustomEditLayout) bindings[4]
            , (com.tencent.zx.base.view.CustomEditLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            );
        // The root's binding tag is cleared once the root is captured, and setRootTag links root
        // back to this binding before the first invalidateAll.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the all-ones initial value of mDirtyFlags, so after
                // construction the field holds exactly 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This returns true whenever any dirty bit is set, including the 0x2 left by the
        // constructor until the first executeBindings.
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
        // Only the viewModel id is accepted. Any other id returns false and the value is ignored,
        // while a wrong type for viewModel throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.group.mvvm.viewmodel.SelfGroupApplyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.group.mvvm.viewmodel.SelfGroupApplyVM ViewModel) {
        // This stores the reference without setting a dirty bit or requesting a rebind. A new view
        // model therefore changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields, so no change notification ever marks
        // this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock makes hasPendingBindings report false afterward.
            // No view is touched.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
