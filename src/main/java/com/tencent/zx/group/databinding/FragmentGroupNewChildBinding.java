/*
 * Exposes the ten views of fragment_group_new_child (search frame and SearchView, list-type
 * ImageView, LinearLayout, SmartRefreshLayout, RTextView, RecyclerView, MarqueeTextView and two
 * TextViews) plus a ReadingGroupNewVM slot. Instances come from inflating that layout or binding
 * an inflated view. Each overload without a component passes DataBindingUtil.getDefaultComponent()
 * to the @Deprecated overload that takes one. That overload calls ViewDataBinding with
 * R.layout.fragment_group_new_child. The model is written through the abstract setViewModel and
 * read through getViewModel.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.view.MarqueeTextView;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentGroupNewChildBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flSearchContent;
    @NonNull
    public final ImageView ivListType;
    @NonNull
    public final LinearLayout llGroupLook;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RTextView rtvStatus;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SearchView svSearch;
    @NonNull
    public final MarqueeTextView tvBookNotice;
    @NonNull
    public final TextView tvToGroupBrower;
    @NonNull
    public final TextView tvToSeeMore;
    /**
     * Read by getViewModel and written by a subclass's setViewModel; it is null until a model is
     * set.
     */
    public ReadingGroupNewVM mViewModel;

    /**
     * The ten views are taken in the alphabetical order of their field names, from flSearchContent
     * to tvToSeeMore, so a subclass must cast and pass its bindings in exactly that position
     * order. A swapped pair of the same type, such as the two TextViews, would compile and wire
     * the wrong views.
     */
    public FragmentGroupNewChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           FrameLayout flSearchContent, ImageView ivListType, LinearLayout llGroupLook,
                                           SmartRefreshLayout refreshLayout, RTextView rtvStatus, RecyclerView rvList, SearchView
                                                   svSearch, MarqueeTextView tvBookNotice, TextView tvToGroupBrower, TextView tvToSeeMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSearchContent = flSearchContent;
        this.ivListType = ivListType;
        this.llGroupLook = llGroupLook;
        this.refreshLayout = refreshLayout;
        this.rtvStatus = rtvStatus;
        this.rvList = rvList;
        this.svSearch = svSearch;
        this.tvBookNotice = tvBookNotice;
        this.tvToGroupBrower = tvToGroupBrower;
        this.tvToSeeMore = tvToSeeMore;
    }

    /**
     * How a new model is applied, whether it is only stored or also triggers a rebind, is left to
     * the subclass.
     */
    public abstract void setViewModel(@Nullable ReadingGroupNewVM viewModel);

    @Nullable
    public ReadingGroupNewVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). attachToRoot decides whether the
     * inflated view is added to root. Passing a null root with attachToRoot true has no parent to
     * attach to.
     */
    @NonNull
    public static FragmentGroupNewChildBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root is the parent used during inflation; with attachToRoot false the view is inflated
     * against root but not added to it.
     */
    @Deprecated
    @NonNull
    public static FragmentGroupNewChildBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupNewChildBinding>inflateInternal(inflater,
                R.layout.fragment_group_new_child, root, attachToRoot, component);
    }

    /**
     * Forwards with a null parent and attachToRoot false, so the returned root view is detached
     * and carries no parent layout params.
     */
    @NonNull
    public static FragmentGroupNewChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false, but with a
     * caller-chosen component.
     */
    @Deprecated
    @NonNull
    public static FragmentGroupNewChildBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupNewChildBinding>inflateInternal(inflater,
                R.layout.fragment_group_new_child, null, false, component);
    }

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). view must be the root of an
     * inflated fragment_group_new_child layout, because the cast expects this binding type.
     */
    public static FragmentGroupNewChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.bind resolves the binding for view and this layout id, and the result is
     * then cast to this type.
     */
    @Deprecated
    public static FragmentGroupNewChildBinding bind(@NonNull View view, @Nullable Object
            component) {
        return (FragmentGroupNewChildBinding) bind(component, view, R.layout
                .fragment_group_new_child);
    }
}
