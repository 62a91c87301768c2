/*
 * A concrete FragmentMeBinding that maps a 25-slot view tree, the only one shown that fills every
 * handle including tv. After mapBindings finds the views, the constructor hands them to the
 * superclass, clears their binding tags and calls invalidateAll to request a first pass.
 * setViewModel records a new MeVM by setting bit 0 of mDirtyFlags, and invalidateAll resets the
 * flags to bit 1. Each pass of executeBindings then reads MeVM's onAboutClick and
 * onPersonInfoClick commands and gives them to ViewAdapter for the about and personal-info
 * layouts.
 */
package com.tencent.zx.me.databinding;

import android.view.View;

import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.binding.viewadapter.view.ViewAdapter;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingComponent;

public class FragmentMeBindingImpl extends FragmentMeBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Id-to-slot table. R.id.tv_ takes slot 5, so each later id sits one slot higher than in the
   * 24-slot variants: iv_customer is at 7 and tv_phone is at 24.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ll_navi_layout, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_, 5);
    sViewsWithIds.put(R.id.tv_service_phone, 6);
    sViewsWithIds.put(R.id.iv_customer, 7);
    sViewsWithIds.put(R.id.iv_head_icon, 8);
    sViewsWithIds.put(R.id.tv_name, 9);
    sViewsWithIds.put(R.id.tv_belong, 10);
    sViewsWithIds.put(R.id.tv_tag, 11);
    sViewsWithIds.put(R.id.my_account_layout, 12);
    sViewsWithIds.put(R.id.cl_my_collect_layout, 13);
    sViewsWithIds.put(R.id.cl_my_study, 14);
    sViewsWithIds.put(R.id.ll_go_date, 15);
    sViewsWithIds.put(R.id.ll_go_history, 16);
    sViewsWithIds.put(R.id.ll_help_feedback_layout, 17);
    sViewsWithIds.put(R.id.system_setting_layout, 18);
    sViewsWithIds.put(R.id.tv_read, 19);
    sViewsWithIds.put(R.id.rv_update_hint, 20);
    sViewsWithIds.put(R.id.ll_user_agreement, 21);
    sViewsWithIds.put(R.id.tv_xy, 22);
    sViewsWithIds.put(R.id.tv_js, 23);
    sViewsWithIds.put(R.id.tv_phone, 24);
  }
  // views
  private final androidx.core.widget.NestedScrollView mboundView0;

  public FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 25 covers the root at slot 0, the two bound layouts at slots 1 and 2, and the 22
    // id entries at slots 3 through 24.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass field order, not slot order. For example, tv receives slot 5
    // and tvBelong receives slot 10.
    super(bindingComponent, root, 0
      , (com.tencent.zx.base.view.CustomLayout) bindings[13]
      , (com.tencent.zx.base.view.CustomLayout) bindings[14]
      , (android.widget.ImageView) bindings[7]
      , (com.ruffian.library.widget.RImageView) bindings[8]
      , (android.widget.LinearLayout) bindings[2]
      , (com.tencent.zx.base.view.CustomLayout) bindings[15]
      , (com.tencent.zx.base.view.CustomLayout) bindings[16]
      , (com.tencent.zx.base.view.CustomLayout) bindings[17]
      , (com.ruffian.library.widget.RLinearLayout) bindings[1]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[21]
      , (com.tencent.zx.base.view.CustomLayout) bindings[12]
      , (com.ruffian.library.widget.RView) bindings[20]
      , (com.tencent.zx.base.view.CustomLayout) bindings[18]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[6]
      , (com.ruffian.library.widget.RTextView) bindings[11]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[22]
      );
    // These three views carry binding tags rather than table ids. The tags are cleared once the
    // views are stored.
    this.llAboutLayout.setTag(null);
    this.llMeInfo.setTag(null);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first binding pass, so the click commands are applied even before any view
    // model arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets exactly 0x2. Any earlier bits, including an unconsumed bit 0, are replaced, but
        // since either bit triggers a full rebind nothing is skipped.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true while any bit waits for executeBindings to consume it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
        // A variable id other than viewModel leaves state untouched and reports false to the
        // caller.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.me.mvvm.viewmodel.MeVM) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setViewModel(com.tencent.zx.me.mvvm.viewmodel.MeVM ViewModel) {
    // The field is written before the flag is set, so a pass that observes bit 0 also sees this
    // model.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of this binding, then schedules a rebind.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This binding observes no fields, so field change callbacks never cause a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the flags and zeroing them in one locked step means each change is handled by
      // exactly one pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the model once, so a null model yields null for both commands rather than a partial
    // read.
    com.tencent.zx.me.mvvm.viewmodel.MeVM viewModel = mViewModel;
    BindingCommand viewModelOnPersonInfoClickAndroidxDatabindingViewAdapterViewViewAdapterOnClickCommand = null;
    BindingCommand viewModelOnAboutClickAndroidxDatabindingViewAdapterViewViewAdapterOnClickCommand = null;
    // Example: on a fresh binding that has just received a model, the flags are 0x2 | 0x1 = 0x3,
    // so the block runs and both commands are wired.
    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
            // read viewModel.onPersonInfoClick
            viewModelOnPersonInfoClickAndroidxDatabindingViewAdapterViewViewAdapterOnClickCommand = viewModel.onPersonInfoClick;
            // read viewModel.onAboutClick
            viewModelOnAboutClickAndroidxDatabindingViewAdapterViewViewAdapterOnClickCommand = viewModel.onAboutClick;
        }

        // read ViewAdapter.onClickCommand(llAboutLayout, viewModel.onAboutClick)
        ViewAdapter.onClickCommand(this.llAboutLayout, viewModelOnAboutClickAndroidxDatabindingViewAdapterViewViewAdapterOnClickCommand, false);
        // read ViewAdapter.onClickCommand(llMeInfo, viewModel.onPersonInfoClick)
        ViewAdapter.onClickCommand(this.llMeInfo, viewModelOnPersonInfoClickAndroidxDatabindingViewAdapterViewViewAdapterOnClickCommand, false);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
