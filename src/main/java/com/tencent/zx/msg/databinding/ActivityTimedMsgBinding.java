/*
 * Base binding for the timed message layout. It exposes the send button, the message editor, the
 * time choice label and the content count label, plus the view model. Its static inflate and bind
 * build the concrete binding for R.layout.activity_timed_msg with the default binding component,
 * and a subclass supplies setViewModel.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.tencent.zx.msg.mvvm.viewmodel.TimedMsgVM;
import com.tencent.zx.msg.R;

public abstract class ActivityTimedMsgBinding extends ViewDataBinding {
  public final Button btnSend;

  public final EditText retMsgContent;

  public final TextView tvChoiceTime;

  public final TextView tvContentCount;

  /**
   * getViewModel returns this field as is, so it is null until a view model has been stored.
   */
  public TimedMsgVM mViewModel;

  protected ActivityTimedMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSend, EditText retMsgContent, TextView tvChoiceTime, TextView tvContentCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.retMsgContent = retMsgContent;
    this.tvChoiceTime = tvChoiceTime;
    this.tvContentCount = tvContentCount;
  }

  public abstract void setViewModel(TimedMsgVM viewModel);

  public TimedMsgVM getViewModel() {
    return mViewModel;
  }

  public static ActivityTimedMsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityTimedMsgBinding>inflateInternal(inflater, R.layout.activity_timed_msg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTimedMsgBinding bind(View view) {
    return (ActivityTimedMsgBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_timed_msg);
  }
}
