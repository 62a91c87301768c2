/*
 * Abstract binding for the activity_suggest_feedback layout. It holds a button, a feedback edit
 * field, a picture list and three text views, plus a SuggestFeedbackVM slot. The static factories
 * inflate or bind R.layout.activity_suggest_feedback through ViewDataBinding. The subclass's
 * setViewModel is what ties the view model's commit command to the button.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.REditText;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.SuggestFeedbackVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivitySuggestFeedbackBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setViewModel, which also schedules a rebind; null until then.
   */
  public SuggestFeedbackVM mViewModel;

  /**
   * The only view with a binding expression: the subclass attaches the view model's
   * onCommitFeedback command to it.
   */
  public final Button btnIosDownload;

  /**
   * Text entry for the feedback; typed REditText rather than a plain EditText.
   */
  public final REditText retFeedbackContent;

  /**
   * List view for the pictures, mapped to the last slot.
   */
  public final RecyclerView rlvPic;

  /**
   * tvContentCount, tvJt and tvQuestion are plain references with no bound expressions.
   */
  public final TextView tvContentCount;

  public final TextView tvJt;

  public final TextView tvQuestion;

  /**
   * Parameters are in field-name order, and the subclass passes its mapped slots to match them.
   */
  public ActivitySuggestFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnIosDownload, REditText retFeedbackContent, RecyclerView rlvPic,
      TextView tvContentCount, TextView tvJt, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIosDownload = btnIosDownload;
    this.retFeedbackContent = retFeedbackContent;
    this.rlvPic = rlvPic;
    this.tvContentCount = tvContentCount;
    this.tvJt = tvJt;
    this.tvQuestion = tvQuestion;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable SuggestFeedbackVM viewModel);

  @Nullable
  public SuggestFeedbackVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySuggestFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), like the other non-deprecated
    // overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuggestFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the binding
    // created for it.
    return ViewDataBinding.<ActivitySuggestFeedbackBinding>inflateInternal(inflater, R.layout.activity_suggest_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuggestFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuggestFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is returned detached.
    return ViewDataBinding.<ActivitySuggestFeedbackBinding>inflateInternal(inflater, R.layout.activity_suggest_feedback, null, false, component);
  }

  /**
   * Uses the default component, like the non-deprecated inflate overloads.
   */
  public static ActivitySuggestFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuggestFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes the binding found is this
    // type.
    return (ActivitySuggestFeedbackBinding)bind(component, view, R.layout.activity_suggest_feedback);
  }
}
