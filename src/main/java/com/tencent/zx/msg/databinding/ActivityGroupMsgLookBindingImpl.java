/*
 * Concrete binding for activity_group_msg_look that only maps views and keeps a view model
 * reference. The constructor fills four slots, root plus three id-tagged views, and calls
 * invalidateAll. executeBindings then only clears the dirty flags, because no view property
 * depends on the view model.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookVM;

import androidx.databinding.DataBindingComponent;

public class ActivityGroupMsgLookBindingImpl extends ActivityGroupMsgLookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indexes read by position in the private constructor. Slot 0 is the root, and each
        // number here must match the cast that reads it.
        sViewsWithIds.put(R.id.sv_search, 1);
        sViewsWithIds.put(R.id.st_tab, 2);
        sViewsWithIds.put(R.id.vp_reading_group, 3);
    }

    public ActivityGroupMsgLookBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Four slots: the root and the three ids above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    // 设置参数
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flags so hasPendingBindings turns false. There are no expressions to
            // evaluate.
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
            // GroupMsgLookVM.
            setViewModel((GroupMsgLookVM) variable);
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
    public void setViewModel(@Nullable GroupMsgLookVM viewModel) {
        // Stores the reference only. No dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    // bindings 按 sViewsWithIds 中的下标存放视图，0 为根布局
    private ActivityGroupMsgLookBindingImpl(DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // The base constructor expects tab, search and pager in that order, which is slots 2, 1
        // and 3.
        super(component, root, 0, (SlidingTabLayout) bindings[2], (SearchView) bindings[1], (ViewPager) bindings[3]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
