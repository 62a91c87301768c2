/*
 * Declares the row binding for a timed message layout and exposes its status layout, text views
 * and divider line as public final fields. The bound message is kept in mItem. Every static
 * factory funnels to inflateInternal or bind with the item_timed_msg layout id and fills in the
 * default component when none is given. The subclass implements setItem and decides which views
 * the item updates.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.message.TimedMsgListBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemTimedMsgBinding extends ViewDataBinding {
    public final RelativeLayout rlTimedMsgStatusLayout;
    public final TextView tvContent;
    public final TextView tvCreateHint;
    public final TextView tvDelete;
    public final TextView tvEdit;
    public final TextView tvMore;
    public final TextView tvMsgStatus;
    public final TextView tvTime;
    public final View viewLine;
    /**
     * The subclass's setItem sets this field and getItem returns it. It stays null until an item
     * is set.
     */
    public TimedMsgListBean.TimeMsgBean mItem;

    /**
     * The subclass passes each view already cast from its bindings array. The local field count
     * goes to the base class unchanged.
     */
    public ItemTimedMsgBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout rlTimedMsgStatusLayout, TextView tvContent,
        TextView tvCreateHint, TextView tvDelete, TextView tvEdit, TextView tvMore,
        TextView tvMsgStatus, TextView tvTime, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlTimedMsgStatusLayout = rlTimedMsgStatusLayout;
        this.tvContent = tvContent;
        this.tvCreateHint = tvCreateHint;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvMore = tvMore;
        this.tvMsgStatus = tvMsgStatus;
        this.tvTime = tvTime;
        this.viewLine = viewLine;
    }

    public abstract void setItem(TimedMsgListBean.TimeMsgBean Item);

    public TimedMsgListBean.TimeMsgBean getItem() {
        return mItem;
    }

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(); root and attachToRoot go through
     * unchanged to inflation.
     */
    public static ItemTimedMsgBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through the two-argument overload below, so the layout is inflated with no parent and
     * is not attached.
     */
    public static ItemTimedMsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTimedMsgBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, R.layout.item_timed_msg, root, attachToRoot, component);
    }

    @Deprecated
    public static ItemTimedMsgBinding inflate(LayoutInflater inflater,
        Object component) {
        return inflateInternal(inflater, R.layout.item_timed_msg, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout, using the default component.
     */
    public static ItemTimedMsgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTimedMsgBinding bind(View view,
        Object component) {
        // The cast holds only when the layout id resolves to a binding of this type.
        return (ItemTimedMsgBinding)bind(component, view, R.layout.item_timed_msg);
    }
}
