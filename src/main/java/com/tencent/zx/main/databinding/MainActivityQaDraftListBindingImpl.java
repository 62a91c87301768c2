/*
 * Connects the QA draft list layout to its view model. The constructor maps six view slots, hands
 * five of them to MainActivityQaDraftListBinding and invalidates everything. setViewModel stores
 * the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the lock, then pushes the model's refresh and load-more commands onto the
 * refresh layout through ViewAdapter.onRefreshCommand. No observable field is tracked, so the
 * commands are reread only when the model reference is set or everything is invalidated.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.QADraftListVM;

import androidx.databinding.DataBindingComponent;

public class MainActivityQaDraftListBindingImpl extends MainActivityQaDraftListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is not in this table: the refresh layout is found by its binding tag instead,
        // which is why that tag is cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.cb_select_all, 4);
        sViewsWithIds.put(R.id.rtv_delete, 5);
    }
    // views
    private final LinearLayout mboundView0;

    public MainActivityQaDraftListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainActivityQaDraftListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, e.g. cbSelectAll receives slot 4 and
        // refreshLayout receives slot 1.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (LinearLayout) bindings[3]
            , (SmartRefreshLayout) bindings[1]
            , (RTextView) bindings[5]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the tag that mapBindings used to locate this view.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the all-ones start value with the
                // invalidate-all bit.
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
        // Only the viewModel id is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if variable is not a QADraftListVM; null passes
            // and clears the model.
            setViewModel((QADraftListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(QADraftListVM ViewModel) {
        this.mViewModel = ViewModel;
        // Setting the bit under the same lock that executeBindings uses keeps a concurrent pass
        // from dropping it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @java.lang.Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one synchronized block means any flag set after this point is
            // left for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The QADraftListVM is read as BaseRefreshViewModel, whose two command fields are all that
        // this layout uses.
        BaseRefreshViewModel viewModel = mViewModel;
        BindingCommand currentViewModelOnLoadMoreCommand = null;
        BindingCommand currentViewModelOnRefreshCommand = null;

        // Mask 0x3 covers both bits, so setViewModel (0x1) and invalidateAll (0x2) each force a
        // reread; e.g. flags 0x2 & 0x3 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no model, both commands stay null and those nulls are passed on to the
                // adapter.
                if (viewModel != null) {
                    currentViewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    currentViewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for the same mask, so the refresh layout always receives the pair that was just
            // read.
            ViewAdapter.onRefreshCommand(this.refreshLayout, currentViewModelOnRefreshCommand, currentViewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
