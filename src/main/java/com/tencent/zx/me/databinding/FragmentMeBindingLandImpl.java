/*
 * A concrete FragmentMeBinding that maps 24 view slots and wires two click commands from MeVM. Its
 * id table and constructor arguments match the 2300x1590 variant slot for slot, including a null
 * tv handle. The binding state is a single mDirtyFlags long guarded by the object lock. Bit 0
 * marks a new view model and bit 1 marks a full invalidation. executeBindings clears that state
 * and, when either bit was set, binds onAboutClick to llAboutLayout and onPersonInfoClick to
 * llMeInfo through ViewAdapter.
 */
package com.tencent.zx.me.databinding;

import android.view.View;

import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.binding.viewadapter.view.ViewAdapter;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingComponent;

public class FragmentMeBindingLandImpl extends FragmentMeBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Slots 3 through 23 come from this table. There is no entry for R.id.tv_, so no view fills the
   * tv handle.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ll_navi_layout, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.iv_customer, 5);
    sViewsWithIds.put(R.id.tv_service_phone, 6);
    sViewsWithIds.put(R.id.iv_head_icon, 7);
    sViewsWithIds.put(R.id.tv_name, 8);
    sViewsWithIds.put(R.id.tv_belong, 9);
    sViewsWithIds.put(R.id.tv_tag, 10);
    sViewsWithIds.put(R.id.my_account_layout, 11);
    sViewsWithIds.put(R.id.cl_my_collect_layout, 12);
    sViewsWithIds.put(R.id.cl_my_study, 13);
    sViewsWithIds.put(R.id.ll_go_date, 14);
    sViewsWithIds.put(R.id.ll_go_history, 15);
    sViewsWithIds.put(R.id.ll_help_feedback_layout, 16);
    sViewsWithIds.put(R.id.system_setting_layout, 17);
    sViewsWithIds.put(R.id.tv_read, 18);
    sViewsWithIds.put(R.id.rv_update_hint, 19);
    sViewsWithIds.put(R.id.ll_user_agreement, 20);
    sViewsWithIds.put(R.id.tv_xy, 21);
    sViewsWithIds.put(R.id.tv_js, 22);
    sViewsWithIds.put(R.id.tv_phone, 23);
  }
  // views
  private final androidx.core.widget.NestedScrollView mboundView0;

  public FragmentMeBindingLandImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 24-element array, one slot per root, tagged layout or listed id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private FragmentMeBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The super constructor assigns the fields in declaration order. Slot 1 goes to llMeInfo, slot
    // 2 to llAboutLayout, and null to tv.
    super(bindingComponent, root, 0
      , (com.tencent.zx.base.view.CustomLayout) bindings[12]
      , (com.tencent.zx.base.view.CustomLayout) bindings[13]
      , (android.widget.ImageView) bindings[5]
      , (com.ruffian.library.widget.RImageView) bindings[7]
      , (android.widget.LinearLayout) bindings[2]
      , (com.tencent.zx.base.view.CustomLayout) bindings[14]
      , (com.tencent.zx.base.view.CustomLayout) bindings[15]
      , (com.tencent.zx.base.view.CustomLayout) bindings[16]
      , (com.ruffian.library.widget.RLinearLayout) bindings[1]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[20]
      , (com.tencent.zx.base.view.CustomLayout) bindings[11]
      , (com.ruffian.library.widget.RView) bindings[19]
      , (com.tencent.zx.base.view.CustomLayout) bindings[17]
      , null
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[6]
      , (com.ruffian.library.widget.RTextView) bindings[10]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[21]
      );
    this.llAboutLayout.setTag(null);
    this.llMeInfo.setTag(null);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clearing the tags on the root and the two bound layouts leaves them free for other use once
    // the fields hold the views.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view before the first rebind is requested.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full invalidation sets only bit 1, which is enough because executeBindings checks the
        // 0x3 mask as a whole.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads the flags under the same lock that writers use, so a bit set by another thread is
        // seen.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
        // Returns true only for BR.viewModel. The cast throws ClassCastException when the value is
        // not a MeVM, while null passes through.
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
    this.mViewModel = ViewModel;
    synchronized(this) {
        // ORs in bit 0 so that an invalidation bit still pending is kept.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, since no observable fields were registered.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot then reset. A setViewModel call after this point raises a bit for a further pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.tencent.zx.me.mvvm.viewmodel.MeVM viewModel = mViewModel;
    BindingCommand viewModelOnPersonInfoClickAndroidxDatabindingViewAdapterViewViewAdapterOnClickCommand = null;
    BindingCommand viewModelOnAboutClickAndroidxDatabindingViewAdapterViewViewAdapterOnClickCommand = null;
    // Example: flags 0x2 after invalidateAll give 0x2 & 0x3 = 0x2, so both commands are reapplied,
    // possibly as null when mViewModel is null.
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
