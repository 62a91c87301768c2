/*
 * Binds the reading-guide screen to a ReadingGuideVM. The model's toSearch command becomes the
 * click handler of the RLinearLayout search bar, and its refresh and load-more commands drive the
 * SmartRefreshLayout. setViewModel marks dirty bit 0x1 and requests a rebind, and invalidateAll
 * marks bit 0x2. executeBindings takes and clears those bits under the lock, reads the three
 * commands, and applies them through the view and smart-refresh ViewAdapters.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityReadingGuideBindingImpl extends ActivityReadingGuideBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the three views without binding expressions are looked up by id. Slots 0 to 2, the
        // root, the search bar and the refresh layout, come from their layout tags, giving 6 slots
        // in all.
        sViewsWithIds.put(R.id.sv_search, 3);
        sViewsWithIds.put(R.id.fl_search_content, 4);
        sViewsWithIds.put(R.id.rv_reading_guide, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Search bar container whose click runs the model's toSearch command; being private, it is
     * reached only from this class.
     */
    private final com.ruffian.library.widget.RLinearLayout mboundView1;

    public ActivityReadingGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityReadingGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.tencent.zx.base.view.SearchView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ruffian.library.widget.RLinearLayout) bindings[1];
        // The mapping tags are no longer needed once the views are held in fields, so they are
        // cleared.
        this.mboundView1.setTag(null);
        this.srlList.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind runs later, so several setter calls made before it collapse into one
        // executeBindings pass.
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
            mDirtyFlags = 0;
        }
        // viewModel
        com.tencent.zx.msg.mvvm.viewmodel.ReadingGuideVM viewModel = mViewModel;
        // viewModel.toSearch
        com.tencent.zx.base.binding.command.BindingCommand viewModelToSearch = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onLoadMoreCommand
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        // viewModel.onRefreshCommand
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnRefreshCommand = null;

        // Reading and applying sit in two blocks with the same 0x3 mask. If the model is null, the
        // commands stay null and the adapters receive nulls.
        if ((dirtyFlags & 0x3L) != 0) {



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.toSearch
                    viewModelToSearch = viewModel.toSearch;
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a fresh binding holds 0x2, setViewModel makes it 0x3, and 0x3 & 0x3 is 3,
            // so the search click, refresh and load-more commands are all applied. A later pass
            // with flags 0 changes nothing.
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
