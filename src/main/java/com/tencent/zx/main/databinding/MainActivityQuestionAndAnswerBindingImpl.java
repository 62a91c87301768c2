/*
 * Wires the question-and-answer layout and its included public_recommend_share_layout binding; the
 * outer layout has no variables or expressions of its own. The constructor maps seven slots, links
 * the nested binding and calls invalidateAll. Invalidation, the pending check and the lifecycle
 * owner are all forwarded to the nested binding. executeBindings clears this binding's flags and
 * runs the nested pass. The one observed field is the nested binding, and a whole-binding change
 * it reports sets bit 0.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class MainActivityQuestionAndAnswerBindingImpl extends MainActivityQuestionAndAnswerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 0, the root, holds one include. Its root lands in slot 1 and its layout comes from
        // the base module's resources.
        sIncludes.setIncludes(0, new String[] {"public_recommend_share_layout"}, new int[] {1}, new int[] {com.tencent.zx.base.R.layout.public_recommend_share_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tencent.zx.main.R.id.searchview, 2);
        sViewsWithIds.put(com.tencent.zx.main.R.id.tv_personal_center, 3);
        sViewsWithIds.put(com.tencent.zx.main.R.id.st_tab, 4);
        sViewsWithIds.put(com.tencent.zx.main.R.id.viewpager, 5);
        sViewsWithIds.put(com.tencent.zx.main.R.id.rtv_add_question, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public MainActivityQuestionAndAnswerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainActivityQuestionAndAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 observed local field: index 0, the nested binding handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.tencent.zx.base.databinding.PublicRecommendShareLayoutBinding) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.tencent.zx.base.view.SearchView) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the nested binding to this one, so that executeBindingsOn below can run its pass.
        setContainedBinding(this.llReadingShareRecommend);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so a full rebind also covers its views.
        llReadingShareRecommend.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here even when this binding's own
        // flags are 0.
        if (llReadingShareRecommend.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so lifecycle-aware data it observes follows
        // this screen.
        llReadingShareRecommend.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlReadingShareRecommend((com.tencent.zx.base.databinding.PublicRecommendShareLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlReadingShareRecommend(com.tencent.zx.base.databinding.PublicRecommendShareLayoutBinding LlReadingShareRecommend, int fieldId) {
        // Only BR._all, a change to the whole nested binding, marks bit 0; a single-field change
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested pass, since this binding writes no views itself.
            mDirtyFlags = 0;
        }
        executeBindingsOn(llReadingShareRecommend);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llReadingShareRecommend
        flag 1 (0x2L): null
    flag mapping end*/
}
