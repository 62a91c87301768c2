/*
 * Exposes the five views of the public_recommend_share_layout resource as typed final fields, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or the base bind with the same layout id.
 * The object returned is therefore whatever binding class the data binding runtime maps to that
 * id, and its constructor fills the fields.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.tencent.zx.base.R;

import androidx.databinding.DataBindingUtil;

public abstract class PublicRecommendShareLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RImageView rivRecommend;

    @NonNull
    public final RImageView rivShare;

    @NonNull
    public final RRelativeLayout rlReadingRecommend;

    @NonNull
    public final RRelativeLayout rlReadingShare;

    @NonNull
    public final RLinearLayout rlShareRecommend;

    /**
     * Subclasses pass the views they looked up. _localFieldCount tells the base class how many
     * observable fields to track, and the Impl passes 0.
     */
    public PublicRecommendShareLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RImageView rivRecommend, RImageView rivShare,
            RRelativeLayout rlReadingRecommend, RRelativeLayout rlReadingShare,
            RLinearLayout rlShareRecommend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rivRecommend = rivRecommend;
        this.rivShare = rivShare;
        this.rlReadingRecommend = rlReadingRecommend;
        this.rlReadingShare = rlReadingShare;
        this.rlShareRecommend = rlShareRecommend;
    }

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). When attachToRoot is true, the
     * inflated tree is added to root.
     */
    public static PublicRecommendShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent: root is null and attachToRoot is false, so the caller must add
     * getRoot() to a container itself.
     */
    public static PublicRecommendShareLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PublicRecommendShareLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // Both explicit-component inflate paths meet here, always with the same layout id, so only
        // public_recommend_share_layout can come out of this class.
        return ViewDataBinding.<PublicRecommendShareLayoutBinding>inflateInternal(inflater, R.layout.public_recommend_share_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static PublicRecommendShareLayoutBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        return ViewDataBinding.<PublicRecommendShareLayoutBinding>inflateInternal(inflater, R.layout.public_recommend_share_layout, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static PublicRecommendShareLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PublicRecommendShareLayoutBinding bind(View view, Object bindingComponent) {
        // The base bind resolves a binding from the layout id, so the cast holds only when view
        // really is the root of this layout.
        return (PublicRecommendShareLayoutBinding)bind(bindingComponent, view, R.layout.public_recommend_share_layout);
    }
}
