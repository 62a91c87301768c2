/*
 * Declares the row binding for an audience member layout, exposing its avatar image view and user
 * name text view and keeping the bound member in mItem. Every static factory resolves to
 * inflateInternal or bind with the live_item_view_member layout id and substitutes the default
 * component when none is passed. The subclass implements setItem and decides what the member
 * updates.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.message.AudienceListBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class LiveItemViewMemberBinding extends ViewDataBinding {
    public final RImageView imgAvatar;
    public final TextView tvUserName;
    /**
     * The subclass's setItem sets this field and getItem returns it. It is null until then.
     */
    public AudienceListBean.AudienceBean mItem;

    public LiveItemViewMemberBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RImageView imgAvatar, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatar = imgAvatar;
        this.tvUserName = tvUserName;
    }

    public abstract void setItem(AudienceListBean.AudienceBean Item);

    public AudienceListBean.AudienceBean getItem() {
        return mItem;
    }

    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(); root and attachToRoot pass
     * straight to inflation.
     */
    public static LiveItemViewMemberBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the two-argument overload below, which inflates with a null parent and attachToRoot
     * false.
     */
    public static LiveItemViewMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveItemViewMemberBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, R.layout.live_item_view_member, root, attachToRoot, component);
    }

    @Deprecated
    public static LiveItemViewMemberBinding inflate(LayoutInflater inflater,
        Object component) {
        return inflateInternal(inflater, R.layout.live_item_view_member, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout, with the default component.
     */
    public static LiveItemViewMemberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveItemViewMemberBinding bind(View view,
        Object component) {
        return (LiveItemViewMemberBinding)bind(component, view, R.layout.live_item_view_member);
    }
}
