/*
 * Finds the answer item's views by id in an inflated tree and exposes them through the typed
 * fields. The layout has no binding expressions, so executeBindings only clears the dirty bits.
 * setItem and setVariable store the item without marking anything dirty or requesting a rebind, so
 * no view here changes when the item is set. Construction maps six slots, clears the root's lookup
 * tag, registers the binding on the root and schedules one pass.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import com.tencent.zx.api.dto.common.QAListBean;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainItemAnswerBindingImpl extends MainItemAnswerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 through 5, and slot 0 is the root. The constructor casts read exactly
        // these slots, so any change to a slot number must be matched by the cast that reads it.
        sViewsWithIds.put(R.id.ll_user_info, 1);
        sViewsWithIds.put(R.id.riv_head, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_content_answer, 5);
    }
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    public MainItemAnswerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainItemAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single 0x2 bit and schedules a pass, which only clears that bit.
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
        // Only BR.item is accepted. Any other id returns false, telling the caller this layout has
        // no such variable. A value of the wrong type throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((QAListBean.QABean.AnswerListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(QAListBean.QABean.AnswerListBean Item) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass just clears the bits, after which hasPendingBindings
            // reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
