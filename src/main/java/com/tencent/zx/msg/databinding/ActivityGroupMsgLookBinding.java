/*
 * Declares the typed view fields and factory methods for the activity_group_msg_look layout: a tab
 * strip, a search view and a ViewPager. The bind and inflate overloads either forward a caller's
 * component or use DataBindingUtil's default one. They finish in ViewDataBinding's bind or
 * inflateInternal with this layout id and cast to this type. Subclasses fill the views through the
 * constructor and implement setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgLookVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGroupMsgLookBinding extends ViewDataBinding {

    // INNER VIEW
    // 跟布局里的 id
    public final SlidingTabLayout stTab;
    public final SearchView svSearch;
    public final ViewPager vpReadingGroup;
    // OUTER DATA VARIABLE
    // 外部的数据 ViewModel
    @Nullable
    public GroupMsgLookVM mViewModel;

    /**
     * The views arrive already found in the layout. localFieldCount goes straight to
     * ViewDataBinding as the number of observed fields.
     */
    public ActivityGroupMsgLookBinding(
            Object component,
            View rootView,
            int localFieldCount,
            SlidingTabLayout stTab,
            SearchView svSearch,
            ViewPager vpReadingGroup) {
        super(component, rootView, localFieldCount);
        this.stTab = stTab;
        this.svSearch = svSearch;
        this.vpReadingGroup = vpReadingGroup;
    }

    @NonNull
    public static ActivityGroupMsgLookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupMsgLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public GroupMsgLookVM getViewModel() {
        return mViewModel;
    }

    // DEPRECATED 废弃
    @Deprecated
    @NonNull
    public static ActivityGroupMsgLookBinding bind(@NonNull View view, @Nullable Object component) {
        // The component may be null and is forwarded as given. The overload without a component
        // substitutes DataBindingUtil's default.
        return (ActivityGroupMsgLookBinding) bind(component, view, R.layout.activity_group_msg_look);
    }

    @Deprecated
    @NonNull
    public static ActivityGroupMsgLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGroupMsgLookBinding) inflateInternal(inflater, R.layout.activity_group_msg_look, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGroupMsgLookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGroupMsgLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent or attaching, so the caller adds the returned root to a
        // hierarchy.
        return (ActivityGroupMsgLookBinding) inflateInternal(inflater, R.layout.activity_group_msg_look, null, false, component);
    }


    // OUTER DATA VARIABLE
    public abstract void setViewModel(@Nullable GroupMsgLookVM vm);
}
