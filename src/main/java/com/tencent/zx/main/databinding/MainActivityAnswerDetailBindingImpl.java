/*
 * Concrete binding for main_activity_answer_detail. It finds each view that has an id, places it
 * in a fixed slot of an array, and passes those slots to the parent constructor in parameter
 * order. mDirtyFlags, guarded by synchronized(this), records whether a binding pass is pending.
 * This layout binds no expressions, so executeBindings only clears that flag. setVariable forwards
 * BR.viewModel to setViewModel and rejects every other id.
 */
package com.tencent.zx.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainActivityAnswerDetailBindingImpl extends MainActivityAnswerDetailBinding {

    /**
     * Null because the layout has no included layouts with bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Index 0 is kept for the root, so ids
     * begin at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nested_scrollview, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rtv_answer_num, 3);
        sViewsWithIds.put(R.id.ll_answer_user, 4);
        sViewsWithIds.put(R.id.riv_head, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.rtv_good_answer_label, 7);
        sViewsWithIds.put(R.id.tv_date, 8);
        sViewsWithIds.put(R.id.rtv_delete, 9);
        sViewsWithIds.put(R.id.tv_content, 10);
        sViewsWithIds.put(R.id.rv_photo, 11);
        sViewsWithIds.put(R.id.rll_good_answer, 12);
        sViewsWithIds.put(R.id.rtv_good_answer, 13);
        sViewsWithIds.put(R.id.tv_comment_no_data, 14);
        sViewsWithIds.put(R.id.ll_comment_data, 15);
        sViewsWithIds.put(R.id.tv_comment_total_num, 16);
        sViewsWithIds.put(R.id.rcv_comment, 17);
        sViewsWithIds.put(R.id.rtv_list_load_more, 18);
        sViewsWithIds.put(R.id.rl_like_comment, 19);
        sViewsWithIds.put(R.id.ll_like, 20);
        sViewsWithIds.put(R.id.riv_like, 21);
        sViewsWithIds.put(R.id.tv_like_count, 22);
        sViewsWithIds.put(R.id.ll_comment, 23);
        sViewsWithIds.put(R.id.riv_comment, 24);
        sViewsWithIds.put(R.id.tv_comment_count, 25);
        sViewsWithIds.put(R.id.view_line, 26);
        sViewsWithIds.put(R.id.rtv_comment, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainActivityAnswerDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 28-slot array: the root plus the
        // 27 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MainActivityAnswerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The casts follow the parent constructor's parameter order,
        // not index order. For example, llAnswerUser comes first but reads bindings[4], because
        // R.id.ll_answer_user maps to 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.ruffian.library.widget.RImageView) bindings[24]
            , (com.ruffian.library.widget.RImageView) bindings[5]
            , (com.ruffian.library.widget.RImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.ruffian.library.widget.RLinearLayout) bindings[12]
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[27]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (com.ruffian.library.widget.RTextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[26]
            );
        // The root view sits in slot 0. Its tag is cleared so the binding marker placed on it does
        // not stay visible as an ordinary view tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later binding lookups on that view return this
        // instance.
        setRootTag(root);
        // Schedules the first binding pass as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending pass, so hasPendingBindings reports true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that writers of mDirtyFlags use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, which tells the caller that this layout has no such
        // variable. A value that is not an AnswerDetailVM throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.main.mvvm.viewmodel.AnswerDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.main.mvvm.viewmodel.AnswerDetailVM ViewModel) {
        // Stores the reference that getViewModel returns.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock, so hasPendingBindings reports false after the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
