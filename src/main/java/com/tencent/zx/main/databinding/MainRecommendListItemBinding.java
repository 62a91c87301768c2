/*
 * Base binding for main_recommend_list_item, exposing six TextViews and one bindable variable,
 * item, a ReadingRecommendBean. setItem is abstract and implemented by
 * MainRecommendListItemBindingImpl, which writes item fields into some of these views. Static
 * inflate overloads inflate R.layout.main_recommend_list_item, and bind overloads attach to an
 * existing view from it. Overloads without a component forward to the deprecated ones, passing
 * DataBindingUtil's default component.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.common.ReadingRecommendListBean;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainRecommendListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvReason;
    @NonNull
    public final TextView tvView;
    /**
     * Holds the last bean passed to setItem, or null before any call; executeBindings in the
     * subclass reads it.
     */
    public ReadingRecommendListBean.ReadingRecommendBean mItem;
    /**
     * All six parameters are TextView, so swapping two arguments in the subclass's super call
     * would compile and expose the wrong view under a field name.
     */
    public MainRecommendListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvAuthor
        , TextView tvDelete
        , TextView tvEdit
        , TextView tvName
        , TextView tvReason
        , TextView tvView
        ) {
        // The subclass passes 0, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAuthor = tvAuthor;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvName = tvName;
        this.tvReason = tvReason;
        this.tvView = tvView;
    }
    /**
     * The implementation stores the bean, marks it dirty and requests a rebind.
     */
    public abstract void setItem(@Nullable ReadingRecommendListBean.ReadingRecommendBean item);
    @Nullable
    public ReadingRecommendListBean.ReadingRecommendBean getItem() {
        return mItem;
    }
    @NonNull
    public static MainRecommendListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainRecommendListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root provides layout parameters; attachToRoot true also adds the inflated
        // view to root.
        return ViewDataBinding.<MainRecommendListItemBinding>inflateInternal(inflater, R.layout.main_recommend_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static MainRecommendListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainRecommendListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to root null and attachToRoot false in the four-argument form.
        return ViewDataBinding.<MainRecommendListItemBinding>inflateInternal(inflater, R.layout.main_recommend_list_item, null, false, component);
    }
    public static MainRecommendListItemBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainRecommendListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class pick the binding; the cast fails for views from
        // another layout.
        return (MainRecommendListItemBinding)bind(component, view, R.layout.main_recommend_list_item);
    }
}
