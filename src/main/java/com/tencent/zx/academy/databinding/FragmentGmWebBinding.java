/*
 * Base type for the web-page screen binding. It exposes the LinearLayout that hosts the web
 * content and a GmWebVM variable, and provides static bind and inflate helpers tied to
 * fragment_gm_web. The helpers without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads that do the work.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.GmWebVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentGmWebBinding extends ViewDataBinding {

    public final LinearLayout llWebView;

    /**
     * Stays null until setViewModel in the subclass stores a value.
     */
    public GmWebVM mViewModel;

    /**
     * The int is handed to ViewDataBinding as its count of observed local fields.
     */
    public FragmentGmWebBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.llWebView = linearLayout;
    }

    @Deprecated
    public static FragmentGmWebBinding bind(View view, Object obj) {
        // The view has to be the root of fragment_gm_web, or the cast to this type fails.
        return (FragmentGmWebBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_gm_web);
    }

    @NonNull
    @Deprecated
    public static FragmentGmWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // With z true and a non-null viewGroup, the root is attached to viewGroup on inflation.
        return (FragmentGmWebBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_gm_web, viewGroup, z, obj);
    }

    public abstract void setViewModel(@Nullable GmWebVM gmWebVM);

    public static FragmentGmWebBinding bind(@NonNull View view) {
        // Uses the default component so callers need no component of their own.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGmWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public GmWebVM getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static FragmentGmWebBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Goes through the deprecated two-argument overload, which inflates with no parent and no
        // attach.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGmWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (FragmentGmWebBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_gm_web, null, false, obj);
    }
}
