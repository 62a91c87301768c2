/*
 * Abstract binding for the activity_personal layout. It holds final references to fifteen
 * CustomLayout rows, a save bar with its text view, a signature edit field and the scroll
 * container, plus a PersonVM slot. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_personal. The
 * subclass locates each view and passes it to the constructor, and it also implements
 * setViewModel.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.view.CustomLayout;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.PersonVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityPersonalBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel and returned by getViewModel; null until assigned.
   */
  public PersonVM mViewModel;

  /**
   * This is the first of fifteen CustomLayout references. Each is final and assigned once in the
   * constructor, so each one lasts as long as the binding.
   */
  public final CustomLayout clAddress;

  public final CustomLayout clFenzu;

  public final CustomLayout clMemberType;

  public final CustomLayout clMemberZhiwu;

  public final CustomLayout clMembers;

  public final CustomLayout clMinzu;

  public final CustomLayout clName;

  public final CustomLayout clPersonalAvatar;

  public final CustomLayout clPhone;

  public final CustomLayout clPoliticsStatus;

  public final CustomLayout clPosition;

  public final CustomLayout clSex;

  public final CustomLayout clSpecialCommittee;

  public final CustomLayout clSpecialCommitteeZhiwu;

  public final CustomLayout clWeiyuanhao;

  /**
   * The save controls sit outside the scroll view in the layout's mapping order, at slots 1 and 2
   * ahead of the scroll container at slot 3.
   */
  public final LinearLayout llSave;

  /**
   * The only editable field here, typed REditText rather than CustomLayout.
   */
  public final REditText retSign;

  public final RTextView rvSave;

  public final NestedScrollView svInfo;

  /**
   * Parameters come in field-name order, not layout order. Fifteen of them share the type
   * CustomLayout, so passing two of them in swapped positions would still compile, and each caller
   * has to match names carefully.
   */
  public ActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomLayout clAddress, CustomLayout clFenzu, CustomLayout clMemberType,
      CustomLayout clMemberZhiwu, CustomLayout clMembers, CustomLayout clMinzu,
      CustomLayout clName, CustomLayout clPersonalAvatar, CustomLayout clPhone,
      CustomLayout clPoliticsStatus, CustomLayout clPosition, CustomLayout clSex,
      CustomLayout clSpecialCommittee, CustomLayout clSpecialCommitteeZhiwu,
      CustomLayout clWeiyuanhao, LinearLayout llSave, REditText retSign, RTextView rvSave,
      NestedScrollView svInfo) {
    // _localFieldCount goes straight to ViewDataBinding; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddress = clAddress;
    this.clFenzu = clFenzu;
    this.clMemberType = clMemberType;
    this.clMemberZhiwu = clMemberZhiwu;
    this.clMembers = clMembers;
    this.clMinzu = clMinzu;
    this.clName = clName;
    this.clPersonalAvatar = clPersonalAvatar;
    this.clPhone = clPhone;
    this.clPoliticsStatus = clPoliticsStatus;
    this.clPosition = clPosition;
    this.clSex = clSex;
    this.clSpecialCommittee = clSpecialCommittee;
    this.clSpecialCommitteeZhiwu = clSpecialCommitteeZhiwu;
    this.clWeiyuanhao = clWeiyuanhao;
    this.llSave = llSave;
    this.retSign = retSign;
    this.rvSave = rvSave;
    this.svInfo = svInfo;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PersonVM viewModel);

  @Nullable
  public PersonVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), the same one the other non-deprecated
    // overloads use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_personal under root, attaching only when attachToRoot is true, and returns
    // the binding created for it.
    return ViewDataBinding.<ActivityPersonalBinding>inflateInternal(inflater, R.layout.activity_personal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and its layout params are not resolved
    // against a parent.
    return ViewDataBinding.<ActivityPersonalBinding>inflateInternal(inflater, R.layout.activity_personal, null, false, component);
  }

  /**
   * Uses the default component, as the non-deprecated inflate overloads do.
   */
  public static ActivityPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from activity_personal; the cast assumes the binding found
    // for that layout is this type.
    return (ActivityPersonalBinding)bind(component, view, R.layout.activity_personal);
  }
}
