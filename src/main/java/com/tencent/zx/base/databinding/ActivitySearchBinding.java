/*
 * Holds typed references to each ID-bearing view of the activity_search layout, plus a slot for a
 * SearchViewModel, so callers reach views without findViewById. The static inflate and bind
 * methods turn the layout resource or an already inflated view into an instance through
 * ViewDataBinding. ViewDataBinding then builds the concrete subclass, which passes the looked-up
 * views into the constructor below. The model lives in mViewModel and is set through the abstract
 * setViewModel, which the subclass implements.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.search.view.PageRecycleView;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.SearchViewModel;
import com.tencent.zx.base.view.SearchView;

import androidx.databinding.DataBindingUtil;

/**
 * Each view field is final and assigned once in the constructor, so a binding always points at the
 * views it was built from.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  public final RelativeLayout contactLayout;

  public final TextView contactTitle;

  public final RelativeLayout conversationLayout;

  /**
   * This is the one list typed as PageRecycleView rather than plain RecyclerView, so that
   * subclass's methods can be called on it without a cast.
   */
  public final PageRecycleView conversationRcSearch;

  public final TextView conversationTitle;

  /**
   * Declared as a plain View, so only View methods are available here without a cast, whatever
   * widget the layout uses for it.
   */
  public final View emptyLayout;

  public final RelativeLayout fileLayout;

  public final RecyclerView fileRcSearch;

  public final TextView fileTitle;

  public final RecyclerView friendRcSearch;

  public final RelativeLayout groupLayout;

  public final RecyclerView groupRcSearch;

  public final TextView groupTitle;

  public final ImageView moreContactArrow;

  public final RelativeLayout moreContactLayout;

  public final TextView moreContactTitle;

  public final ImageView moreConversationArrow;

  public final RelativeLayout moreConversationLayout;

  public final TextView moreConversationTitle;

  public final ImageView moreGroupArrow;

  public final RelativeLayout moreGroupLayout;

  public final TextView moreGroupTitle;

  public final ImageView searchIconContact;

  public final ImageView searchIconConversation;

  public final ImageView searchIconGroup;

  public final SearchView svSearch;

  public final View viewLineOne;

  public final View viewLineThree;

  public final View viewLineTwo;

  public final View viewLineZero;

  /**
   * Public, and written directly by the subclass's setViewModel; it stays null until a model is
   * set.
   */
  public SearchViewModel mViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding. The views after them must arrive in
   * exactly this order, because each is stored in the field of the same name. Swapping two
   * arguments of the same type, such as two RelativeLayouts, would compile and bind the wrong view
   * without any error.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contactLayout, TextView contactTitle, RelativeLayout conversationLayout,
      PageRecycleView conversationRcSearch, TextView conversationTitle, View emptyLayout,
      RelativeLayout fileLayout, RecyclerView fileRcSearch, TextView fileTitle,
      RecyclerView friendRcSearch, RelativeLayout groupLayout, RecyclerView groupRcSearch,
      TextView groupTitle, ImageView moreContactArrow, RelativeLayout moreContactLayout,
      TextView moreContactTitle, ImageView moreConversationArrow,
      RelativeLayout moreConversationLayout, TextView moreConversationTitle,
      ImageView moreGroupArrow, RelativeLayout moreGroupLayout, TextView moreGroupTitle,
      ImageView searchIconContact, ImageView searchIconConversation, ImageView searchIconGroup,
      SearchView svSearch, View viewLineOne, View viewLineThree, View viewLineTwo,
      View viewLineZero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactLayout = contactLayout;
    this.contactTitle = contactTitle;
    this.conversationLayout = conversationLayout;
    this.conversationRcSearch = conversationRcSearch;
    this.conversationTitle = conversationTitle;
    this.emptyLayout = emptyLayout;
    this.fileLayout = fileLayout;
    this.fileRcSearch = fileRcSearch;
    this.fileTitle = fileTitle;
    this.friendRcSearch = friendRcSearch;
    this.groupLayout = groupLayout;
    this.groupRcSearch = groupRcSearch;
    this.groupTitle = groupTitle;
    this.moreContactArrow = moreContactArrow;
    this.moreContactLayout = moreContactLayout;
    this.moreContactTitle = moreContactTitle;
    this.moreConversationArrow = moreConversationArrow;
    this.moreConversationLayout = moreConversationLayout;
    this.moreConversationTitle = moreConversationTitle;
    this.moreGroupArrow = moreGroupArrow;
    this.moreGroupLayout = moreGroupLayout;
    this.moreGroupTitle = moreGroupTitle;
    this.searchIconContact = searchIconContact;
    this.searchIconConversation = searchIconConversation;
    this.searchIconGroup = searchIconGroup;
    this.svSearch = svSearch;
    this.viewLineOne = viewLineOne;
    this.viewLineThree = viewLineThree;
    this.viewLineTwo = viewLineTwo;
    this.viewLineZero = viewLineZero;
  }

  /**
   * The subclass implements this, and its setVariable also routes BR.viewModel here.
   */
  public abstract void setViewModel(SearchViewModel viewModel);

  /**
   * Returns whatever was last stored in mViewModel, or null if no model was set.
   */
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * These shorter overloads pass the default component from DataBindingUtil.getDefaultComponent() to the
   * deprecated overloads below.
   */
  public static ActivitySearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The layout is attached to root only when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySearchBinding bind(View view) {
    // Used for a view already inflated from activity_search; it wraps that view in a binding
    // without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Hands R.layout.activity_search to inflateInternal, which inflates it and returns the binding
    // for that layout as this type.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivitySearchBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates the same layout as the overload above, but with a null parent and attachToRoot
    // fixed to false.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  @Deprecated
  public static ActivitySearchBinding bind(View view, Object component) {
    // The component goes first, then the view and the layout ID; the cast assumes
    // ViewDataBinding.bind returns the binding for activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
