/*
 * Holds the single ImageView that makes up the item_pic_and_video_search layout, together with the
 * PicAndVideoSearchBean for the row. The inflate and bind overloads without a component use
 * DataBindingUtil's default component and delegate to the ones that take it. A subclass implements
 * setItem.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.entity.PicAndVideoSearchBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemPicAndVideoSearchBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  /**
   * Public and read by getItem; it stays null until setItem stores an item.
   */
  public PicAndVideoSearchBean mItem;

  public ItemPicAndVideoSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  public abstract void setItem(PicAndVideoSearchBean item);

  public PicAndVideoSearchBean getItem() {
    return mItem;
  }

  public static ItemPicAndVideoSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicAndVideoSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the ImageView row to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ItemPicAndVideoSearchBinding>inflateInternal(inflater, R.layout.item_pic_and_video_search, root, attachToRoot, component);
  }

  public static ItemPicAndVideoSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicAndVideoSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the row is not attached and gets no container layout parameters.
    return ViewDataBinding.<ItemPicAndVideoSearchBinding>inflateInternal(inflater, R.layout.item_pic_and_video_search, null, false, component);
  }

  public static ItemPicAndVideoSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicAndVideoSearchBinding bind(View view, Object component) {
    // Expects a view from item_pic_and_video_search; the bind result is cast to this type.
    return (ItemPicAndVideoSearchBinding)bind(component, view, R.layout.item_pic_and_video_search);
  }
}
