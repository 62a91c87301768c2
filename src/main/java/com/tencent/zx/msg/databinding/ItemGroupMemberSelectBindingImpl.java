/*
 * Binds a selectable group member row to a GroupMember and shows its userName in a TextView that
 * only this class references. setItem records the member and sets dirty bit 0x1, invalidateAll
 * sets 0x2, and each requests a rebind. executeBindings clears the mask under the object lock and
 * writes the name when either bit was set. The check box, avatar and divider are mapped but left
 * untouched here.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class ItemGroupMemberSelectBindingImpl extends ItemGroupMemberSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_check_box, 2);
        sViewsWithIds.put(R.id.ivAvatar, 3);
        sViewsWithIds.put(R.id.view_line, 4);
    }
    // views
    private final android.widget.TextView mboundView1;

    public ItemGroupMemberSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: slot 0 is the RelativeLayout, slot 1 is the name TextView, and slots 2 to 4
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGroupMemberSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.ruffian.library.widget.RImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[4]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.selectableContactItem.setTag(null);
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
        // Returns true for BR.item even when the value is null.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.message.GroupMembersListBean.GroupMember) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.api.dto.message.GroupMembersListBean.GroupMember Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are registered, and the local field count is 0.
     */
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
        java.lang.String ItemUserName = null;
        com.tencent.zx.api.dto.message.GroupMembersListBean.GroupMember Item = mItem;

        // Example: setItem(member) followed by a rebind gives mask 0x1, and 0x1 & 0x3 = 1, so
        // userName is read. With mask 0 nothing is done.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read item.userName
                    ItemUserName = Item.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Calls TextView.setText directly, so unlike TextViewBindingAdapter there is no
            // unchanged-text check, and a null name is passed as is.
            this.mboundView1.setText(ItemUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
