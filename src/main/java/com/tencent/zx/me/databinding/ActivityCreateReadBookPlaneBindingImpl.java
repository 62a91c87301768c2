/*
 * Concrete binding for activity_create_read_book_plane: one mapBindings pass finds the
 * LinearLayout root and ten id-tagged views, which the constructor passes to the superclass fields
 * in field order. setViewModel and setVariable only store the CreateReadBookPlaneVM, since
 * executeBindings evaluates no expressions. The dirty flags just record that a rebind was
 * requested.
 */
package com.tencent.zx.me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.CreateReadBookPlaneVM;

import androidx.databinding.DataBindingComponent;

public class ActivityCreateReadBookPlaneBindingImpl extends ActivityCreateReadBookPlaneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 through 10 in listed order; slot 0 is the root, so mapBindings is asked
        // for 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.et_input_title, 4);
        sViewsWithIds.put(R.id.tv_title_length, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.et_input_content, 7);
        sViewsWithIds.put(R.id.tv_content_length, 8);
        sViewsWithIds.put(R.id.rtv_cancel, 9);
        sViewsWithIds.put(R.id.rtv_commit, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCreateReadBookPlaneBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCreateReadBookPlaneBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments are matched by slot, not by position. etInputContent comes first as a field,
        // but et_input_content was put in slot 7, so bindings[7] comes first; scrollView takes
        // bindings[1].
        super(bindingComponent, root, 0
            , (EditText) bindings[7]
            , (EditText) bindings[4]
            , (RelativeLayout) bindings[2]
            , (RTextView) bindings[9]
            , (RTextView) bindings[10]
            , (NestedScrollView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // The root LinearLayout in slot 0 stays private and has no public field.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first bind pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is nonzero, so a newly built binding reports pending bindings until
                // executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A non-null object of another type throws ClassCastException at this cast; null is
            // accepted and clears the model.
            setViewModel((CreateReadBookPlaneVM) variable);
        }
        else {
            // False tells the caller that the id is not a variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CreateReadBookPlaneVM ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, so the views
        // do not change.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire bind pass here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag fields
    private long mDirtyFlags = 0xffffffffffffffffL;
}
