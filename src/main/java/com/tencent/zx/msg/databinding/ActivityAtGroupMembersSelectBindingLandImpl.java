/*
 * Second concrete binding for activity_at_group_members_select. It has the same id-to-slot table,
 * the same RelativeLayout root cast and the same view-model handling as the other implementation.
 * Which of the two is built for a given inflation is decided outside this file. As in its sibling,
 * one synchronized dirty-flag long links invalidateAll, executeBindings and hasPendingBindings,
 * and setViewModel only stores the model.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

public class ActivityAtGroupMembersSelectBindingLandImpl extends ActivityAtGroupMembersSelectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slots must stay in step with the casts in the private constructor. For example,
        // search_result is put at 3, and bindings[3] is cast to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.ret_refer_info_list, 2);
        sViewsWithIds.put(R.id.search_result, 3);
        sViewsWithIds.put(R.id.at_cl_members, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAtGroupMembersSelectBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 5: slot 0 for the root and slots 1 to 4 for the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAtGroupMembersSelectBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is read from the slot that its id received above. A view missing from the
        // inflated tree would leave its slot null and store null in the parent field.
        super(bindingComponent, root, 0
            , (com.tencent.zx.msg.ui.view.AtGroupMemberListView) bindings[4]
            , (android.view.View) bindings[1]
            , (com.ruffian.library.widget.REditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root tag once mapping is done. setRootTag then stores this binding on the
        // root so it can be retrieved from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones. This call narrows it to 0x2
        // and schedules a rebind.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.GroupMembersManageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.GroupMembersManageVM ViewModel) {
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
