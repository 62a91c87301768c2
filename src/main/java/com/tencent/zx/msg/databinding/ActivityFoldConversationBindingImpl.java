/*
 * Concrete binding for activity_fold_conversation, which has no variables and no expressions. The
 * constructor maps the root and two id-bearing views into a 3-slot array and uses the root itself
 * as llAllLayout. invalidateAll sets a single bit and schedules a pass, and executeBindings only
 * clears that bit.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ActivityFoldConversationBindingImpl extends ActivityFoldConversationBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root is not in this map because it always takes slot 0. The RecyclerView gets slot 1
        // and the no-data text gets slot 2.
        sViewsWithIds.put(R.id.conversation_layout, 1);
        sViewsWithIds.put(R.id.tv_no_data, 2);
    }
    public ActivityFoldConversationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFoldConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, becomes the llAllLayout field. This is why the tag is
        // cleared through that field below.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.llAllLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only flag and it means invalidate all.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between an invalidateAll call and the next executeBindings.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the single flag is the whole pass. No view is updated.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
