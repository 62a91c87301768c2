/*
 * Concrete binding for academy_after_reading that sets the view model's toSearch command as the
 * click handler of the inner RLinearLayout. A 64-bit dirty mask records what changed: setViewModel
 * ORs in 0x1 and invalidateAll resets it to 0x2, and both request a rebind. executeBindings later
 * snapshots and clears the mask under the object lock, then re-applies the click command when
 * either bit is set.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.AfterReadingVM;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.binding.viewadapter.view.ViewAdapter;

import androidx.databinding.DataBindingComponent;

public class AcademyAfterReadingBindingImpl extends AcademyAfterReadingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are slots in the bindings array; slots 0 and 1 hold the root
    // LinearLayout and the RLinearLayout, which have no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.st_tab, 2);
    sViewsWithIds.put(R.id.viewpager, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final RLinearLayout mboundView1;

  public AcademyAfterReadingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and returns an array of 4 views indexed as described for
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AcademyAfterReadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RLinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Leaves the mask at 0x2, so the first executeBindings applies the click command even before
    // any view model is set; the command is null in that case.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 is replaced; 0x2 alone still passes the 0x3 test
      // in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((AfterReadingVM) variable);
    }
    else {
      // Any other variable id is ignored and reported as not set; this binding handles only
      // BR.viewModel.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AfterReadingVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    AfterReadingVM viewModel = mViewModel;
    // viewModel.toSearch
    BindingCommand viewModelToSearch = null;


    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModelToSearch = viewModel.toSearch;
    }
    // Example: after construction the mask is 0x2, and setViewModel makes it 0x3; 0x3 & 0x3 is
    // nonzero, so the click command is bound, and the mask was already reset to 0 above.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewAdapter.onClickCommand(this.mboundView1, viewModelToSearch, false);
    }
  }
  //dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
