/*
 * Fills the activity_listen_book binding. The root LinearLayout takes slot 0, and thirteen views
 * found by id take slots 1 to 13; each is passed to the base constructor as its matching public
 * field. No expression here reads the ListenBookVM: setViewModel only stores the reference and
 * executeBindings only clears the dirty flags, so views are not updated from the model in this
 * class. The flags still drive hasPendingBindings, which reports true from construction until the
 * first executeBindings runs.
 */
package com.tencent.zx.academy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;

import androidx.databinding.DataBindingComponent;

public class ActivityListenBookBindingImpl extends ActivityListenBookBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These slot numbers are the array indexes read in the private constructor. For example,
     * R.id.iv_next lands in slot 9 and becomes ivNext.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_book_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_author, 4);
        sViewsWithIds.put(R.id.tv_publisher, 5);
        sViewsWithIds.put(R.id.tv_cur_chapter, 6);
        sViewsWithIds.put(R.id.iv_pre, 7);
        sViewsWithIds.put(R.id.iv_play, 8);
        sViewsWithIds.put(R.id.iv_next, 9);
        sViewsWithIds.put(R.id.tv_timer, 10);
        sViewsWithIds.put(R.id.tv_chapter, 11);
        sViewsWithIds.put(R.id.rtv_see_book, 12);
        sViewsWithIds.put(R.id.tv_description, 13);
    }

    public ActivityListenBookBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 14 slots: slot 0 for the root plus the 13 listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityListenBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order. ivNext comes from
        // bindings[9] and ivPre from bindings[7], even though ivNext is passed first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (com.tencent.zx.academy.ui.view.SpannableFoldTextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // llContent is bindings[0], the root, and its mapping tag is cleared.
        this.llContent.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so hasPendingBindings returns true until the scheduled pass
        // clears them.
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
        // Any id other than BR.viewModel is refused by returning false. A value of another type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.academy.mvvm.viewmodel.ListenBookVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.zx.academy.mvvm.viewmodel.ListenBookVM ViewModel) {
        // Only stores the model. No dirty bit is set and no rebind is requested, because no
        // binding reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false. With a local field count of 0, no observable is tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so clearing the flags is the whole pass. hasPendingBindings is
        // false afterwards until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
