/*
 * Declares typed handles for the eight views of the group_item_reading_group_new_vertical layout
 * plus its item variable, and gives static factories that inflate or bind that layout. Each
 * overload without a component forwards to its component-taking twin with DataBindingUtil's
 * default component. The twins call ViewDataBinding.bind or inflateInternal with the layout id and
 * cast the result, so the concrete subclass returned is the one the data binding mapper picks for
 * the inflated layout. What setItem does with the item is left to subclasses.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupItemReadingGroupNewVerticalBinding extends ViewDataBinding {

    public final ImageView ivIsTop;

    public final ImageView ivMenu;

    public final LinearLayout llItem;

    public final RImageView rivIcon;

    public final TextView tvGroupLeader;

    public final TextView tvGroupName;

    public final TextView tvMenu;

    public final TextView tvProvinceZx;

    /**
     * Item last stored by a subclass setItem; null until then.
     */
    public GroupListBean.GroupBean mItem;

    /**
     * Subclasses pass their mapped view slots in exactly this parameter order, so reordering the
     * parameters here means changing every subclass call too.
     */
    public GroupItemReadingGroupNewVerticalBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, RImageView rImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.ivIsTop = imageView;
        this.ivMenu = imageView2;
        this.llItem = linearLayout;
        this.rivIcon = rImageView;
        this.tvGroupLeader = textView;
        this.tvGroupName = textView2;
        this.tvMenu = textView3;
        this.tvProvinceZx = textView4;
    }

    public static GroupItemReadingGroupNewVerticalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * z is attachToParent: true adds the inflated root to viewGroup.
     */
    public static GroupItemReadingGroupNewVerticalBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public GroupListBean.GroupBean getItem() {
        return this.mItem;
    }

    @Deprecated
    public static GroupItemReadingGroupNewVerticalBinding bind(View view, Object obj) {
        // The cast assumes the view is the root of this layout.
        return (GroupItemReadingGroupNewVerticalBinding) ViewDataBinding.bind(obj, view, R.layout.group_item_reading_group_new_vertical);
    }

    @Deprecated
    public static GroupItemReadingGroupNewVerticalBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (GroupItemReadingGroupNewVerticalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.group_item_reading_group_new_vertical, viewGroup, z, obj);
    }

    public static GroupItemReadingGroupNewVerticalBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemReadingGroupNewVerticalBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent and no attach, the root gets no layout params from a container.
        return (GroupItemReadingGroupNewVerticalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.group_item_reading_group_new_vertical, null, false, obj);
    }

    public abstract void setItem(GroupListBean.GroupBean groupBean);
}
