/*
 * Concrete binding for the search screen that connects the view model's refresh and load-more
 * commands to the SmartRefreshLayout. setViewModel sets bit 0x1 of the dirty mask and
 * invalidateAll sets it to 0x2, and each then requests a rebind. executeBindings takes and clears
 * the mask under the lock and, if either bit is set, hands both commands to the smartrefresh
 * ViewAdapter in one call.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.AfterReadingListVM;

import androidx.databinding.DataBindingComponent;

public class AcademyAfterReadingSearchBindingImpl extends AcademyAfterReadingSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // srlList has no entry here; it and the root LinearLayout take slots 1 and 0 and are found by
    // tag instead of id.
    sViewsWithIds.put(R.id.sv_search, 2);
    sViewsWithIds.put(R.id.rv_reading_guide, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public AcademyAfterReadingSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AcademyAfterReadingSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        , (com.tencent.zx.base.view.SearchView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the srlList tag once it has been mapped, as is done for the root above.
    this.srlList.setTag(null);
    setRootTag(root);
    // Starts with the mask at 0x2, so the refresh handlers are installed on the first pass, with
    // null commands if no view model has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      setViewModel((AfterReadingListVM) variable);
    }
    else {
      // Other variable ids return false, so callers can tell the variable was not applied.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AfterReadingListVM ViewModel) {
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
    // viewModel.onRefreshCommand
    com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
    // viewModel
    com.tencent.zx.academy.mvvm.viewmodel.AfterReadingListVM viewModel = mViewModel;
    // viewModel.onLoadMoreCommand
    com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;


    // Read on every pass regardless of the mask; only the adapter call below is gated.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModelOnRefreshCommand = viewModel.onRefreshCommand;
      viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both commands go in one call; with a null view model each is null. Example: the mask 0x1
      // after setViewModel gives 0x1 & 0x3 = 0x1, so the call runs.
      com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
    }
  }
  //dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
