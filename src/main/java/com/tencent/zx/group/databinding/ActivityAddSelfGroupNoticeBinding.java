/*
 * Holds direct references to the views of the activity_add_self_group_notice layout, so callers
 * can reach them without findViewById lookups. Each static inflate or bind entry point ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. The library
 * then returns the concrete subclass, which fills these fields through the constructor. The layout
 * exposes no bindable variable, so the object serves only as a typed view holder.
 */
package com.tencent.zx.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityAddSelfGroupNoticeBinding extends ViewDataBinding {

  public final EditText etInputContent;

  public final EditText etInputTitle;

  public final ImageView ivUpload;

  public final View line;

  public final RelativeLayout rlTitle;

  public final RTextView rtvCommit;

  public final NestedScrollView scrollView;

  public final TextView tvContent;

  public final TextView tvContentLength;

  public final TextView tvTitle;

  public final TextView tvTitleLength;

  /**
   * Each view is assigned once to a final field. The parameter order must match the order in which
   * the concrete subclass passes the views, because types alone cannot catch two swapped TextViews
   * or EditTexts.
   */
  public ActivityAddSelfGroupNoticeBinding(Object bindingComponent, View root, int localFieldCount,
      EditText etInputContent, EditText etInputTitle, ImageView ivUpload, View line,
      RelativeLayout rlTitle, RTextView rtvCommit, NestedScrollView scrollView, TextView tvContent,
      TextView tvContentLength, TextView tvTitle, TextView tvTitleLength) {
    super(bindingComponent, root, localFieldCount);
    this.etInputContent = etInputContent;
    this.etInputTitle = etInputTitle;
    this.ivUpload = ivUpload;
    this.line = line;
    this.rlTitle = rlTitle;
    this.rtvCommit = rtvCommit;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvContentLength = tvContentLength;
    this.tvTitle = tvTitle;
    this.tvTitleLength = tvTitleLength;
  }

  @NonNull
  public static ActivityAddSelfGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes and attaches
   * the root nowhere. The caller must add getRoot() to a window or container itself.
   */
  @NonNull
  public static ActivityAddSelfGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddSelfGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the binding registered for this layout id, and the cast narrows it
    // to this type.
    return (ActivityAddSelfGroupNoticeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_self_group_notice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddSelfGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAddSelfGroupNoticeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_self_group_notice, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_add_self_group_notice layout,
   * because the layout id passed below is fixed.
   */
  public static ActivityAddSelfGroupNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddSelfGroupNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAddSelfGroupNoticeBinding)bind(component, view, R.layout.activity_add_self_group_notice);
  }
}
