/*
 * Fills MainActivityPersonalBinding's view fields from an inflated tree, using the same id-to-slot
 * table, eight-slot array and casts as MainActivityPersonalBindingImpl. Callers that hold the
 * shared base type can therefore use either class the same way. With no variables or observed
 * fields, the only state is the dirty-flag word: the constructor's invalidateAll sets it to 0x1,
 * hasPendingBindings reports it while it is non-zero, and executeBindings zeroes it.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainActivityPersonalBindingLandImpl extends MainActivityPersonalBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the seven ids take slots 1 to 7 and mapBindings needs
        // eight entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_to_chat, 1);
        sViewsWithIds.put(R.id.rtv_to_chat, 2);
        sViewsWithIds.put(R.id.riv_head, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_type, 5);
        sViewsWithIds.put(R.id.st_tab, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
    }
    // views
    private final LinearLayout mboundView0;

    public MainActivityPersonalBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainActivityPersonalBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, e.g. slot 3 (riv_head) goes first and slot 7
        // (viewpager) last.
        super(bindingComponent, root, 0
            , (RImageView) bindings[3]
            , (RLinearLayout) bindings[1]
            , (RTextView) bindings[2]
            , (SlidingTabLayout) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ViewPager) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the mapping tag from the root before this binding is stored on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so a first pass is requested once construction is done.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so it replaces the all-ones start value with just bit 0x1.
                mDirtyFlags = 0x1L;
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
        // No variable field exists to receive the value; every id returns true and nothing
        // changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @java.lang.Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass here, because no view depends on binding data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
