/*
 * Binds a group child row to its views: eleven views are found by id, the root LinearLayout is
 * kept privately, and pending work is tracked in one long of dirty bits. Construction maps the
 * views, clears the root's tag, tags the root with this binding and calls invalidateAll, which
 * sets bit 0x2 and asks for a rebind. executeBindings then clears the bits without writing to any
 * view. The item can arrive through setVariable or setItem, and either way it is only stored in
 * mItem.
 */
package com.tencent.zx.group.databinding;

import android.view.View;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class GroupChildItemBindingImpl extends GroupChildItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 of the bindings array is the root, and these 11 ids fill slots 1 to 11, so
     * mapBindings is asked for 12 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_head, 1);
        sViewsWithIds.put(R.id.riv_head, 2);
        sViewsWithIds.put(R.id.conversation_unread, 3);
        sViewsWithIds.put(R.id.tv_unread, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_books, 6);
        sViewsWithIds.put(R.id.tv_detail, 7);
        sViewsWithIds.put(R.id.tv_leader, 8);
        sViewsWithIds.put(R.id.tv_members, 9);
        sViewsWithIds.put(R.id.rtv_to_apply, 10);
        sViewsWithIds.put(R.id.line, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public GroupChildItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GroupChildItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, so slots appear out of
        // sequence. The 0 is the local field count, so there are no observed fields for
        // onFieldChange to handle.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (android.view.View) bindings[11]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.tencent.qcloud.tim.uikit.component.UnreadCountTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // clears it.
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
        // Only BR.item is accepted, and any other id returns false. A value that is not an
        // AppointmentGroupBean throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.group.AppointmentGroupListBean.AppointmentGroupBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tencent.zx.api.dto.group.AppointmentGroupListBean.AppointmentGroupBean Item) {
        // The item is stored only: no dirty bit is set and no rebind is requested here.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the bits under the same lock that invalidateAll and hasPendingBindings take.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
