/*
 * A second implementation of MsgItemReadingGuideBinding, with the same id table, slot count and
 * behaviour as MsgItemReadingGuideBindingImpl. It maps the root LinearLayout into llItem and the
 * four children into the other fields. setItem keeps the bean without scheduling a pass, and
 * executeBindings writes no view. A pass only clears the dirty flags, after which
 * hasPendingBindings returns false.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class MsgItemReadingGuideBindingLandImpl extends MsgItemReadingGuideBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon, content, read marker and time views take slots 1 to 4; slot 0 is the root, llItem.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_is_read, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
    }

    /**
     * Starts as all ones; the constructor's invalidateAll reduces it to 0x2, and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public MsgItemReadingGuideBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, indices 0 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MsgItemReadingGuideBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Because llItem is the root view, this clears the root's tag.
        this.llItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 and requests a rebind, so one pass is pending right after construction.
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
        // Only BR.item is handled, and any other id gives false; a non-ReadingGroupBean value
        // throws at the cast.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.message.ReadingGroupListBean.ReadingGroupBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.zx.api.dto.message.ReadingGroupListBean.ReadingGroupBean Item) {
        // Keeps only the reference; the flags are not changed and no rebind is requested, so the
        // views are not refreshed by this call.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The layout has no bound expressions, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
