/*
 * Turns the inflated announcements layout into typed fields and wires the view model's commands to
 * them. The constructor collects six views with mapBindings, clears their binding tags and sets
 * the invalidate-all bit, which schedules a first pass. setViewModel stores the model, sets its
 * bit and asks for another rebind. executeBindings then reads and clears the bits under the lock,
 * takes the search, refresh and load-more commands from the model, and hands them to the click and
 * refresh adapters. viewModel is the only variable, and no observable fields are watched.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityAcademyAnnouncementsBindingImpl extends ActivityAcademyAnnouncementsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 5 are found by view ID. Slots 0 to 2 hold the views the layout marks for binding:
    // the root LinearLayout, the RLinearLayout and the SmartRefreshLayout.
    sViewsWithIds.put(R.id.sv_search, 3);
    sViewsWithIds.put(R.id.fl_search_content, 4);
    sViewsWithIds.put(R.id.rv_academy, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.ruffian.library.widget.RLinearLayout mboundView1;

  public ActivityAcademyAnnouncementsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The six slots are indexed 0 to 5, and the casts in the private constructor must use the same
    // index order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityAcademyAnnouncementsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is zero because nothing observable is watched, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (com.tencent.zx.base.view.SearchView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the tag the layout used to mark this view for binding, now that the view is held in
    // a field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.ruffian.library.widget.RLinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.srlList.setTag(null);
    setRootTag(root);
    // This guarantees one pass of executeBindings even if a view model is never set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The bits are assigned, not ORed, to 0x2, the invalidate-all bit. That bit falls inside
        // the 0x3 mask in executeBindings, so every binding is redone.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit still set means a pass is due, including the all-ones start value before the
        // constructor calls invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel ID is accepted; any other ID returns false so the caller knows the value
    // was not taken. A value of the wrong type throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.tencent.zx.msg.mvvm.viewmodel.AcademyAnnouncementsVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.tencent.zx.msg.mvvm.viewmodel.AcademyAnnouncementsVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x1 marks the model as changed. It is ORed in so that a pending invalidate-all bit
        // survives.
        mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that the viewModel property changed, before the views are
    // rebound.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared together under the lock, so a setViewModel that races this
      // pass sets a fresh bit and triggers a new pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.tencent.zx.msg.mvvm.viewmodel.AcademyAnnouncementsVM viewModel = mViewModel;
    com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
    com.tencent.zx.base.binding.command.BindingCommand viewModelToSearch = null;
    com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three commands stay null and are still handed on, so the
                // adapters get null rather than the earlier commands.
                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.toSearch
                    viewModelToSearch = viewModel.toSearch;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // For example, just after construction the flags are 0x2; 0x2 & 0x3 is nonzero, so both
        // adapters run, and hasPendingBindings is false until the next set.
        com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelToSearch, false);
        com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
