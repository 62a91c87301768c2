/*
 * Exposes the six views of fragment_digest_total (a SearchView, an ImageView, a FrameLayout, a
 * SlidingTabLayout, a plain View and a ViewPager) together with a slot for a DigestTotalVM.
 * Instances are built by inflating that layout or by binding an existing view. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the @Deprecated overloads that take one,
 * and those hand R.layout.fragment_digest_total to ViewDataBinding. The model is read through
 * getViewModel and written through the abstract setViewModel.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.DigestTotalVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentDigestTotalBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flSearchContent;
    @NonNull
    public final ImageView ivSortMenu;
    @NonNull
    public final View line;
    @NonNull
    public final SlidingTabLayout stTab;
    @NonNull
    public final SearchView svSearch;
    @NonNull
    public final ViewPager vpDigest;
    /**
     * Holds the last model passed to setViewModel; it is null until then, and getViewModel returns
     * it unchanged.
     */
    public DigestTotalVM mViewModel;

    /**
     * Parameters follow the alphabetical order of the field names (flSearchContent, ivSortMenu,
     * line, stTab, svSearch, vpDigest), so subclasses must pass the views in exactly that position
     * order.
     */
    public FragmentDigestTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         FrameLayout flSearchContent, ImageView ivSortMenu, View line,
                                         SlidingTabLayout stTab, SearchView svSearch, ViewPager vpDigest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSearchContent = flSearchContent;
        this.ivSortMenu = ivSortMenu;
        this.line = line;
        this.stTab = stTab;
        this.svSearch = svSearch;
        this.vpDigest = vpDigest;
    }

    /**
     * Each subclass decides whether storing the model also marks the binding dirty or requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable DigestTotalVM viewModel);

    @Nullable
    public DigestTotalVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). attachToRoot decides whether the
     * inflated view is added to root.
     */
    @NonNull
    public static FragmentDigestTotalBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; either way the binding for the
     * layout's root view is returned.
     */
    @Deprecated
    @NonNull
    public static FragmentDigestTotalBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDigestTotalBinding>inflateInternal(inflater,
                R.layout.fragment_digest_total, root, attachToRoot, component);
    }

    /**
     * Forwards with a null parent and attachToRoot false, so the returned root view is detached
     * and has no parent layout params applied.
     */
    @NonNull
    public static FragmentDigestTotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDigestTotalBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        return ViewDataBinding.<FragmentDigestTotalBinding>inflateInternal(inflater,
                R.layout.fragment_digest_total, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_digest_total layout, because bind's result is
     * cast to this type.
     */
    public static FragmentDigestTotalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDigestTotalBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDigestTotalBinding)bind(component, view, R.layout.fragment_digest_total);
    }
}
