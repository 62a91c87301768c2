/*
 * Concrete binding that connects MyAccoutVM's two click commands to the llAlterPwd and rlAlterPin
 * rows. Construction maps eight slots, clears the tags on the root and the two rows, and calls
 * invalidateAll. setViewModel sets dirty bit 0x1 and requests a rebind. executeBindings snapshots
 * and clears the flags under the lock, reads onAlterPinClick and onAlterPwdClick, and passes each
 * to the click adapter. The logout view and the text views get no bindings from this class.
 */
package com.tencent.zx.me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingComponent;

public class ActivityMyAccountBindingImpl extends ActivityMyAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 are found by id; slots 1 and 2 are the two clickable rows that mapBindings
        // finds through their tags.
        sViewsWithIds.put(R.id.tv_me_account, 3);
        sViewsWithIds.put(R.id.tv_account, 4);
        sViewsWithIds.put(R.id.tv_mima, 5);
        sViewsWithIds.put(R.id.tv_pin_code, 6);
        sViewsWithIds.put(R.id.rv_logout, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMyAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow sViewsWithIds, not argument order: rvLogout comes from slot 7, while
        // tvMeAccount and tvAccount come from slots 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the marker tags left on the two rows and the root leaves those tags free for
        // other code.
        this.llAlterPwd.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAlterPin.setTag(null);
        setRootTag(root);
        // Queues the first pass, so both rows get their commands (null ones if no view model is
        // set).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the initial all-ones value; 0x2 still
                // passes the 0x3 mask.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.me.mvvm.viewmodel.MyAccoutVM) variable);
        }
        else {
            // Any id other than the view model's is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.me.mvvm.viewmodel.MyAccoutVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told first, and then the rebind is scheduled rather than run, so repeated
        // sets before the next frame cause one pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps a concurrent setViewModel bit for the
            // next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.me.mvvm.viewmodel.MyAccoutVM viewModel = mViewModel;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnAlterPinClick = null;
        com.tencent.zx.base.binding.command.BindingCommand viewModelOnAlterPwdClick = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model both commands stay null and are still handed to the
                // adapter.
                if (viewModel != null) {
                    // read viewModel.onAlterPinClick
                    viewModelOnAlterPinClick = viewModel.onAlterPinClick;
                    // read viewModel.onAlterPwdClick
                    viewModelOnAlterPwdClick = viewModel.onAlterPwdClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each row receives its own command, and both calls use the same false argument.
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llAlterPwd, viewModelOnAlterPwdClick, false);
            com.tencent.zx.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlAlterPin, viewModelOnAlterPinClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
