/*
 * Binds a timed message to its row by showing the message's send time in the time view. The other
 * views are only exposed to the caller. setItem and setVariable store the item, set dirty bit 0x1
 * and request a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears these
 * bits under the object's lock and rewrites the time text when either bit is set.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.message.TimedMsgListBean;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ItemTimedMsgBindingImpl extends ItemTimedMsgBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 9 are found by view id. Slot 0 (root layout) and slot 1 (time view) are found by
     * binding tag, which is why only those two have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_more, 3);
        sViewsWithIds.put(R.id.tv_create_hint, 4);
        sViewsWithIds.put(R.id.tv_msg_status, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.rl_timed_msg_status_layout, 7);
        sViewsWithIds.put(R.id.tv_delete, 8);
        sViewsWithIds.put(R.id.tv_edit, 9);
    }
    // views
    private final LinearLayout mboundView0;

    public ItemTimedMsgBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemTimedMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 7 becomes the status layout, slot 1 the time view and slot 6 the divider line.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (View) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Only the invalidate-all bit is left set, so the first pass writes the time even if no
        // item has been set.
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
        if (BR.item == variableId) {
            setItem((TimedMsgListBean.TimeMsgBean) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than BR.item, and the stored item is left untouched.
            return variableSet;
    }

    @Override
    public void setItem(TimedMsgListBean.TimeMsgBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSendTime = null;
        // Copying the field into a local means the null check and getSendTime see the same object,
        // even if setItem runs meanwhile.
        TimedMsgListBean.TimeMsgBean item = mItem;

        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the time is refreshed. With
        // no bits set, nothing is touched. A null item leaves itemSendTime null for the time view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.sendTime
                    itemSendTime = item.getSendTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvTime, itemSendTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
