/*
 * Concrete read-state binding whose root is a LinearLayout. One mapping pass finds the root and
 * twelve id-carrying views, and each is cast and given to the abstract parent. A dirty flag,
 * guarded by the lock on this, records whether a rebind is pending. Binding only resets that flag,
 * because no expression reads the view model.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityGroupMsgReadStateBindingImpl extends ActivityGroupMsgReadStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 12 in the mapped array, with slot 0 kept for the root.
        // That is why mapBindings is asked for 13 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_msg_content, 3);
        sViewsWithIds.put(R.id.tv_msg_tag, 4);
        sViewsWithIds.put(R.id.rl_pic_or_video, 5);
        sViewsWithIds.put(R.id.iv_pic_or_video, 6);
        sViewsWithIds.put(R.id.video_play_btn, 7);
        sViewsWithIds.put(R.id.ll_file, 8);
        sViewsWithIds.put(R.id.tv_msg_file, 9);
        sViewsWithIds.put(R.id.tv_msg_live, 10);
        sViewsWithIds.put(R.id.sliding_tab, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupMsgReadStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGroupMsgReadStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order. For example, iv_pic_or_video in slot 6
        // is the first view argument, and tv_name in slot 1 is the ninth. Changing either the slot
        // table or the parameter order without the other would hand views to the wrong fields or
        // fail the casts. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker left on the root. setRootTag then records this binding on the
        // root so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones. This call replaces it
        // with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true. 0x2 stays set until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // The rebind is requested after the lock is released.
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
        // Only the viewModel id is recognised. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.GroupMsgReadStateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tencent.zx.msg.mvvm.viewmodel.GroupMsgReadStateVM ViewModel) {
        // Assigns the field without setting a flag or requesting a rebind, because executeBindings
        // reads nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all a rebind does here, and it ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
