/*
 * Concrete binding for activity_chat_bg with a LinearLayout root. The public constructor collects
 * the three CustomLayout views through a single mapBindings pass and passes them to the parent. A
 * synchronized dirty-flag long links invalidateAll, which sets it and requests a rebind, with
 * executeBindings, which zeroes it, and hasPendingBindings, which tests it. setVariable routes
 * only BR.viewModel to setViewModel, and setViewModel only stores the reference.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

public class ActivityChatBgBindingImpl extends ActivityChatBgBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow this table, not the field order: cl_select_to_album is 1,
        // cl_to_camera is 2 and cl_default is 3. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_select_to_album, 1);
        sViewsWithIds.put(R.id.cl_to_camera, 2);
        sViewsWithIds.put(R.id.cl_default, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatBgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityChatBgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes clDefault first, which is bindings[3]. Next come bindings[1] for
        // clSelectToAlbum and bindings[2] for clToCamera. Swapping two of these indices would
        // still compile, because all three casts are to the same type.
        super(bindingComponent, root, 0
            , (com.tencent.zx.base.view.CustomLayout) bindings[3]
            , (com.tencent.zx.base.view.CustomLayout) bindings[1]
            , (com.tencent.zx.base.view.CustomLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag left on the root. setRootTag then marks the root as owned by this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 after the field initializer's all-ones value and requests the
        // first rebind.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.ChatBackgroundVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.ChatBackgroundVM ViewModel) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
