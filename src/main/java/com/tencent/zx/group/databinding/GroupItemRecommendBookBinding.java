/*
 * Declares typed handles for ten views of the group_item_recommend_book layout, with static
 * factories that inflate or bind it. No data variable is declared, so there is no item field or
 * setter. Overloads without a component use DataBindingUtil's default component and forward to the
 * component-taking forms. Those call ViewDataBinding.bind or inflateInternal with the layout id
 * and cast the result to this type.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.view.CustomEditLayout;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupItemRecommendBookBinding extends ViewDataBinding {

    public final CustomEditLayout cusRecommendBook;

    public final CustomEditLayout cusRecommendBookAuthor;

    public final CustomEditLayout cusRecommendBookPublish;

    public final LinearLayout llAddLayout;

    public final LinearLayout llDeleteLayout;

    public final LinearLayout llItem;

    public final TextView tvAdd;

    public final TextView tvAddIcon;

    public final TextView tvDelete;

    public final TextView tvDeleteIcon;

    /**
     * Subclasses pass their mapped views in this exact parameter order; reordering it means
     * changing each subclass call.
     */
    public GroupItemRecommendBookBinding(Object obj, View view, int i, CustomEditLayout customEditLayout, CustomEditLayout customEditLayout2, CustomEditLayout customEditLayout3, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.cusRecommendBook = customEditLayout;
        this.cusRecommendBookAuthor = customEditLayout2;
        this.cusRecommendBookPublish = customEditLayout3;
        this.llAddLayout = linearLayout;
        this.llDeleteLayout = linearLayout2;
        this.llItem = linearLayout3;
        this.tvAdd = textView;
        this.tvAddIcon = textView2;
        this.tvDelete = textView3;
        this.tvDeleteIcon = textView4;
    }

    public static GroupItemRecommendBookBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * z is attachToParent; when true, the root is added to viewGroup.
     */
    public static GroupItemRecommendBookBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemRecommendBookBinding bind(View view, Object obj) {
        // The cast assumes the view is the root of this layout.
        return (GroupItemRecommendBookBinding) ViewDataBinding.bind(obj, view, R.layout.group_item_recommend_book);
    }

    @Deprecated
    public static GroupItemRecommendBookBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (GroupItemRecommendBookBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.group_item_recommend_book, viewGroup, z, obj);
    }

    public static GroupItemRecommendBookBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemRecommendBookBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // No parent and no attach: the root gets no layout params from a container.
        return (GroupItemRecommendBookBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.group_item_recommend_book, null, false, obj);
    }
}
