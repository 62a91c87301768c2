/*
 * Declares the binding for the group-look member search result screen: it holds the result list
 * and the refresh layout around it, plus a typed view model slot. Static inflate and bind methods
 * build instances from the activity_group_look_member_search_result layout. The methods without a
 * component look up the default one and forward to the deprecated forms, which pass it on to the
 * base class helpers.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGroupLookMemberSearchResultBinding extends ViewDataBinding {
    /**
     * Final and set only in the constructor; the subclass fills it from slot 1 of its bindings
     * array.
     */
    public final androidx.recyclerview.widget.RecyclerView rvChatRecord;
    /**
     * Also final; the subclass passes the root view here and later hands it to the refresh
     * adapter.
     */
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlList;
    /**
     * Public and unlocked; the subclass assigns it in setViewModel before marking its dirty bit.
     */
    public com.tencent.zx.msg.mvvm.viewmodel.GroupLookMemberSearchViewModel mViewModel;

    /**
     * The view arguments come in the same order as the fields they fill.
     */
    public ActivityGroupLookMemberSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvChatRecord
        , com.scwang.smart.refresh.layout.SmartRefreshLayout srlList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvChatRecord = rvChatRecord;
        this.srlList = srlList;
    }
    /**
     * The subclass records the new value and schedules a rebind.
     */
    public abstract void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.GroupLookMemberSearchViewModel ViewModel);

    public com.tencent.zx.msg.mvvm.viewmodel.GroupLookMemberSearchViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent().
     */
    public static ActivityGroupLookMemberSearchResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGroupLookMemberSearchResultBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGroupLookMemberSearchResultBinding bind(View view) {
        // Wraps an existing view instead of inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGroupLookMemberSearchResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Every inflate form routes through here or the two-argument form, so the layout id
        // appears only in these deprecated methods.
        return ViewDataBinding.<ActivityGroupLookMemberSearchResultBinding>inflateInternal(inflater, R.layout.activity_group_look_member_search_result, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityGroupLookMemberSearchResultBinding inflate(LayoutInflater inflater, Object component) {
        // Same as the four-argument form with a null parent and no attaching.
        return ViewDataBinding.<ActivityGroupLookMemberSearchResultBinding>inflateInternal(inflater, R.layout.activity_group_look_member_search_result, null, false, component);
    }
    @Deprecated
    public static ActivityGroupLookMemberSearchResultBinding bind(View view, Object component) {
        // The cast holds only if the view was inflated from this layout.
        return (ActivityGroupLookMemberSearchResultBinding)bind(component, view, R.layout.activity_group_look_member_search_result);
    }
}
