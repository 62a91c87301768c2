/*
 * Concrete binding for activity_at_group_members_select with a RelativeLayout root. The
 * constructor finds the four id'd views in one mapBindings pass, using the sViewsWithIds table,
 * and hands them to the parent in its parameter order. invalidateAll, executeBindings and
 * hasPendingBindings share one synchronized dirty-flag long that tells the library whether a
 * rebind is due. setVariable accepts only the view-model id.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

public class ActivityAtGroupMembersSelectBindingImpl extends ActivityAtGroupMembersSelectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is reserved for the root. Here line maps to 1, ret_refer_info_list to 2,
        // search_result to 3 and at_cl_members to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.ret_refer_info_list, 2);
        sViewsWithIds.put(R.id.search_result, 3);
        sViewsWithIds.put(R.id.at_cl_members, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAtGroupMembersSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 5 is the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAtGroupMembersSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The table order and the parent's parameter order differ. atClMembers comes first in the
        // parameters but lives in bindings[4], so each cast picks its slot explicitly.
        super(bindingComponent, root, 0
            , (com.tencent.zx.msg.ui.view.AtGroupMemberListView) bindings[4]
            , (android.view.View) bindings[1]
            , (com.ruffian.library.widget.REditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag once it has been read, then records this binding on the root
        // through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and asks for a rebind right away.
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
    public boolean setVariable(int variableId, Object variable) {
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
