/*
 * Declares the group members screen's binding: it exposes the member list, its refresh layout, a
 * search view and three plain views, and holds a typed view model slot. The methods without a
 * component fetch the default one and forward to the deprecated forms. Those tie every instance to
 * the activity_group_members layout.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGroupMembersBinding extends ViewDataBinding {
    /**
     * This and the next two fields are typed as plain View, so any view class in the layout fits
     * them.
     */
    public final android.view.View line;
    public final android.view.View noData;
    public final android.view.View noSearchData;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * A SearchView despite its name; use it as it stands when wiring search input.
     */
    public final com.tencent.zx.base.view.SearchView retReferInfoList;
    /**
     * The member list, wrapped by the refresh layout declared above.
     */
    public final androidx.recyclerview.widget.RecyclerView rlvMembersLayout;
    /**
     * Public and unlocked; a subclass assigns it through setViewModel.
     */
    public com.tencent.zx.msg.mvvm.viewmodel.GroupMembersVM mViewModel;

    /**
     * Arguments arrive in the same order as the fields; a subclass must pass them in that exact
     * order, or views would be stored in the wrong fields.
     */
    public ActivityGroupMembersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View line
        , android.view.View noData
        , android.view.View noSearchData
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.tencent.zx.base.view.SearchView retReferInfoList
        , androidx.recyclerview.widget.RecyclerView rlvMembersLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.noData = noData;
        this.noSearchData = noSearchData;
        this.refreshLayout = refreshLayout;
        this.retReferInfoList = retReferInfoList;
        this.rlvMembersLayout = rlvMembersLayout;
    }
    /**
     * A subclass decides whether a new view model triggers a rebind.
     */
    public abstract void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.GroupMembersVM ViewModel);

    public com.tencent.zx.msg.mvvm.viewmodel.GroupMembersVM getViewModel() {
        return mViewModel;
    }
    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent().
     */
    public static ActivityGroupMembersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGroupMembersBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGroupMembersBinding bind(View view) {
        // Binds an existing view tree instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGroupMembersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id is fixed here, so each inflate form builds this screen's views.
        return ViewDataBinding.<ActivityGroupMembersBinding>inflateInternal(inflater, R.layout.activity_group_members, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityGroupMembersBinding inflate(LayoutInflater inflater, Object component) {
        // Same as the four-argument form with a null parent and no attaching.
        return ViewDataBinding.<ActivityGroupMembersBinding>inflateInternal(inflater, R.layout.activity_group_members, null, false, component);
    }
    @Deprecated
    public static ActivityGroupMembersBinding bind(View view, Object component) {
        // The cast relies on the view having been inflated from activity_group_members.
        return (ActivityGroupMembersBinding)bind(component, view, R.layout.activity_group_members);
    }
}
