/*
 * Declares typed handles for the three views of the group_item_self_notice layout and its
 * SelfGroupNoticeBean item variable, plus static factories that inflate or bind the layout.
 * Overloads without a component forward to their component-taking twins using DataBindingUtil's
 * default component. Those twins call ViewDataBinding.bind or inflateInternal with the layout id
 * and cast the result. How setItem applies the item is up to the subclass.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RRelativeLayout;
import com.tencent.zx.api.dto.group.SelfGroupNoticeListBean;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupItemSelfNoticeBinding extends ViewDataBinding {

    public final RRelativeLayout rlAllLayout;

    public final TextView tvTime;

    public final TextView tvTitle;

    /**
     * Item last stored by a subclass setItem; null until set.
     */
    public SelfGroupNoticeListBean.SelfGroupNoticeBean mItem;

    /**
     * Subclass constructors must pass the RRelativeLayout, then the time view, then the title
     * view, in this order.
     */
    public GroupItemSelfNoticeBinding(Object obj, View view, int i, RRelativeLayout rRelativeLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.rlAllLayout = rRelativeLayout;
        this.tvTime = textView;
        this.tvTitle = textView2;
    }

    public static GroupItemSelfNoticeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GroupItemSelfNoticeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is attachToParent: true adds the root to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public SelfGroupNoticeListBean.SelfGroupNoticeBean getItem() {
        return this.mItem;
    }

    @Deprecated
    public static GroupItemSelfNoticeBinding bind(View view, Object obj) {
        return (GroupItemSelfNoticeBinding) ViewDataBinding.bind(obj, view, R.layout.group_item_self_notice);
    }

    @Deprecated
    public static GroupItemSelfNoticeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (GroupItemSelfNoticeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.group_item_self_notice, viewGroup, z, obj);
    }

    public static GroupItemSelfNoticeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemSelfNoticeBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With a null parent and no attach, the root gets no layout params from a container.
        return (GroupItemSelfNoticeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.group_item_self_notice, null, false, obj);
    }

    public abstract void setItem(SelfGroupNoticeListBean.SelfGroupNoticeBean selfGroupNoticeBean);
}
