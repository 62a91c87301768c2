/*
 * Declares typed view handles and a StudyReportVM variable for the fragment_study_report layout,
 * plus static factories that inflate that layout or bind an already inflated view. Each factory
 * without a component argument forwards to its overload using
 * DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding's bind or
 * inflateInternal with R.layout.fragment_study_report and cast the result to this type. The
 * constructor only stores the views it is given, so each final field is set once and never
 * changes; a subclass supplies setViewModel.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.StudyReportVM;

import androidx.databinding.DataBindingUtil;

/**
 * Callers hold this abstract type; the subclass decides how, or whether, the view model reaches
 * the views.
 */
public abstract class FragmentStudyReportBinding extends ViewDataBinding {
  /**
   * The CustomLayout, LinearLayout, RLinearLayout and TextView fields are views taken from the
   * inflated layout. They are final and marked non-null, so they can be used without checks once a
   * binding exists.
   */
  @NonNull
  public final CustomLayout clAnnualReport;

  @NonNull
  public final CustomLayout clBrowseNumbers;

  @NonNull
  public final CustomLayout clListeningTime;

  @NonNull
  public final CustomLayout clOfflineReadingActivities;

  @NonNull
  public final CustomLayout clOtherReadWays;

  @NonNull
  public final CustomLayout clReadingBooks;

  @NonNull
  public final CustomLayout clReadingGroupHostNumbers;

  @NonNull
  public final CustomLayout clReadingNotes;

  @NonNull
  public final CustomLayout clReadingTime;

  @NonNull
  public final CustomLayout clReportLocalGroup;

  @NonNull
  public final CustomLayout clReportNativeGroup;

  @NonNull
  public final CustomLayout clSpeakNumbers;

  @NonNull
  public final CustomLayout clVideoViewingDuration;

  @NonNull
  public final LinearLayout llReportContent;

  @NonNull
  public final LinearLayout llReportNoData;

  @NonNull
  public final RLinearLayout rllChat;

  @NonNull
  public final RLinearLayout rllRead;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvUpdateTimeTips;

  @Bindable
  public StudyReportVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * are stored exactly as given, with no null checks.
   */
  public FragmentStudyReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomLayout clAnnualReport, CustomLayout clBrowseNumbers, CustomLayout clListeningTime,
      CustomLayout clOfflineReadingActivities, CustomLayout clOtherReadWays,
      CustomLayout clReadingBooks, CustomLayout clReadingGroupHostNumbers,
      CustomLayout clReadingNotes, CustomLayout clReadingTime, CustomLayout clReportLocalGroup,
      CustomLayout clReportNativeGroup, CustomLayout clSpeakNumbers,
      CustomLayout clVideoViewingDuration, LinearLayout llReportContent,
      LinearLayout llReportNoData, RLinearLayout rllChat, RLinearLayout rllRead, TextView tvNoData,
      TextView tvUpdateTimeTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAnnualReport = clAnnualReport;
    this.clBrowseNumbers = clBrowseNumbers;
    this.clListeningTime = clListeningTime;
    this.clOfflineReadingActivities = clOfflineReadingActivities;
    this.clOtherReadWays = clOtherReadWays;
    this.clReadingBooks = clReadingBooks;
    this.clReadingGroupHostNumbers = clReadingGroupHostNumbers;
    this.clReadingNotes = clReadingNotes;
    this.clReadingTime = clReadingTime;
    this.clReportLocalGroup = clReportLocalGroup;
    this.clReportNativeGroup = clReportNativeGroup;
    this.clSpeakNumbers = clSpeakNumbers;
    this.clVideoViewingDuration = clVideoViewingDuration;
    this.llReportContent = llReportContent;
    this.llReportNoData = llReportNoData;
    this.rllChat = rllChat;
    this.rllRead = rllRead;
    this.tvNoData = tvNoData;
    this.tvUpdateTimeTips = tvUpdateTimeTips;
  }

  @NonNull
  public static FragmentStudyReportBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent() as the component. Call the two-argument overload to pass a different one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Per LayoutInflater, the inflated root is added to parent only when root is true; inflation is
   * marked for the UI thread.
   */
  @UiThread
  @NonNull
  public static FragmentStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // Same as the four-argument overload, with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, parent, root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the last value stored by setViewModel, or null before any.
   */
  @Nullable
  public StudyReportVM getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass decides whether a new value marks anything dirty or triggers a rebind.
   */
  public abstract void setViewModel(@Nullable StudyReportVM viewModel);

  /**
   * Deprecated, yet every bind call ends here; component is passed through untyped to
   * ViewDataBinding.bind with this layout id.
   */
  @Deprecated
  public static FragmentStudyReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStudyReportBinding) bind(component, view, R.layout.fragment_study_report);
  }

  /**
   * Passes parent and the attach flag unchanged to inflateInternal with this layout id.
   */
  @Deprecated
  @UiThread
  @NonNull
  public static FragmentStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudyReportBinding>inflateInternal(inflater, R.layout.fragment_study_report, parent, root, component);
  }

  /**
   * No parent and no attach, so the caller must add the returned root to a view hierarchy.
   */
  @NonNull
  public static FragmentStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form, with parent null and attach false.
   */
  @Deprecated
  @UiThread
  @NonNull
  public static FragmentStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudyReportBinding>inflateInternal(inflater, R.layout.fragment_study_report, null, false, component);
  }
}
