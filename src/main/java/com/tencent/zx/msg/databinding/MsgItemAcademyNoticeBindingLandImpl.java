/*
 * Maps the same five slots of the academy notice row as the other implementation, and likewise
 * binds nothing from the notice. The constructor hands the views to the base class, clears the
 * root's tag and invalidates all, which leaves flag 0x2 for the first pass. setItem and
 * setVariable only store the notice, and executeBindings just zeroes the flags under the object's
 * lock. hasPendingBindings becomes true again only through invalidateAll.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class MsgItemAcademyNoticeBindingLandImpl extends MsgItemAcademyNoticeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The icon, content, read label and time fill slots 1 to 4 by id. The root is left to tag
     * lookup in slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_is_read, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
    }

    public MsgItemAcademyNoticeBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // The count 5 sizes the bindings array for slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MsgItemAcademyNoticeBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (RTextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.llItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than merges, so the all-ones start value becomes the single
                // 0x2 bit before any pass runs.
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
        // Ids other than BR.item are refused with false and leave the stored notice unchanged.
        if (BR.item == variableId) {
            setItem((AcademyNoticesListBean.AcademyNoticeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(AcademyNoticesListBean.AcademyNoticeBean Item) {
        // No flag or rebind follows, so the views keep whatever the caller last put in them.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound from the item here; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
