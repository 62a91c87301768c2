/*
 * Binds the address-list layout to an AddressListForBookVM and drives the click command of
 * rtvAddAddress. setViewModel stores the view model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later snapshots and clears mDirtyFlags under the lock, reads
 * viewModel.addAddress and gives it to ViewAdapter.onClickCommand. invalidateAll uses bit 0x2 to
 * force the same pass.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.binding.viewadapter.view.ViewAdapter;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.viewmodel.AddressListForBookVM;

import androidx.databinding.DataBindingComponent;

public class ActivityAddressListForBookBindingImpl extends ActivityAddressListForBookBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 (rtvAddAddress) has no id entry here; it is found through the binding tag data
        // binding puts on views that carry expressions, which is why the constructor clears that
        // tag.
        sViewsWithIds.put(R.id.rv_address_list, 2);
        sViewsWithIds.put(R.id.rtv_add_to_E_shelf, 3);
        sViewsWithIds.put(R.id.rtv_commit, 4);
    }
    // views
    private final LinearLayout mboundView0;

    public ActivityAddressListForBookBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAddressListForBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RTextView) bindings[1]
            , (RTextView) bindings[3]
            , (RTextView) bindings[4]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rtvAddAddress.setTag(null);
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
            setViewModel((AddressListForBookVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AddressListForBookVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records that the view model changed.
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
            // Copying and zeroing the flags in one synchronized block means a setViewModel
            // arriving mid-pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand addAddressViewModelAddAddress = null;
        AddressListForBookVM viewModel = mViewModel;

        // The mask 0x3 covers both bits. After construction and a setViewModel the flags are
        // 0x2|0x1 = 0x3, so the command is read. A pass with no bit set skips it.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model the command stays null, and null is what reaches
                // onClickCommand.
                if (viewModel != null) {
                    // read viewModel.addAddress
                    addAddressViewModelAddAddress = viewModel.addAddress;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.rtvAddAddress, addAddressViewModelAddAddress, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
