/*
 * Holds typed handles for the two named views of the reading-group item and a ReadingGroupListBean
 * item slot. The inflate and bind helpers all resolve to R.layout.group_item_reading_group, and
 * the overloads without a component pass DataBindingUtil.getDefaultComponent(). A subclass
 * supplies the view references through the constructor and implements setItem.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupItemReadingGroupBinding extends ViewDataBinding {

    public final android.widget.LinearLayout llItem;

    /**
     * In the implementation in this package, this view receives a state label chosen from
     * item.state.
     */
    public final com.ruffian.library.widget.RTextView rtvState;

    /**
     * Null until setItem runs; getItem returns it unchanged.
     */
    public com.tencent.zx.base.entity.ReadingGroupListBean mItem;

    /**
     * Both view references are stored exactly as passed.
     */
    public GroupItemReadingGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llItem
        , com.ruffian.library.widget.RTextView rtvState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llItem = llItem;
        this.rtvState = rtvState;
    }

    /**
     * Implementations store the item and raise a dirty bit so the views are refreshed.
     */
    public abstract void setItem(com.tencent.zx.base.entity.ReadingGroupListBean Item);

    public com.tencent.zx.base.entity.ReadingGroupListBean getItem() {
        return mItem;
    }

    public static GroupItemReadingGroupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // These overloads use the shared component from DataBindingUtil.getDefaultComponent(). The deprecated
        // overloads take the component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemReadingGroupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the binding created for this layout is of this type.
        return (GroupItemReadingGroupBinding)inflateInternal(inflater, R.layout.group_item_reading_group, root, attachToRoot, bindingComponent);
    }

    public static GroupItemReadingGroupBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemReadingGroupBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root.
        return (GroupItemReadingGroupBinding)inflateInternal(inflater, R.layout.group_item_reading_group, null, false, bindingComponent);
    }

    public static GroupItemReadingGroupBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupItemReadingGroupBinding bind(android.view.View view, Object bindingComponent) {
        // The view must be the root of a group_item_reading_group layout.
        return (GroupItemReadingGroupBinding)bind(bindingComponent, view, R.layout.group_item_reading_group);
    }
}
