/*
 * Abstract binding for the offline-reading join layout, holding the count EditText and the confirm
 * RTextView. It declares no variables and no view model, so callers read and write the two views
 * directly. Every inflate and bind factory forwards with the same layout id and uses
 * DataBindingUtil.getDefaultComponent() where no component is given.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityJoinOfflineReadBinding extends ViewDataBinding {
  @NonNull
  public final EditText etJoinCount;

  @NonNull
  public final RTextView rtvConfirm;

  /**
   * Both views arrive already looked up by the concrete subclass; the local field count is passed
   * to ViewDataBinding unchanged.
   */
  public ActivityJoinOfflineReadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etJoinCount, RTextView rtvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etJoinCount = etJoinCount;
    this.rtvConfirm = rtvConfirm;
  }

  @NonNull
  public static ActivityJoinOfflineReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityJoinOfflineReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJoinOfflineReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinOfflineReadBinding>inflateInternal(inflater, R.layout.activity_join_offline_read, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityJoinOfflineReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller must
    // attach it.
    return ViewDataBinding.<ActivityJoinOfflineReadBinding>inflateInternal(inflater, R.layout.activity_join_offline_read, null, false, component);
  }

  @NonNull
  public static ActivityJoinOfflineReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJoinOfflineReadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from this same layout id, because the id
    // selects the binding that is cast here.
    return (ActivityJoinOfflineReadBinding)bind(component, view, R.layout.activity_join_offline_read);
  }
}
