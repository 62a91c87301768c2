/*
 * Concrete binding for activity_group_members_manage that only finds views and stores a view
 * model, and writes nothing from the view model into the views. The constructor maps five slots to
 * the root and four id-tagged views. invalidateAll then sets the flags and requests a rebind, and
 * executeBindings clears them.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.REditText;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMembersManageVM;
import com.tencent.zx.msg.ui.view.GroupMenberListView;

import androidx.databinding.DataBindingComponent;

public class ActivityGroupMembersManageBindingImpl extends ActivityGroupMembersManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Values are slot indexes. Slot 0 is the root, and the constructor reads slots 1 to 4 by
        // position, so changing a number here means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.ret_refer_info_list, 2);
        sViewsWithIds.put(R.id.search_result, 3);
        sViewsWithIds.put(R.id.cl_members, 4);
    }

    public ActivityGroupMembersManageBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    // 设置参数
    @Override
    public void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false; there are no expressions to
        // evaluate.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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

    // 置为2，请求重新绑定
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    // 更新viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(BR.viewModel == variableId) {
            // The cast throws ClassCastException if the value under BR.viewModel is not a
            // GroupMembersManageVM.
            setViewModel((GroupMembersManageVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 设置viewModel
    @Override
    public void setViewModel(@Nullable GroupMembersManageVM viewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mViewModel = viewModel;
    }

    // bindings 按 sViewsWithIds 中的下标存放视图，0 为根布局
    private ActivityGroupMembersManageBindingImpl(DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 0, (GroupMenberListView) bindings[4], (View) bindings[1],
                (REditText) bindings[2], (RecyclerView) bindings[3]);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 2, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }
}
