/*
 * Binds a question-and-answer detail layout to a QAWindowDetailVM, so that the pull-to-refresh
 * layout runs the view model's refresh and load-more commands. The constructor maps fourteen view
 * slots, passes them to the superclass and calls invalidateAll, which schedules the first pass.
 * setViewModel stores the model and sets dirty bit 0. executeBindings takes and clears the dirty
 * bits under the lock and, when either bit is set, hands both commands to the smart-refresh
 * adapter. Nothing inside the model is observed, so its commands are read again only after
 * setViewModel or invalidateAll.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.main.BR;

import androidx.databinding.DataBindingComponent;

public class MainActivityQaWindowDetailOldBindingImpl extends MainActivityQaWindowDetailOldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots for mapBindings. Slots 0 and 1 are not listed because the root and
     * srlList are found by their tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number must agree with the cast at the same index in the private constructor.
        // For example, slot 5 is cast to ImageView, so moving it on one side only throws
        // ClassCastException.
        sViewsWithIds.put(com.tencent.zx.main.R.id.appbar_layout, 2);
        sViewsWithIds.put(com.tencent.zx.main.R.id.tv_title, 3);
        sViewsWithIds.put(com.tencent.zx.main.R.id.ll_more, 4);
        sViewsWithIds.put(com.tencent.zx.main.R.id.iv_status, 5);
        sViewsWithIds.put(com.tencent.zx.main.R.id.tv_more, 6);
        sViewsWithIds.put(com.tencent.zx.main.R.id.ll_user_info, 7);
        sViewsWithIds.put(com.tencent.zx.main.R.id.riv_head, 8);
        sViewsWithIds.put(com.tencent.zx.main.R.id.tv_name, 9);
        sViewsWithIds.put(com.tencent.zx.main.R.id.tv_date, 10);
        sViewsWithIds.put(com.tencent.zx.main.R.id.tv_answer_num, 11);
        sViewsWithIds.put(com.tencent.zx.main.R.id.rv_list, 12);
        sViewsWithIds.put(com.tencent.zx.main.R.id.rtv_add_answer, 13);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public MainActivityQaWindowDetailOldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the length of the bindings array, covering slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MainActivityQaWindowDetailOldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. The view arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ruffian.library.widget.RImageView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.srlList.setTag(null);
        setRootTag(root);
        // Runs one pass even before a view model is set, so the adapter first receives null
        // commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 1 alone already passes the 0x3 mask and a
                // pending bit 0 need not be kept.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.QAWindowDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.tencent.zx.main.mvvm.viewmodel.QAWindowDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending bit 1 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and clearing under one lock means a setViewModel that races this call sets
            // its bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.tencent.zx.main.mvvm.viewmodel.QAWindowDetailVM viewModel = mViewModel;
        // viewModel.onLoadMoreCommand
        BindingCommand viewModelOnLoadMoreCommand = null;
        // viewModel.onRefreshCommand
        BindingCommand viewModelOnRefreshCommand = null;

        // Both 0x1 after setViewModel and 0x2 after invalidateAll pass the 0x3 mask. Only a value
        // of 0 skips the work.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both commands stay null and are passed on as null.
                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both commands go to the adapter in one call, so any rebind sets refresh and
            // load-more together.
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
