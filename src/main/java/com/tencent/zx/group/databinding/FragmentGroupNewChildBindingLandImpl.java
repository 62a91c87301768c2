/*
 * Binds a ReadingGroupNewVM to the views of its layout through a bit set kept in mDirtyFlags.
 * Replacing the model sets 0x2, invalidating sets 0x4, and a notification from the model's newType
 * field sets 0x1. Each of these is later consumed by executeBindings, which snapshots and clears
 * the bits under the instance lock. The model's commands are wired to two RLinearLayouts, the
 * refresh layout and two text views only on replacement or invalidation. The visibility of
 * mboundView4 is recomputed from newType for any bit.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class FragmentGroupNewChildBindingLandImpl extends FragmentGroupNewChildBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 6 to 12 of the 13-entry bindings array by view id. The ImageView is in slot 7
     * and the RTextView in slot 8; slots 0 to 5 are resolved from view tags by mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 6);
        sViewsWithIds.put(R.id.iv_list_type, 7);
        sViewsWithIds.put(R.id.rtv_status, 8);
        sViewsWithIds.put(R.id.ll_group_look, 9);
        sViewsWithIds.put(R.id.tv_book_notice, 10);
        sViewsWithIds.put(R.id.fl_search_content, 11);
        sViewsWithIds.put(R.id.rv_list, 12);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 carries the search click command; mboundView4 carries the video-and-audio
     * command and is shown or hidden by newType.
     */
    private final com.ruffian.library.widget.RLinearLayout mboundView1;
    private final com.ruffian.library.widget.RLinearLayout mboundView4;

    /** Marks the view model's newType as dirty when it changes. */
    private boolean onChangeViewModelNewType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNewType, int fieldId) {
        // Accepts only a whole-field notification (BR._all), setting 0x1 and returning true. Any
        // other field id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A single mapBindings walk over root fills the 13 slots, and the private constructor casts
     * them.
     */
    public FragmentGroupNewChildBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentGroupNewChildBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot (index 0) is reserved for newType. The view arguments follow
        // the superclass parameter order, so for example the ImageView is taken from slot 7 and
        // the RTextView from slot 8.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.tencent.zx.base.view.SearchView) bindings[6]
            , (com.tencent.zx.base.view.MarqueeTextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used to find these views are cleared once each view is held in a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ruffian.library.widget.RLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.ruffian.library.widget.RLinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvToGroupBrower.setTag(null);
        this.tvToSeeMore.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value with 0x4 and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used by executeBindings, so commands and visibility
                // are all reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel; any other id returns false. A value that is not a
        // ReadingGroupNewVM throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x2 so the next pass reads the new model's commands and re-registers the
            // newType listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, holding newType, is ever registered, so every other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a bit set mid-pass is kept for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelNewType = null;
        boolean newTypeIsOne = false;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToGroupBrower = null;
        int newTypeVisibility = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNewType1 = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToGroupNoticeList = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToVideoAndAudio = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToSearch = null;
        com.tencent.zx.group.mvvm.viewmodel.ReadingGroupNewVM viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // Reads the commands only under 0x2 or 0x4 with a non-null model. After a
                // newType-only change (0x1), the click and refresh handlers are not rebound. A
                // null model leaves all six commands null for the adapters.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelToSearch = viewModel.toSearch;
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    viewModelToGroupBrower = viewModel.toGroupBrower;
                    viewModelToVideoAndAudio = viewModel.toVideoAndAudio;
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    viewModelToGroupNoticeList = viewModel.toGroupNoticeList;
                }


                if (viewModel != null) {
                    // read viewModel.newType
                    viewModelNewType1 = viewModel.newType;
                }
            // Moves the slot-0 listener to the current newType field, or clears it when there is
            // none, so set calls on that field come back through onFieldChange.
            updateRegistration(0, viewModelNewType1);


                if (viewModelNewType1 != null) {
                    // read viewModel.newType.get()
                    viewModelNewType = viewModelNewType1.get();
                }
        if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel.newType.get() == 1
                newTypeIsOne = ((ViewDataBinding.safeUnbox(viewModelNewType)) == (1));
            if((dirtyFlags & 0x7L) != 0) {
                if(newTypeIsOne) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.newType.get() == 1 ? View.VISIBLE : View.GONE
                newTypeVisibility = ((newTypeIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        }
        // Matches 0x2 or 0x4, mirroring the condition under which the commands were read.
        if ((dirtyFlags & 0x6L) != 0) {

            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelToSearch, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelToVideoAndAudio, false);
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvToGroupBrower, viewModelToGroupBrower, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvToSeeMore, viewModelToGroupNoticeList, false);
        }
        // Mask 0x7 includes the newType bit, so visibility is refreshed even when the commands are
        // not.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView4.setVisibility(newTypeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
