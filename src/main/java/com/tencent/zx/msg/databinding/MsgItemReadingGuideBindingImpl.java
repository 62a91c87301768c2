/*
 * Concrete binding for the reading-guide row. The constructor maps the root LinearLayout into
 * llItem and the four children into the other view fields. setItem stores the bean without
 * scheduling a pass, and executeBindings writes to no view, so the views' content is never set by
 * this binding. A pass only clears the dirty flags, which makes hasPendingBindings false
 * afterwards.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class MsgItemReadingGuideBindingImpl extends MsgItemReadingGuideBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four children take slots 1 to 4; slot 0 is the root, which is llItem.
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
     * Bit 0x2 is set by invalidateAll; no bit ever marks item changes, because setItem does not
     * touch this field.
     */
    private long mDirtyFlags = -1L;

    public MsgItemReadingGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: root plus four children, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MsgItemReadingGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // llItem is the root here, so clearing its tag is the root's tag being cleared.
        this.llItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 and then requests a rebind, so the constructor leaves one pass
                // pending.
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
        // Only BR.item is accepted and other ids return false; a value of the wrong type fails at
        // the cast.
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
        // Stores the reference only: the dirty flags stay the same, no property change is sent and
        // no pass is requested.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions a pass just resets the flags.
            mDirtyFlags = 0;
        }
    }
}
