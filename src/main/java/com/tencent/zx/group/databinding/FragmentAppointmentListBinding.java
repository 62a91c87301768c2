/*
 * Gives typed access to the three views in the fragment_appointment_list layout (one
 * ExpandableListView and two plain Views) and creates instances either by inflating that layout or
 * by wrapping a view that is already inflated. Each inflate or bind overload without a component
 * argument supplies DataBindingUtil.getDefaultComponent() and forwards to the @Deprecated overload
 * that takes one. That overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_appointment_list. A subclass finds the views and passes them to the
 * constructor, which keeps them in final fields.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentAppointmentListBinding extends ViewDataBinding {
    @NonNull
    public final ExpandableListView expandList;
    @NonNull
    public final View llNoData;
    @NonNull
    public final View llNoSearchData;

    /**
     * Only stores the views; finding them in the tree is the subclass's job, and the component,
     * root and local field count go unchanged to ViewDataBinding.
     */
    public FragmentAppointmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ExpandableListView expandList, View llNoData, View llNoSearchData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandList = expandList;
        this.llNoData = llNoData;
        this.llNoSearchData = llNoSearchData;
    }

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). attachToRoot decides whether the
     * inflated view is added to root.
     */
    @NonNull
    public static FragmentAppointmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root serves as the parent during inflation; with attachToRoot false the returned root view
     * is still detached from it.
     */
    @Deprecated
    @NonNull
    public static FragmentAppointmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        return ViewDataBinding.<FragmentAppointmentListBinding>inflateInternal(inflater, R.layout.fragment_appointment_list, root, attachToRoot, component);
    }

    /**
     * Forwards to the two-argument overload, which inflates with a null parent and attachToRoot
     * false, so the root view comes back with no parent.
     */
    @NonNull
    public static FragmentAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAppointmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAppointmentListBinding>inflateInternal(inflater, R.layout.fragment_appointment_list, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_appointment_list layout, because the result of
     * bind is cast to this type.
     */
    public static FragmentAppointmentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppointmentListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAppointmentListBinding)bind(component, view, R.layout.fragment_appointment_list);
    }
}
