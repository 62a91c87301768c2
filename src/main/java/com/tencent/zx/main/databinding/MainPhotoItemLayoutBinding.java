/*
 * Base binding for main_photo_item_layout with two RImageView references and one bindable
 * variable, item, of type FileJsonBean. setItem is left to the subclass, and getItem returns the
 * stored mItem. Factory methods inflate R.layout.main_photo_item_layout or bind a view inflated
 * from it. They pass DataBindingUtil's default component when the caller gives none.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainPhotoItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RImageView ivVideoBtn;
    @NonNull
    public final RImageView rivPhoto;
    /**
     * Set by the subclass's setItem and null until then; getItem reads it directly.
     */
    public FileJsonBean mItem;
    /**
     * The subclass passes slot 2 (iv_video_btn) before slot 1 (riv_photo). Both parameters have
     * the same type, so swapping them would still compile.
     */
    public MainPhotoItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RImageView ivVideoBtn
        , RImageView rivPhoto
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVideoBtn = ivVideoBtn;
        this.rivPhoto = rivPhoto;
    }
    /**
     * The subclass routes setVariable calls for BR.item here.
     */
    public abstract void setItem(@Nullable FileJsonBean item);
    @Nullable
    public FileJsonBean getItem() {
        return mItem;
    }
    @NonNull
    public static MainPhotoItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainPhotoItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root provides layout parameters; attachToRoot true also adds the view to it.
        return ViewDataBinding.<MainPhotoItemLayoutBinding>inflateInternal(inflater, R.layout.main_photo_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static MainPhotoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation, for callers that attach the view themselves.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainPhotoItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as passing root null and attachToRoot false to the four-argument form.
        return ViewDataBinding.<MainPhotoItemLayoutBinding>inflateInternal(inflater, R.layout.main_photo_item_layout, null, false, component);
    }
    public static MainPhotoItemLayoutBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainPhotoItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when view was inflated from main_photo_item_layout, whose id
        // selects the binding.
        return (MainPhotoItemLayoutBinding)bind(component, view, R.layout.main_photo_item_layout);
    }
}
