/*
 * Concrete binding for group_appointment_child_item. mapBindings collects the LinearLayout root
 * and ten id-tagged views into an 11-slot array, and the constructor hands them to the superclass
 * in its parameter order. After construction only the dirty-flag word changes: invalidateAll sets
 * it and executeBindings clears it. setItem just keeps the AppointmentGroupBean, which is never
 * read into the views.
 */
package com.tencent.zx.group.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;

import androidx.databinding.DataBindingComponent;

public class GroupAppointmentChildItemBindingImpl extends GroupAppointmentChildItemBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this put order: load_more_layout is 1 and line is 10.
        sViewsWithIds.put(R.id.load_more_layout, 1);
        sViewsWithIds.put(R.id.riv_head, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_books, 4);
        sViewsWithIds.put(R.id.tv_detail, 5);
        sViewsWithIds.put(R.id.tv_leader_tag, 6);
        sViewsWithIds.put(R.id.tv_leader, 7);
        sViewsWithIds.put(R.id.tv_members, 8);
        sViewsWithIds.put(R.id.rtv_to_apply, 9);
        sViewsWithIds.put(R.id.line, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public GroupAppointmentChildItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root at 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GroupAppointmentChildItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is bindings[10] because the superclass lists line first while the map
        // gave line slot 10. loadMoreLayout likewise comes from slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[1]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the root carried for mapping; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
        // Matches only BR.item; other ids return false. A value that is not an
        // AppointmentGroupBean throws ClassCastException.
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
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is copied from mItem to the views, so this only marks the binding as up to
            // date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
