/*
 * Base binding for the main_share_list_item layout. It exposes 26 final view references (a plain
 * View named line, LinearLayouts, RImageViews, a RecyclerView and TextViews) plus one bindable
 * variable, item, a ReadingShareBean. Static inflate overloads inflate
 * R.layout.main_share_list_item through ViewDataBinding.inflateInternal, and bind overloads attach
 * to a view already inflated from it. Overloads without a component forward to the deprecated
 * ones, passing DataBindingUtil's default component. Subclasses pass the views through the
 * constructor and implement setItem.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.common.ReadingShareListBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainShareListItemBinding extends ViewDataBinding {
    /**
     * Typed only as View, so callers get just the base View methods on it without a cast.
     */
    @NonNull
    public final View line;
    /**
     * Ten LinearLayout fields follow, from llComment to llUserInfo; all are final and set once by
     * the constructor.
     */
    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final LinearLayout llCommentOut;
    @NonNull
    public final LinearLayout llDelOut;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final LinearLayout llEditOut;
    @NonNull
    public final LinearLayout llLike;
    @NonNull
    public final LinearLayout llLikeOut;
    @NonNull
    public final LinearLayout llUserInfo;
    /**
     * Five RImageView fields, from rivComment to rivLike, are likewise assigned only in the
     * constructor.
     */
    @NonNull
    public final RImageView rivComment;
    @NonNull
    public final RImageView rivDelete;
    @NonNull
    public final RImageView rivEdit;
    @NonNull
    public final RImageView rivHead;
    @NonNull
    public final RImageView rivLike;
    /**
     * Exposed so callers can attach their own adapter and layout manager; nothing in this class
     * configures the list.
     */
    @NonNull
    public final RecyclerView rvPhoto;
    /**
     * Ten TextView fields follow, through tvTitle.
     */
    @NonNull
    public final TextView tvCommentCount;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDate2;
    @NonNull
    public final TextView tvDel;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSubmitDate;
    @NonNull
    public final TextView tvTitle;
    /**
     * Holds the last bean given to setItem, or null before any call; getItem returns it unchanged.
     */
    public ReadingShareListBean.ReadingShareBean mItem;
    /**
     * The 26 parameters must match the field order exactly. Ten are TextView and ten are
     * LinearLayout, so swapping two of the same type compiles but exposes the wrong view under a
     * field name.
     */
    public MainShareListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View line
        , LinearLayout llComment
        , LinearLayout llCommentOut
        , LinearLayout llDelOut
        , LinearLayout llDelete
        , LinearLayout llEdit
        , LinearLayout llEditOut
        , LinearLayout llLike
        , LinearLayout llLikeOut
        , LinearLayout llUserInfo
        , RImageView rivComment
        , RImageView rivDelete
        , RImageView rivEdit
        , RImageView rivHead
        , RImageView rivLike
        , RecyclerView rvPhoto
        , TextView tvCommentCount
        , TextView tvContent
        , TextView tvDate
        , TextView tvDate2
        , TextView tvDel
        , TextView tvEdit
        , TextView tvLikeCount
        , TextView tvName
        , TextView tvSubmitDate
        , TextView tvTitle
        ) {
        // localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.llComment = llComment;
        this.llCommentOut = llCommentOut;
        this.llDelOut = llDelOut;
        this.llDelete = llDelete;
        this.llEdit = llEdit;
        this.llEditOut = llEditOut;
        this.llLike = llLike;
        this.llLikeOut = llLikeOut;
        this.llUserInfo = llUserInfo;
        this.rivComment = rivComment;
        this.rivDelete = rivDelete;
        this.rivEdit = rivEdit;
        this.rivHead = rivHead;
        this.rivLike = rivLike;
        this.rvPhoto = rvPhoto;
        this.tvCommentCount = tvCommentCount;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvDate2 = tvDate2;
        this.tvDel = tvDel;
        this.tvEdit = tvEdit;
        this.tvLikeCount = tvLikeCount;
        this.tvName = tvName;
        this.tvSubmitDate = tvSubmitDate;
        this.tvTitle = tvTitle;
    }
    /**
     * Abstract, so how the bean reaches the views is decided by the concrete subclass.
     */
    public abstract void setItem(@Nullable ReadingShareListBean.ReadingShareBean item);
    @Nullable
    public ReadingShareListBean.ReadingShareBean getItem() {
        return mItem;
    }
    @NonNull
    public static MainShareListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainShareListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout parameters; with attachToRoot true the inflated view is
        // also added to it.
        return ViewDataBinding.<MainShareListItemBinding>inflateInternal(inflater, R.layout.main_share_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static MainShareListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and forwards the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainShareListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<MainShareListItemBinding>inflateInternal(inflater, R.layout.main_share_list_item, null, false, component);
    }
    public static MainShareListItemBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainShareListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the base class builds; the cast fails if view came
        // from another layout.
        return (MainShareListItemBinding)bind(component, view, R.layout.main_share_list_item);
    }
}
