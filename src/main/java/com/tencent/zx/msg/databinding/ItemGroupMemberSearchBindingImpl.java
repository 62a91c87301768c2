/*
 * Binds a search row to a V2TIMMessage and shows the message's nickName in conversationTitle. The
 * subtitle, avatar, time and divider views are mapped but not written here. setItem and
 * invalidateAll mark dirty bits 0x1 and 0x2 and call requestRebind. executeBindings reads and
 * clears that mask under the object's lock before touching the view. The constructor's
 * invalidateAll queues the first pass.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ItemGroupMemberSearchBindingImpl extends ItemGroupMemberSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.conversation_sub_title, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.view_line, 5);
    }

    public ItemGroupMemberSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count: slot 0 is the root LinearLayout, slot 1 is the title, and slots 2
        // to 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGroupMemberSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.conversationTitle.setTag(null);
        this.llItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting instead of OR-ing is enough, because executeBindings only asks
                // whether any bit in 0x3 is set.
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
            // Passing something other than a V2TIMMessage under BR.item throws ClassCastException
            // here.
            setItem((V2TIMMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(V2TIMMessage Item) {
        // The field is set before the bit, so a rebind that is already queued still picks up this
        // message.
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
        // Reading and zeroing the mask in one locked step lets a concurrent setItem leave its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemNickName = null;
        com.tencent.imsdk.v2.V2TIMMessage Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no message the title is set to null.
                if (Item != null) {
                    // read item.nickName
                    ItemNickName = Item.getNickName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.conversationTitle, ItemNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
