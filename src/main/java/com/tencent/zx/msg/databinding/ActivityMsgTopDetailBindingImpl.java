/*
 * Wires the message top-detail layout to ActivityMsgTopDetailBinding; the layout is a ScrollView
 * root with seven child views found by id. The layout has no binding expressions. setViewModel
 * only stores the model, and executeBindings just clears the dirty flags, so nothing is pushed to
 * the views. The flags exist so that hasPendingBindings can report a pending pass after
 * construction or invalidateAll.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityMsgTopDetailBindingImpl extends ActivityMsgTopDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the 8-slot array from mapBindings, and slot 0 is the root,
        // located by its tag. The constructor casts each slot to the type of the matching super
        // parameter, so the order there must follow these indices.
        sViewsWithIds.put(R.id.tv_msg_title, 1);
        sViewsWithIds.put(R.id.tv_top_time, 2);
        sViewsWithIds.put(R.id.tv_is_show, 3);
        sViewsWithIds.put(R.id.tv_msg_content, 4);
        sViewsWithIds.put(R.id.ll_bottom_layout, 5);
        sViewsWithIds.put(R.id.tv_cancel_top, 6);
        sViewsWithIds.put(R.id.tv_show, 7);
    }
    // views
    private final android.widget.ScrollView mboundView0;

    public ActivityMsgTopDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMsgTopDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set, so hasPendingBindings returns true until the scheduled
        // executeBindings clears it.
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
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.MsgTopDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.msg.mvvm.viewmodel.MsgTopDetailVM ViewModel) {
        // No dirty bit or rebind request follows, because executeBindings reads nothing from the
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
