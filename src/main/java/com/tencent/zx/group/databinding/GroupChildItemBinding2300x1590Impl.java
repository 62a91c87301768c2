/*
 * Concrete binding for group_child_item. mapBindings fills a 12-slot array with the LinearLayout
 * root and eleven views found by id, and the constructor passes them up in the superclass's
 * parameter order. Its dirty-flag word is set by invalidateAll, tested by hasPendingBindings and
 * cleared by executeBindings, all under the object lock. setItem only stores the item, and nothing
 * from it reaches the views.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.group.AppointmentGroupListBean;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class GroupChildItemBinding2300x1590Impl extends GroupChildItemBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Put order fixes the slots: rl_head is 1, riv_head is 2, and so on up to line at 11.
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

    public GroupChildItemBinding2300x1590Impl(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root at 0 plus the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GroupChildItemBinding2300x1590Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass lists conversationUnread first, and the map placed it at slot 3, so
        // bindings[3] comes first here. tvUnread, last in the superclass, comes from slot 4.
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
        // Runs after every field is assigned; it sets the flags to 0x2 and requests the first
        // rebind.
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
                // Any non-zero value counts as pending; the 0x2 bit is not tested alone.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is handled, and other ids give false. A null value is accepted and clears
        // mItem.
        if (BR.item == variableId) {
            setItem((AppointmentGroupListBean.AppointmentGroupBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(AppointmentGroupListBean.AppointmentGroupBean Item) {
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is nothing to react to and false is always
        // returned.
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
