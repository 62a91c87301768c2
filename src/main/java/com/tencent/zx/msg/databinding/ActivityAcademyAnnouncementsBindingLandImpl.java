/*
 * Binds the announcements layout for this class's resource set: it puts six views into typed
 * fields and connects AcademyAnnouncementsVM commands to them. Construction maps the views, strips
 * their binding tags and marks everything dirty, which schedules the first pass. setViewModel
 * records the model, raises bit 0x1 and schedules a rebind. executeBindings takes and clears the
 * dirty bits under the lock, reads three commands from the model and applies them. The
 * RLinearLayout gets the search click command, and the SmartRefreshLayout gets the refresh and
 * load-more pair.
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

public class ActivityAcademyAnnouncementsBindingLandImpl extends ActivityAcademyAnnouncementsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views at slots 3, 4 and 5 are looked up by these IDs. Slots 0, 1 and 2 are the views the
    // layout marks for binding, and their types show up in the casts below.
    sViewsWithIds.put(R.id.sv_search, 3);
    sViewsWithIds.put(R.id.fl_search_content, 4);
    sViewsWithIds.put(R.id.rv_academy, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.ruffian.library.widget.RLinearLayout mboundView1;

  public ActivityAcademyAnnouncementsBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of six; the index used for each view must match both the ID table
    // and the constructor's casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityAcademyAnnouncementsBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are registered (count 0), so only explicit setViewModel or
    // invalidateAll calls cause a rebind.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (com.tencent.zx.base.view.SearchView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tag the layout put on this view for binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.ruffian.library.widget.RLinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.srlList.setTag(null);
    setRootTag(root);
    // Sets the invalidate-all bit so the adapters run once, even with no model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 replaces whatever bits were there, and it lies inside the 0x3 mask that
        // executeBindings tests, so a full rebind follows.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flags mean work is pending; before the constructor's invalidateAll call the
        // field is all ones, which also counts.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // This binding has only the viewModel variable; other IDs return false and leave it unchanged.
    // A value that is not an AcademyAnnouncementsVM fails the cast.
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
        // ORs in the model bit, so an invalidate-all bit set earlier and not yet processed is
        // kept.
        mDirtyFlags |= 0x1L;
    }
    // Listeners on this binding hear about the new model before the rebind is scheduled.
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
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset happen in one locked step; a model change arriving mid-pass raises a
      // new bit and triggers another pass instead of being dropped.
      mDirtyFlags = 0;
    }
    com.tencent.zx.msg.mvvm.viewmodel.AcademyAnnouncementsVM viewModel = mViewModel;
    com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
    com.tencent.zx.base.binding.command.BindingCommand viewModelToSearch = null;
    com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // If the model is null, all three commands stay null and are passed on anyway,
                // which replaces any commands the views had before.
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

        // Both adapters run whenever bit 0x1 or 0x2 is set. For example, setViewModel after
        // construction gives flags 0x3, and 0x3 & 0x3 = 0x3, so they run.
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
