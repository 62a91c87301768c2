/*
 * Declares the typed view fields and factory methods for the activity_group_members_select layout.
 * The bind and inflate overloads either forward a caller's component or fill in DataBindingUtil's
 * default one. They end in ViewDataBinding's bind or inflateInternal with this layout id and cast
 * the result to this type. Subclasses supply the five views through the constructor and implement
 * setViewModel, which decides whether a view model change reaches the views.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMembersSelectVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGroupMembersSelectBinding extends ViewDataBinding {

    // INNER VIEW
    // 跟布局里的 id
    public final LinearLayout llSearchLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rememberList;
    public final SearchView retReferInfoList;
    public final RecyclerView searchResult;
    // OUTER DATA VARIABLE
    // 外部的数据 ViewModel
    @Nullable
    public GroupMembersSelectVM mViewModel;

    /**
     * The views arrive already found in the inflated layout. Two RecyclerView parameters sit next
     * to each other, so an implementation must pass rememberList and searchResult in this order or
     * the fields are silently swapped.
     */
    public ActivityGroupMembersSelectBinding(
            Object component,
            View rootView,
            int localFieldCount,
            LinearLayout llSearchLayout,
            SmartRefreshLayout refreshLayout,
            RecyclerView rememberList,
            SearchView retReferInfoList,
            RecyclerView searchResult) {
        super(component, rootView, localFieldCount);
        this.llSearchLayout = llSearchLayout;
        this.refreshLayout = refreshLayout;
        this.rememberList = rememberList;
        this.retReferInfoList = retReferInfoList;
        this.searchResult = searchResult;
    }

    @NonNull
    public static ActivityGroupMembersSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupMembersSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public GroupMembersSelectVM getViewModel() {
        return mViewModel;
    }

    // DEPRECATED 废弃
    @Deprecated
    @NonNull
    public static ActivityGroupMembersSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The component may be null and is forwarded as given. The overload without a component
        // passes DataBindingUtil's default instead.
        return (ActivityGroupMembersSelectBinding) bind(component, view, R.layout.activity_group_members_select);
    }

    @Deprecated
    @NonNull
    public static ActivityGroupMembersSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot false, root
        // only supplies layout parameters.
        return (ActivityGroupMembersSelectBinding) inflateInternal(inflater, R.layout.activity_group_members_select, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGroupMembersSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGroupMembersSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityGroupMembersSelectBinding) inflateInternal(inflater, R.layout.activity_group_members_select, null, false, component);
    }


    // OUTER DATA VARIABLE
    public abstract void setViewModel(@Nullable GroupMembersSelectVM vm);
}
