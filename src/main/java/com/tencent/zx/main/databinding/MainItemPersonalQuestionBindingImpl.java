/*
 * Supplies the concrete binding for the personal-question row. A static id-to-slot map lets
 * mapBindings fill an array from the inflated tree, and the private constructor casts each slot
 * into the parent's matching view field. Dirty state is one long under synchronized(this) that
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears. The stored item reaches
 * no view, so a binding pass only resets that flag.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.common.QuestionListBean;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainItemPersonalQuestionBindingImpl extends MainItemPersonalQuestionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers slots 1 to 7. Slot 0 has no entry and is read below as the root LinearLayout.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_answer_num, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_see_detail, 4);
        sViewsWithIds.put(R.id.ll_bottom_self, 5);
        sViewsWithIds.put(R.id.rtv_edit, 6);
        sViewsWithIds.put(R.id.rtv_see_detail_self, 7);
    }
    // views
    private final LinearLayout mboundView0;

    public MainItemPersonalQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus the seven registered ids. Adding an id needs both a map entry and
        // a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainItemPersonalQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, llBottomSelf
        // comes first but is bindings[5], the slot of R.id.ll_bottom_self. The 0 means no fields
        // are observed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (RTextView) bindings[6]
            , (RTextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, then the next line stores this binding on the root so a
        // later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2 and schedules a pass, so a new binding reports pending work
        // until executeBindings runs.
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
            // Non-zero from construction or invalidateAll until executeBindings. Reading under the
            // writers' lock gives their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // True only for BR.item. A value that is not a QuestionListBean fails the cast with
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((QuestionListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(QuestionListBean Item) {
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
