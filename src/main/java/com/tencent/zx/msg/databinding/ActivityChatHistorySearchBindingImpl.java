/*
 * Binds the chat-history search screen to a ChatHistorySearchVM so that taps on two text views run
 * commands held by the view model. The public constructor gathers the layout's views into a
 * 13-slot array and hands the slots to the superclass fields. It then marks the binding dirty and
 * schedules a rebind. setViewModel stores the model, sets bit 0x1 and schedules another rebind.
 * executeBindings takes and clears the dirty bits under the object lock and, when bit 0x1 or 0x2
 * was set, passes the model's toDataSearch and toPicAndVideoSearch commands to
 * ViewAdapter.onClickCommand for tvDate and tvPic.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityChatHistorySearchBindingImpl extends ActivityChatHistorySearchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to array slots for views that carry no binding expression. Slots 1 and 2
        // (tvPic and tvDate) are absent because those views hold bindings and are found through
        // their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.in_data, 3);
        sViewsWithIds.put(R.id.ret_search, 4);
        sViewsWithIds.put(R.id.searchview, 5);
        sViewsWithIds.put(R.id.recycler_view_result, 6);
        sViewsWithIds.put(R.id.ll_content, 7);
        sViewsWithIds.put(R.id.tv_search_hint, 8);
        sViewsWithIds.put(R.id.tv_file, 9);
        sViewsWithIds.put(R.id.view_split_1, 10);
        sViewsWithIds.put(R.id.view_split_2, 11);
        sViewsWithIds.put(R.id.tv_member, 12);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActivityChatHistorySearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the array size: the root LinearLayout in slot 0 plus the views in slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityChatHistorySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.tencent.qcloud.tim.uikit.modules.search.view.PageRecycleView) bindings[6]
            , (com.ruffian.library.widget.REditText) bindings[4]
            , (com.tencent.zx.base.view.SearchView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (com.ruffian.library.widget.RTextView) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the layout put on the root and on the two bound text views, once
        // mapBindings has used them to find those views.
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvPic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so this bit
                // alone forces both click commands to be rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidate or setViewModel call until executeBindings resets the
            // flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id leaves the binding unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.ChatHistorySearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.ChatHistorySearchVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model dirty even when the value is null. In that case executeBindings
            // passes null commands to both click adapters.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is tracked and field changes never request
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setViewModel that runs during
            // binding sets a fresh bit and triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.msg.mvvm.viewmodel.ChatHistorySearchVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToDataSearch = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelToPicAndVideoSearch = null;
        // Example: after setViewModel alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1 is nonzero, so
        // both commands are read again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelToPicAndVideoSearch = viewModel.toPicAndVideoSearch;
                viewModelToDataSearch = viewModel.toDataSearch;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvDate, viewModelToDataSearch, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvPic, viewModelToPicAndVideoSearch, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
