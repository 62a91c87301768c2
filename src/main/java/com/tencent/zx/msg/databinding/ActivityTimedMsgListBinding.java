/*
 * Base binding for the timed message list layout. It exposes the refresh layout and the
 * RecyclerView inside it, plus the view model. The static inflate and bind build the concrete
 * binding for R.layout.activity_timed_msg_list with the default binding component.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.msg.mvvm.viewmodel.TimedMsgListVM;
import com.tencent.zx.msg.R;

public abstract class ActivityTimedMsgListBinding extends ViewDataBinding {
  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView timedMsgList;

  /**
   * Returned by getViewModel unchanged; it is null until a subclass's setViewModel stores one.
   */
  public TimedMsgListVM mViewModel;

  protected ActivityTimedMsgListBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView timedMsgList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.timedMsgList = timedMsgList;
  }

  public abstract void setViewModel(TimedMsgListVM viewModel);

  public TimedMsgListVM getViewModel() {
    return mViewModel;
  }

  public static ActivityTimedMsgListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Both factories use the same layout and default component, so a binding made either way
    // exposes the same view fields.
    return ViewDataBinding.<ActivityTimedMsgListBinding>inflateInternal(inflater, R.layout.activity_timed_msg_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTimedMsgListBinding bind(View view) {
    return (ActivityTimedMsgListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_timed_msg_list);
  }
}
