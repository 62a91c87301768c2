/*
 * Abstract binding for the activity_chat_bg layout. It exposes three CustomLayout views,
 * clDefault, clSelectToAlbum and clToCamera, plus a ChatBackgroundVM reference for subclasses to
 * set. All static inflate and bind overloads end in inflateInternal or bind with this layout id.
 * The overloads without a component argument use DataBindingUtil's default component.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.ChatBackgroundVM;

public abstract class ActivityChatBgBinding extends ViewDataBinding {

  public final CustomLayout clDefault;

  public final CustomLayout clSelectToAlbum;

  public final CustomLayout clToCamera;

  public ChatBackgroundVM mViewModel;

  /**
   * All three views share the CustomLayout type, so a subclass that passes them in the wrong order
   * still compiles. The order must therefore match exactly.
   */
  public ActivityChatBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomLayout clDefault, CustomLayout clSelectToAlbum, CustomLayout clToCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDefault = clDefault;
    this.clSelectToAlbum = clSelectToAlbum;
    this.clToCamera = clToCamera;
  }

  /**
   * Subclasses supply the storage and any rebind behaviour.
   */
  public abstract void setViewModel(ChatBackgroundVM viewModel);

  public ChatBackgroundVM getViewModel() {
    return mViewModel;
  }

  public static ActivityChatBgBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBgBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityChatBgBinding>inflateInternal(inflater, R.layout.activity_chat_bg, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  public static ActivityChatBgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBgBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityChatBgBinding>inflateInternal(inflater, R.layout.activity_chat_bg, null, false, component);
  }

  /**
   * Attaches this binding type to a view tree of this layout that has already been inflated.
   */
  public static ActivityChatBgBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBgBinding bind(View view, Object component) {
    return (ActivityChatBgBinding)bind(component, view, R.layout.activity_chat_bg);
  }
}
