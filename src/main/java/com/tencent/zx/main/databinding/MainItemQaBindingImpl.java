/*
 * Supplies the concrete binding for the question-and-answer row. Eleven view ids are mapped to
 * array slots, which mapBindings fills from the inflated tree, and the private constructor casts
 * each slot into the parent's matching field. The bean given to setViewModel is stored but written
 * to no view. Dirty state is a single long under synchronized(this): invalidateAll sets it,
 * hasPendingBindings tests it for non-zero and executeBindings clears it.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.common.QAListBean;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainItemQaBindingImpl extends MainItemQaBinding  {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers slots 1 to 11. Slot 0 has no entry and is read below as the root LinearLayout.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_user_info, 2);
        sViewsWithIds.put(R.id.riv_head, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.ll_answer, 6);
        sViewsWithIds.put(R.id.tv_answer_num, 7);
        sViewsWithIds.put(R.id.rtv_to_answer, 8);
        sViewsWithIds.put(R.id.rcv_answer, 9);
        sViewsWithIds.put(R.id.rtv_more, 10);
        sViewsWithIds.put(R.id.rtv_answer_remark, 11);
    }
    // views
    private final LinearLayout mboundView0;

    public MainItemQaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root plus the eleven registered ids. An id added to the map needs a larger
        // count too, or its index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainItemQaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so each one picks its id's slot. For
        // example, llAnswer comes first but is bindings[6], where R.id.ll_answer was put, and
        // rcvAnswer is bindings[9]. The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[9]
            , (RImageView) bindings[3]
            , (RTextView) bindings[11]
            , (RTextView) bindings[10]
            , (RTextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, then the next line stores this binding on the root so a
        // later bind on the view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2 and schedules a pass, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 overwrites whatever was there. Any non-zero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings. The shared lock makes
            // the read see the writers' latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // True only for BR.viewModel, so passing BR.item to this row returns false and stores
        // nothing. A value that is not a QAListBean fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((QAListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(QAListBean ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no fields are observed.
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
