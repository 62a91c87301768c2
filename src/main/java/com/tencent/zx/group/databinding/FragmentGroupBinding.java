/*
 * Holds the three views of fragment_group (a SlidingTabLayout, a TextView and a ViewPager) and a
 * GroupVM slot, and creates instances by inflating that layout or binding an existing view. Calls
 * without a component argument use DataBindingUtil.getDefaultComponent() and forward to the
 * @Deprecated overloads that take one. Those overloads call ViewDataBinding with
 * R.layout.fragment_group. Writes to the model go through the abstract setViewModel, and reads go
 * through getViewModel.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.GroupVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentGroupBinding extends ViewDataBinding {
    @NonNull
    public final SlidingTabLayout tabGroup;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager vpGroup;
    /**
     * Set only by a subclass's setViewModel; it stays null until then.
     */
    public GroupVM mViewModel;

    /**
     * Arguments are stored in the order given, so the subclass must pass tabGroup, tvTitle and
     * vpGroup in this exact position order.
     */
    public FragmentGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   SlidingTabLayout tabGroup, TextView tvTitle, ViewPager vpGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabGroup = tabGroup;
        this.tvTitle = tvTitle;
        this.vpGroup = vpGroup;
    }

    /**
     * Subclasses choose whether a new model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable GroupVM viewModel);

    @Nullable
    public GroupVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). attachToRoot decides whether the
     * inflated view is added to root.
     */
    @NonNull
    public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false, root only serves as the parent during inflation and the view is
     * not added to it.
     */
    @Deprecated
    @NonNull
    public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupBinding>inflateInternal(inflater,
                R.layout.fragment_group, root, attachToRoot, component);
    }

    /**
     * Forwards with a null parent and attachToRoot false, so the root view is returned detached.
     */
    @NonNull
    public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupBinding>inflateInternal(inflater,
                R.layout.fragment_group, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_group layout, because the result is cast to
     * this type.
     */
    public static FragmentGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGroupBinding)bind(component, view, R.layout.fragment_group);
    }
}
