/*
 * Abstract binding for the activity_chat_history_search layout. It holds twelve views: a search
 * field, a search view, a paged result list, a content LinearLayout, several RTextView labels and
 * three plain Views. It also holds a ChatHistorySearchVM set by subclasses. Every static inflate
 * and bind overload reaches the library's inflateInternal or bind call with this one layout id.
 * The overloads without a component argument use DataBindingUtil's default component.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.tencent.qcloud.tim.uikit.modules.search.view.PageRecycleView;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.ChatHistorySearchVM;

public abstract class ActivityChatHistorySearchBinding extends ViewDataBinding {

  /**
   * Typed only as View, so nothing about the underlying widget is exposed here.
   */
  public final View inData;

  public final LinearLayout llContent;

  public final PageRecycleView recyclerViewResult;

  public final REditText retSearch;

  public final SearchView searchview;

  public final RTextView tvDate;

  public final RTextView tvFile;

  public final RTextView tvMember;

  public final RTextView tvPic;

  public final RTextView tvSearchHint;

  public final View viewSplit1;

  public final View viewSplit2;

  public ChatHistorySearchVM mViewModel;

  /**
   * A subclass must pass twelve views in exactly this positional order. Five of them are RTextView
   * and three are plain View, so swapping two of the same type compiles and silently binds the
   * wrong widget to a field.
   */
  public ActivityChatHistorySearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inData, LinearLayout llContent,
      PageRecycleView recyclerViewResult, REditText retSearch, SearchView searchview,
      RTextView tvDate, RTextView tvFile, RTextView tvMember, RTextView tvPic,
      RTextView tvSearchHint, View viewSplit1, View viewSplit2) {
    // The super call must come first, so the library's base state exists before the view fields
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.inData = inData;
    this.llContent = llContent;
    this.recyclerViewResult = recyclerViewResult;
    this.retSearch = retSearch;
    this.searchview = searchview;
    this.tvDate = tvDate;
    this.tvFile = tvFile;
    this.tvMember = tvMember;
    this.tvPic = tvPic;
    this.tvSearchHint = tvSearchHint;
    this.viewSplit1 = viewSplit1;
    this.viewSplit2 = viewSplit2;
  }

  /**
   * Concrete subclasses implement this and decide whether a new model triggers anything beyond
   * storage.
   */
  public abstract void setViewModel(ChatHistorySearchVM viewModel);

  public ChatHistorySearchVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. root and attachToRoot are passed through unchanged to the full
   * overload.
   */
  public static ActivityChatHistorySearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root is used only to build
   * layout parameters.
   */
  @Deprecated
  public static ActivityChatHistorySearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityChatHistorySearchBinding>inflateInternal(inflater, R.layout.activity_chat_history_search, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached and the caller must add it to the
   * hierarchy.
   */
  public static ActivityChatHistorySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and attachToRoot false here mean the component is the only setting that differs
   * from the shorter overload.
   */
  @Deprecated
  public static ActivityChatHistorySearchBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityChatHistorySearchBinding>inflateInternal(inflater, R.layout.activity_chat_history_search, null, false, component);
  }

  /**
   * Reuses an already inflated view tree of this layout instead of inflating a new one.
   */
  public static ActivityChatHistorySearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of the library's bind call is cast to this type, using this layout id to select the
   * binding.
   */
  @Deprecated
  public static ActivityChatHistorySearchBinding bind(View view,
      Object component) {
    return (ActivityChatHistorySearchBinding)bind(component, view, R.layout.activity_chat_history_search);
  }
}
