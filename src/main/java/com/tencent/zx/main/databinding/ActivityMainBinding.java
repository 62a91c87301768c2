/*
 * Typed handle for the activity_main layout: fourteen views are exposed as public final fields
 * beside a MainVM slot, and static bind and inflate factories pass the layout id to
 * ViewDataBinding and cast the result. ActivityMainBindingImpl and ActivityMainBindingLandImpl
 * both extend it and fill these fields from identical slot tables; the overloads without a
 * component argument supply DataBindingUtil's default one.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.MainVM;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final TextView academy;

  public final RelativeLayout academyBtnGroup;

  public final LinearLayout bottomView;

  public final RelativeLayout center;

  public final TextView contact;

  public final RelativeLayout contactBtnGroup;

  public final TextView conversation;

  public final RelativeLayout conversationBtnGroup;

  public final FrameLayout frameLayout;

  public final ImageView ivHome;

  public final TextView mine;

  public final UnreadCountTextView msgTotalUnread;

  public final RelativeLayout myselfBtnGroup;

  public final PageNavigationView pagerBottomTab;

  /**
   * Both subclasses only store the value in setViewModel, and neither executeBindings reads it, so
   * setting it changes no view by itself.
   */
  public MainVM mViewModel;

  /**
   * The fourteen view arguments arrive in alphabetical field order, not layout order; subclasses
   * pick each one from its mapBindings slot, e.g. academy from slot 12 and pagerBottomTab from
   * slot 2.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView academy, RelativeLayout academyBtnGroup, LinearLayout bottomView,
      RelativeLayout center, TextView contact, RelativeLayout contactBtnGroup,
      TextView conversation, RelativeLayout conversationBtnGroup, FrameLayout frameLayout,
      ImageView ivHome, TextView mine, UnreadCountTextView msgTotalUnread,
      RelativeLayout myselfBtnGroup, PageNavigationView pagerBottomTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.academy = academy;
    this.academyBtnGroup = academyBtnGroup;
    this.bottomView = bottomView;
    this.center = center;
    this.contact = contact;
    this.contactBtnGroup = contactBtnGroup;
    this.conversation = conversation;
    this.conversationBtnGroup = conversationBtnGroup;
    this.frameLayout = frameLayout;
    this.ivHome = ivHome;
    this.mine = mine;
    this.msgTotalUnread = msgTotalUnread;
    this.myselfBtnGroup = myselfBtnGroup;
    this.pagerBottomTab = pagerBottomTab;
  }

  public static ActivityMainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(MainVM viewModel);

  /**
   * Returns whatever mViewModel last held, null before any view model is set.
   */
  public MainVM getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static ActivityMainBinding bind(View view, Object bindingComponent) {
    return (ActivityMainBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_main);
  }

  @Deprecated
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // A null parent with attachToRoot false returns the new view without adding it to any
    // container.
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }
}
