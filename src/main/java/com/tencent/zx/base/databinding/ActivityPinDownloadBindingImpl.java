/*
 * Concrete binding for the PIN download layout. It maps the root and two id'd views into an array
 * of three, hands the back image and download button to the abstract parent, and stores a
 * PinDownloadVM. A dirty-flag word records whether a rebind is outstanding. invalidateAll sets it
 * and asks for a rebind, and executeBindings clears it without updating any view.
 */
package com.tencent.zx.base.databinding;

import android.view.View;

import com.tencent.zx.base.BR;

import androidx.databinding.DataBindingComponent;

public class ActivityPinDownloadBindingImpl extends com.tencent.zx.base.databinding.ActivityPinDownloadBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so the two ids take slots 1 and 2 and mapBindings is given a size of
        // 3.
        sViewsWithIds.put(com.tencent.zx.base.R.id.iv_back, 1);
        sViewsWithIds.put(com.tencent.zx.base.R.id.btn_down_pin, 2);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityPinDownloadBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPinDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and the binding is attached to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call lands here too, turning the initial all-ones value into
                // 0x2.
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
        // Any id other than viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.base.mvvm.viewmodel.PinDownloadVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.base.mvvm.viewmodel.PinDownloadVM ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at construction, so hasPendingBindings is true from the start.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
