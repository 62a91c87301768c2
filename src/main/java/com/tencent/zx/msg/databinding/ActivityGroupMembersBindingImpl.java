/*
 * Binds the group-members layout to a GroupMembersVM. The views found by mapBindings go to the
 * base binding, and the only data binding wires the view model's refresh and load-more commands
 * into the SmartRefreshLayout. The calls share the mDirtyFlags bits: setViewModel sets bit 0 and
 * invalidateAll sets the value 2. executeBindings takes those bits and clears them under the lock,
 * then applies the commands again when either bit is set.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMembersVM;

import androidx.databinding.DataBindingComponent;

public class ActivityGroupMembersBindingImpl extends ActivityGroupMembersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2, so a new
     * binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The values are slot indexes in the array that mapBindings returns. Slots 0 and 1 are not
        // listed here, and the private constructor reads them by position as the root and the
        // refresh layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_search_data, 2);
        sViewsWithIds.put(R.id.no_data, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.ret_refer_info_list, 5);
        sViewsWithIds.put(R.id.rlv_members_layout, 6);
    }

    public ActivityGroupMembersBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Seven slots cover the root, the refresh layout and the five ids above. The size must
        // stay one more than the highest index, or the constructor's read of slot 6 falls outside
        // the array.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    // 设置参数
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock that setViewModel uses means a bit set on
        // another thread is handled either in this pass or in the next one, and is never lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand onLoadMoreCommandForRefreshLayout = null;
        com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel viewModel = mViewModel;
        BindingCommand onRefreshCommandForRefreshLayout = null;

        // Mask 0x3 covers bit 0 (a new view model) and bit 1 (invalidateAll). With a null view
        // model both commands stay null, and the refresh layout is still bound, with nulls.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                onRefreshCommandForRefreshLayout = viewModel.onRefreshCommand;
                onLoadMoreCommandForRefreshLayout = viewModel.onLoadMoreCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onRefreshCommand(this.refreshLayout, onRefreshCommandForRefreshLayout, onLoadMoreCommandForRefreshLayout);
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
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the value under BR.viewModel is not a
            // GroupMembersVM.
            setViewModel((GroupMembersVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // 设置viewModel
    @Override
    public void setViewModel(@Nullable GroupMembersVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // bindings 按 sViewsWithIds 中的下标存放视图，0 为根布局，1 为刷新布局
    private ActivityGroupMembersBindingImpl(DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 0, (View) bindings[4], (View) bindings[3], (View) bindings[2],
                (SmartRefreshLayout) bindings[1], (SearchView) bindings[5], (RecyclerView) bindings[6]);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 2, which falls inside the 0x3 mask, so the first executeBindings
        // always attaches the commands.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
