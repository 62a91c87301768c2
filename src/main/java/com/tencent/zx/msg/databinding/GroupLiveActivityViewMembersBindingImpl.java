/*
 * Binds the group live members layout to an audience list view model. The refresh layout gets the
 * view model's refresh and load-more commands, and the view count text shows the current
 * totalViewMembers value. setViewModel sets bit 0x2, a change reported by the observed
 * totalViewMembers LiveData sets bit 0x1 through onFieldChange, and invalidateAll sets 0x4.
 * executeBindings then takes and clears the bits under the lock and updates only the views those
 * bits affect. The LiveData is watched through local field slot 0 and re-registered on each pass,
 * so a replaced instance is followed.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GroupLiveActivityViewMembersBindingImpl extends GroupLiveActivityViewMembersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The member count text and the list get fixed indexes by id. The root, the refresh layout
        // and the view count text (0, 1, 2) are found by binding tag. The member count text is
        // only located here and never written.
        sViewsWithIds.put(R.id.tv_member_count, 3);
        sViewsWithIds.put(R.id.rv_group_member_list, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public GroupLiveActivityViewMembersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4, one for each mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GroupLiveActivityViewMembersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, which executeBindings fills with totalViewMembers.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.srlList.setTag(null);
        this.tvViewCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means a full rebind. Because it replaces rather than ORs, it clears the
                // all-ones start value.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.AudienceListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.msg.mvvm.viewmodel.AudienceListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model without dropping a pending count change or full
            // invalidation.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onChangeViewModelTotalViewMembers(SingleLiveEvent<Integer> ViewModelTotalViewMembers, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1 and returns true, which lets the caller
        // schedule a rebind. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot in use, matching the single registration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalViewMembers((SingleLiveEvent<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTotalViewMembersToString = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        LiveData<java.lang.Integer> viewModelTotalViewMembers = null;
        com.tencent.zx.msg.mvvm.viewmodel.AudienceListVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        java.lang.Integer viewModelTotalViewMembersInt = null;

        // 0x7 matches any of the three bits, so even a pure count change reads the view model's
        // fields again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.totalViewMembers
                    viewModelTotalViewMembers = viewModel.totalViewMembers;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
                // Registering null, when there is no view model, drops any earlier observer.
                // Otherwise the binding observes this LiveData, which delivers changes only while
                // a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelTotalViewMembers);

                // For example, a held value of 12 becomes the text "12" after the conversion
                // below.
                if (viewModelTotalViewMembers != null) {
                    // read viewModel.totalViewMembers.getValue()
                    viewModelTotalViewMembersInt = viewModelTotalViewMembers.getValue();
                }

                // a missing value is shown as 0
                viewModelTotalViewMembersToString = java.lang.String.valueOf(viewModelTotalViewMembersInt != null ? viewModelTotalViewMembersInt.intValue() : 0);
        }
        // 0x6 leaves out the count bit, so a count change alone does not re-install the refresh
        // and load-more commands.
        if ((dirtyFlags & 0x6L) != 0) {
            com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshCommand(this.srlList, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs on any dirty bit, so the text is refreshed on a new view model and on a
            // full rebind as well as on a count change.
            TextViewBindingAdapter.setText(this.tvViewCount, viewModelTotalViewMembersToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalViewMembers
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
