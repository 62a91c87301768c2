/*
 * Declares the row binding for an academy notice layout. It exposes the icon, row container,
 * content text, read-state label and time text, and holds the bound notice in mItem. The static
 * inflate and bind factories all resolve to inflateInternal or bind with the
 * msg_item_academy_notice layout id, substituting the default component when none is given. A
 * subclass implements setItem.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemAcademyNoticeBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    /**
     * Row container. In the subclasses it is slot 0 of the bindings array, the layout root.
     */
    public final LinearLayout llItem;
    public final TextView tvContent;
    public final RTextView tvIsRead;
    public final TextView tvTime;
    /**
     * Stored by the subclass's setItem and returned by getItem. It is null until an item is set.
     */
    public AcademyNoticesListBean.AcademyNoticeBean mItem;

    public MsgItemAcademyNoticeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivIcon, LinearLayout llItem, TextView tvContent,
        RTextView tvIsRead, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.llItem = llItem;
        this.tvContent = tvContent;
        this.tvIsRead = tvIsRead;
        this.tvTime = tvTime;
    }

    public abstract void setItem(AcademyNoticesListBean.AcademyNoticeBean Item);

    public AcademyNoticesListBean.AcademyNoticeBean getItem() {
        return mItem;
    }

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(); root and attachToRoot pass
     * straight to inflation.
     */
    public static MsgItemAcademyNoticeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, via the two-argument overload below.
     */
    public static MsgItemAcademyNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MsgItemAcademyNoticeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, R.layout.msg_item_academy_notice, root, attachToRoot, component);
    }

    @Deprecated
    public static MsgItemAcademyNoticeBinding inflate(LayoutInflater inflater,
        Object component) {
        return inflateInternal(inflater, R.layout.msg_item_academy_notice, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout, with the default component.
     */
    public static MsgItemAcademyNoticeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MsgItemAcademyNoticeBinding bind(View view,
        Object component) {
        // The cast holds only when the layout id resolves to a binding of this type.
        return (MsgItemAcademyNoticeBinding)bind(component, view, R.layout.msg_item_academy_notice);
    }
}
