/*
 * Declares the typed view fields and the factory methods for the activity_group_members_manage
 * layout. Each bind and inflate overload either passes a component through or fills in
 * DataBindingUtil's default one. They end in ViewDataBinding's bind or inflateInternal with this
 * layout id, and the result is cast to this type. Subclasses fill the four view fields through the
 * constructor and supply setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.REditText;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMembersManageVM;
import com.tencent.zx.msg.ui.view.GroupMenberListView;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGroupMembersManageBinding extends ViewDataBinding {

    // INNER VIEW
    // 跟布局里的 id
    public final GroupMenberListView clMembers;
    public final View line;
    public final REditText retReferInfoList;
    public final RecyclerView searchResult;
    // OUTER DATA VARIABLE
    // 外部的数据 ViewModel
    @Nullable
    public GroupMembersManageVM mViewModel;

    /**
     * The view arguments arrive already found in the inflated layout. localFieldCount, the number
     * of observable fields the subclass tracks, goes straight to ViewDataBinding.
     */
    public ActivityGroupMembersManageBinding(
            Object component,
            View rootView,
            int localFieldCount,
            GroupMenberListView clMembers,
            View line,
            REditText retReferInfoList,
            RecyclerView searchResult) {
        super(component, rootView, localFieldCount);
        this.clMembers = clMembers;
        this.line = line;
        this.retReferInfoList = retReferInfoList;
        this.searchResult = searchResult;
    }

    @NonNull
    public static ActivityGroupMembersManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupMembersManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public GroupMembersManageVM getViewModel() {
        return mViewModel;
    }

    // DEPRECATED 废弃
    @Deprecated
    @NonNull
    public static ActivityGroupMembersManageBinding bind(@NonNull View view, @Nullable Object component) {
        // The component may be null and is forwarded as given. The overload without a component
        // passes DataBindingUtil's default instead.
        return (ActivityGroupMembersManageBinding) bind(component, view, R.layout.activity_group_members_manage);
    }

    @Deprecated
    @NonNull
    public static ActivityGroupMembersManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot false, root
        // only supplies layout parameters.
        return (ActivityGroupMembersManageBinding) inflateInternal(inflater, R.layout.activity_group_members_manage, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGroupMembersManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGroupMembersManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityGroupMembersManageBinding) inflateInternal(inflater, R.layout.activity_group_members_manage, null, false, component);
    }


    // OUTER DATA VARIABLE
    public abstract void setViewModel(@Nullable GroupMembersManageVM vm);
}
