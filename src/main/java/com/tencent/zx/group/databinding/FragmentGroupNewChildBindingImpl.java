/*
 * Connects a layout's views to a ReadingGroupNewVM view model by recording dirty bits and applying
 * them later. Three events each set a bit in mDirtyFlags and, except a field change, request a
 * rebind: assigning the view model (0x2), invalidating everything (0x4), and a change notification
 * from the model's observable newType (0x1). executeBindings takes and clears those bits under the
 * instance lock and applies only what they cover. Click and refresh commands are attached to five
 * views when the model is replaced or everything is invalidated. The visibility of mboundView4
 * follows newType whenever any bit is set.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class FragmentGroupNewChildBindingImpl extends FragmentGroupNewChildBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the 13-entry bindings array. Slots 0 to 5 are absent from this
     * map, so mapBindings finds those views by their tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_search, 6);
        sViewsWithIds.put(R.id.rtv_status, 7);
        sViewsWithIds.put(R.id.iv_list_type, 8);
        sViewsWithIds.put(R.id.ll_group_look, 9);
        sViewsWithIds.put(R.id.tv_book_notice, 10);
        sViewsWithIds.put(R.id.fl_search_content, 11);
        sViewsWithIds.put(R.id.rv_list, 12);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views captured from slots 1 and 4. mboundView1 receives the search command; mboundView4
     * receives the video-and-audio command and the newType-driven visibility.
     */
    private final com.ruffian.library.widget.RLinearLayout mboundView1;
    private final com.ruffian.library.widget.RLinearLayout mboundView4;

    /** Marks the view model's newType as dirty when it changes. */
    private boolean onChangeViewModelNewType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNewType, int fieldId) {
        // Only a notification for the whole field (BR._all) sets bit 0x1 and returns true. Any
        // other field id is ignored and returns false, so it marks nothing dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * mapBindings walks root once and fills all 13 slots; the private constructor then casts each
     * slot to its view type.
     */
    public FragmentGroupNewChildBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentGroupNewChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, used for newType.
        // Arguments follow the superclass parameter order, not slot order. For example, the
        // ImageView comes from slot 8 and the SmartRefreshLayout from slot 5.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.tencent.zx.base.view.SearchView) bindings[6]
            , (com.tencent.zx.base.view.MarqueeTextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each view located through its tag has that tag cleared as soon as it is captured.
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
        // Replaces the all-ones initial flags with 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings treats 0x4 like a new view model, so every command and the
                // visibility are reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until a pass clears the flags, and again after any
            // setter, invalidation or newType change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and leaves the binding
        // untouched. A value of the wrong type fails the cast with ClassCastException.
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
            // Bit 0x2 makes the next pass re-read every command and move the newType listener to
            // the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the newType field, is the only observable this binding registers. Any other slot
        // reports no change.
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
            // The flags are copied and cleared together under the lock. A change that arrives
            // during binding therefore sets fresh bits for the next pass instead of being lost.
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



                // Commands are re-read only when the model was replaced or everything was
                // invalidated. A newType change alone (0x1) leaves them and the click handlers
                // untouched. With a null model the commands stay null and are passed to the
                // adapters as null.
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
            // Points the slot-0 listener at the current newType field, or clears it when the model
            // or field is null. Later set calls on that field then reach onFieldChange with slot
            // 0.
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
        // Mask 0x6 matches model replacement (0x2) or invalidate-all (0x4), the same condition
        // under which the commands were read.
        if ((dirtyFlags & 0x6L) != 0) {

            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelToSearch, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelToVideoAndAudio, false);
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvToGroupBrower, viewModelToGroupBrower, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvToSeeMore, viewModelToGroupNoticeList, false);
        }
        // Mask 0x7 also includes 0x1, so a pure newType change still updates the visibility.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView4.setVisibility(newTypeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
