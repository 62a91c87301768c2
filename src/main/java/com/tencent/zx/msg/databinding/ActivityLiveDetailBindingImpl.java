/*
 * Binds the live detail screen's layout to a LiveDetailVM. The views are found once; on each
 * rebind pass the view model's title is copied into tvTimeTips and its view count into tvMembers.
 * setViewModel and changes to the two observed fields do not touch views directly: they only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes the bits, re-registers the
 * observables it reads, and rewrites only the text views whose inputs changed.
 */
package com.tencent.zx.msg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityLiveDetailBindingImpl extends ActivityLiveDetailBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, filling slots 3 to 10. Slots 0 to 2
     * hold the root and the two text views that carry binding expressions, which mapBindings finds
     * by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gl_vertical, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.ll_view_count, 6);
        sViewsWithIds.put(R.id.tv_members_tips, 7);
        sViewsWithIds.put(R.id.ll_view_member, 8);
        sViewsWithIds.put(R.id.ll_live_review, 9);
        sViewsWithIds.put(R.id.btn_anchor_finish, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLiveDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 11 slots, so the private
        // constructor can cast each view by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLiveDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the observer slots used by updateRegistration and
        // onFieldChange: slot 0 for title and slot 1 for viewsNumber.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tags that mapBindings used to find the root and the two bound text
        // views.
        this.mboundView0.setTag(null);
        this.tvMembers.setTag(null);
        this.tvTimeTips.setTag(null);
        setRootTag(root);
        // Queues the first pass, so both text views are filled even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. Flag 0x8 on its own matches both masks
                // used in executeBindings (0xd and 0xe), so every binding is redone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; executeBindings clears them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows the value was not applied. A
        // value of the wrong type makes the cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.zx.msg.mvvm.viewmodel.LiveDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.zx.msg.mvvm.viewmodel.LiveDetailVM ViewModel) {
        // Flag 0x4 is in both masks 0xd and 0xe, so a new view model, or null, redoes both text
        // views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true means a flag was
        // set and a rebind should follow.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelViewsNumber((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a whole-value change (BR._all) marks the title dirty; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewsNumber(androidx.databinding.ObservableField<java.lang.Integer> ViewModelViewsNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelViewsNumberGet = 0;
        java.lang.String viewModelViewsNumberGetTo1 = null;
        java.lang.String viewModelTitleGet = null;
        com.tencent.zx.msg.mvvm.viewmodel.LiveDetailVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelViewsNumber = null;
        java.lang.Integer viewModelViewsNumberGet1 = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // Mask 0xd combines title (0x1), viewModel (0x4) and full invalidation (0x8). For
                // example, flags of 0x2 from a view count change skip this branch and leave the
                // title untouched.
                if ((dirtyFlags & 0xdL) != 0) {

                        // read viewModel != null ? viewModel.title : null
                        viewModelTitle = (viewModel != null) ? viewModel.title : null;

                        // Re-registering slot 0 on each pass moves the listener to the current
                        // title observable, or drops it when the view model or its title is null.
                        updateRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
                // Mask 0xe combines viewsNumber (0x2), viewModel (0x4) and full invalidation
                // (0x8).
                if ((dirtyFlags & 0xeL) != 0) {

                        // read viewModel != null ? viewModel.viewsNumber : null
                        viewModelViewsNumber = (viewModel != null) ? viewModel.viewsNumber : null;

                        // Slot 1 is re-registered the same way. A null view model or a null count
                        // is unboxed to 0 by safeUnbox, so tvMembers then shows "0" rather than
                        // "null".
                        updateRegistration(1, viewModelViewsNumber);


                        // read viewModel.viewsNumber.get()
                        viewModelViewsNumberGet1 = (viewModelViewsNumber != null) ? viewModelViewsNumber.get() : null;

                    // read safeUnbox(viewModel.viewsNumber.get())
                    viewModelViewsNumberGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewsNumberGet1);
                    // read String.valueOf(safeUnbox(viewModel.viewsNumber.get()))
                    viewModelViewsNumberGetTo1 = java.lang.String.valueOf(viewModelViewsNumberGet);
                }
        }
        // These writes use the same masks as the reads above, so a view is written only when its
        // value was recomputed in this pass; otherwise it keeps its current text.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.tvMembers, viewModelViewsNumberGetTo1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.tvTimeTips, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.viewsNumber
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
