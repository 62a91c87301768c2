/*
 * Base binding for the chat layout. No view gets a field, only the view model does, and inflate
 * and bind build it for R.layout.chat_activity with the default binding component.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.mvvm.viewmodel.ChatVM;
import com.tencent.zx.msg.R;

public abstract class ChatActivityBinding extends ViewDataBinding {
  public ChatVM mViewModel;

  protected ChatActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(ChatVM viewModel);

  public ChatVM getViewModel() {
    // Null until setViewModel has stored a model.
    return mViewModel;
  }

  public static ChatActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ChatActivityBinding>inflateInternal(inflater, R.layout.chat_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ChatActivityBinding bind(View view) {
    return (ChatActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chat_activity);
  }
}
