/*
 * Holds typed handles for the eight views of the reading-group grid item and a GroupBean item
 * slot. Two implementations in this package extend it: one fills all eight from its bindings
 * array, and the other has no tv_menu id and passes null for tvMenu. The static inflate and bind
 * helpers all resolve to R.layout.group_item_reading_group_grid, and they use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupItemReadingGroupGridBinding extends ViewDataBinding {

    public final com.ruffian.library.widget.RImageView ivIcon;

    public final android.widget.ImageView ivIsTop;

    public final android.widget.ImageView ivMenu;

    public final com.ruffian.library.widget.RLinearLayout llItem;

    public final android.widget.TextView tvGroupLeader;

    public final android.widget.TextView tvGroupName;

    /**
     * May be null: GroupItemReadingGroupGridBindingImpl passes null for this view, so callers must
     * check it before use.
     */
    public final android.widget.TextView tvMenu;

    public final android.widget.TextView tvProviceZx;

    /**
     * Stored by setItem and returned by getItem; neither implementation in this package writes a
     * view from it.
     */
    public com.tencent.zx.api.dto.group.GroupListBean.GroupBean mItem;

    /**
     * Each reference is stored exactly as given, null included.
     */
    public GroupItemReadingGroupGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ruffian.library.widget.RImageView ivIcon
        , android.widget.ImageView ivIsTop
        , android.widget.ImageView ivMenu
        , com.ruffian.library.widget.RLinearLayout llItem
        , android.widget.TextView tvGroupLeader
        , android.widget.TextView tvGroupName
        , android.widget.TextView tvMenu
        , android.widget.TextView tvProviceZx
    ) {
        // _localFieldCount is 0 in both implementations.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivIsTop = ivIsTop;
        this.ivMenu = ivMenu;
        this.llItem = llItem;
        this.tvGroupLeader = tvGroupLeader;
        this.tvGroupName = tvGroupName;
        this.tvMenu = tvMenu;
        this.tvProviceZx = tvProviceZx;
    }

    /**
     * In both implementations this only assigns mItem and requests no rebind.
     */
    public abstract void setItem(com.tencent.zx.api.dto.group.GroupListBean.GroupBean Item);

    public com.tencent.zx.api.dto.group.GroupListBean.GroupBean getItem() {
        return mItem;
    }

    public static GroupItemReadingGroupGridBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // These overloads use the shared component from DataBindingUtil.getDefaultComponent(). The deprecated
        // overloads take the component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemReadingGroupGridBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the binding created for this layout is of this type.
        return (GroupItemReadingGroupGridBinding)inflateInternal(inflater, R.layout.group_item_reading_group_grid, root, attachToRoot, bindingComponent);
    }

    public static GroupItemReadingGroupGridBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemReadingGroupGridBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root.
        return (GroupItemReadingGroupGridBinding)inflateInternal(inflater, R.layout.group_item_reading_group_grid, null, false, bindingComponent);
    }

    public static GroupItemReadingGroupGridBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemReadingGroupGridBinding bind(android.view.View view, Object bindingComponent) {
        // Whether tvMenu is null depends on which implementation was created for the view.
        return (GroupItemReadingGroupGridBinding)bind(bindingComponent, view, R.layout.group_item_reading_group_grid);
    }
}
