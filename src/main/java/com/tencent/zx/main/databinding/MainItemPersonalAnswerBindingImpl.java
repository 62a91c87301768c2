/*
 * Supplies the concrete binding for the personal-answer row. A static map ties each view id to a
 * slot in the array that the base's mapBindings fills while walking the inflated tree. The private
 * constructor then casts those slots into the parent's view fields. The item is stored but written
 * to no view, and executeBindings only clears the dirty flags, so a binding pass changes nothing
 * on screen. Dirty state is one long guarded by synchronized(this) and shared by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainItemPersonalAnswerBindingImpl extends MainItemPersonalAnswerBinding  {

    /**
     * Null, so mapBindings resolves no included layouts for this row.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers slots 1 to 25 in this order. Slot 0 has no entry here and is read below as the
        // root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_user_info, 2);
        sViewsWithIds.put(R.id.riv_head, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv_date2, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.rv_photo, 8);
        sViewsWithIds.put(R.id.tv_time_self, 9);
        sViewsWithIds.put(R.id.ll_like_out, 10);
        sViewsWithIds.put(R.id.ll_like, 11);
        sViewsWithIds.put(R.id.riv_like, 12);
        sViewsWithIds.put(R.id.tv_like_count, 13);
        sViewsWithIds.put(R.id.ll_comment_out, 14);
        sViewsWithIds.put(R.id.ll_comment, 15);
        sViewsWithIds.put(R.id.riv_comment, 16);
        sViewsWithIds.put(R.id.tv_comment_count, 17);
        sViewsWithIds.put(R.id.ll_del_out, 18);
        sViewsWithIds.put(R.id.ll_delete, 19);
        sViewsWithIds.put(R.id.riv_delete, 20);
        sViewsWithIds.put(R.id.tv_del, 21);
        sViewsWithIds.put(R.id.ll_edit_out, 22);
        sViewsWithIds.put(R.id.ll_edit, 23);
        sViewsWithIds.put(R.id.riv_edit, 24);
        sViewsWithIds.put(R.id.tv_edit, 25);
    }
    // views
    private final LinearLayout mboundView0;

    public MainItemPersonalAnswerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 is the array size: slot 0 plus the 25 registered ids. A new id needs both a map entry
        // and a larger count, or its slot index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private MainItemPersonalAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in a different order than their slots, so each argument picks
        // the slot of its own id. For example, the first argument, llComment, is bindings[15]
        // because R.id.ll_comment was put at 15. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[2]
            , (RImageView) bindings[16]
            , (RImageView) bindings[20]
            , (RImageView) bindings[24]
            , (RImageView) bindings[3]
            , (RImageView) bindings[12]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[21]
            , (TextView) bindings[25]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings read to recognise the layout, now that
        // this binding holds the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the base class's own tag key, so a later bind on
        // the same view finds it again.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings is already true when
        // construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 rather than adding bits. Any non-zero value is
                // enough for hasPendingBindings.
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
            setItem((AnswerListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(AnswerListBean Item) {
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
