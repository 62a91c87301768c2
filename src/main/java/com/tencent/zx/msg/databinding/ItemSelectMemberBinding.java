/*
 * Holds the RImageView of the item_select_member layout and the GroupMembersListBean.GroupMember
 * that the row shows. Its static inflate and bind factories either inflate that layout or wrap an
 * existing view. The overloads without a component fetch DataBindingUtil's default component and
 * delegate to the ones that take it. setItem is abstract, so the class that implements it decides
 * how the member reaches the view.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemSelectMemberBinding extends ViewDataBinding {
  public final RImageView ivUserHead;

  /**
   * Public and returned by getItem; it stays null until setItem stores a member.
   */
  public GroupMembersListBean.GroupMember mItem;

  public ItemSelectMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView ivUserHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserHead = ivUserHead;
  }

  public abstract void setItem(GroupMembersListBean.GroupMember item);

  public GroupMembersListBean.GroupMember getItem() {
    return mItem;
  }

  public static ItemSelectMemberBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectMemberBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the row to root; false takes only layout parameters from root.
    return ViewDataBinding.<ItemSelectMemberBinding>inflateInternal(inflater, R.layout.item_select_member, root, attachToRoot, component);
  }

  public static ItemSelectMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectMemberBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the row is not attached and gets no container layout parameters.
    return ViewDataBinding.<ItemSelectMemberBinding>inflateInternal(inflater, R.layout.item_select_member, null, false, component);
  }

  public static ItemSelectMemberBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectMemberBinding bind(View view, Object component) {
    // Expects a view inflated from item_select_member and casts the result of ViewDataBinding.bind
    // to this type.
    return (ItemSelectMemberBinding)bind(component, view, R.layout.item_select_member);
  }
}
