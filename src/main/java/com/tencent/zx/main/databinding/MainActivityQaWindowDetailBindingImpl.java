/*
 * Ties the QA window detail layout to QAWindowDetailVM. Construction maps fifteen slots from the
 * view tree, passes fourteen views to MainActivityQaWindowDetailBinding and invalidates
 * everything. Only the pull-to-refresh behaviour is data-bound: setViewModel flags bit 0x1 and
 * invalidateAll flags 0x2. executeBindings snapshots and clears the flags under the lock, then
 * hands the model's refresh and load-more commands to ViewAdapter.onRefreshCommand for srlList.
 * Other views, such as the title, name and answer count, are never written by this class.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.binding.viewadapter.smartrefresh.ViewAdapter;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.QAWindowDetailVM;

import androidx.databinding.DataBindingComponent;

public class MainActivityQaWindowDetailBindingImpl extends MainActivityQaWindowDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 2 through 14. Slot 0 is the root and slot 1, srlList, is located by
        // tag, so the array given to mapBindings needs 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_more, 4);
        sViewsWithIds.put(R.id.iv_status, 5);
        sViewsWithIds.put(R.id.tv_more, 6);
        sViewsWithIds.put(R.id.ll_user_info, 7);
        sViewsWithIds.put(R.id.riv_head, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_date, 10);
        sViewsWithIds.put(R.id.tv_answer_num, 11);
        sViewsWithIds.put(R.id.rv_list, 12);
        sViewsWithIds.put(R.id.tv_no_comment, 13);
        sViewsWithIds.put(R.id.rtv_add_answer, 14);
    }
    // views
    private final LinearLayout mboundView0;

    public MainActivityQaWindowDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MainActivityQaWindowDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: ivStatus gets slot 5, llMore slot 4,
        // llTop slot 2, and so on down to tvTitle at slot 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (RImageView) bindings[8]
            , (RTextView) bindings[14]
            , (RecyclerView) bindings[12]
            , (SmartRefreshLayout) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Drops the tag that let mapBindings find the refresh layout.
        this.srlList.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with just the invalidate-all bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and true again after any
            // setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel is rejected with false, and nothing changes.
        if (BR.viewModel == variableId) {
            // The cast throws if variable is another type; null is allowed and clears the commands
            // on the next pass.
            setViewModel((QAWindowDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(QAWindowDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's viewModel property before the rebind is requested.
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
            // The snapshot lets a setViewModel that arrives mid-pass set a fresh bit for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseRefreshViewModel viewModel = mViewModel;
        BindingCommand currentViewModelOnLoadMoreCommand = null;
        BindingCommand currentViewModelOnRefreshCommand = null;

        // 0x3 combines both bits; e.g. right after setViewModel on a clean binding the flags are
        // 0x1, and 0x1 & 0x3 is non-zero, so the commands are reread.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves both commands null, and those nulls are passed to the
                // adapter.
                if (viewModel != null) {
                    currentViewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    currentViewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // srlList receives refresh first and load-more second, matching the adapter's
            // parameter order.
            ViewAdapter.onRefreshCommand(this.srlList, currentViewModelOnRefreshCommand, currentViewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
