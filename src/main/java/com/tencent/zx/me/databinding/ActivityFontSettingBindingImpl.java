/*
 * Concrete binding for activity_font_setting: one mapBindings pass finds the RelativeLayout root
 * and nine id-tagged views and passes them to the superclass fields. The layout declares no
 * variables, so setVariable stores nothing and executeBindings only clears the dirty flags that
 * invalidateAll set.
 */
package com.tencent.zx.me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.view.FontSizeView;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingComponent;

public class ActivityFontSettingBindingImpl extends ActivityFontSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 follow the listed order; with slot 0 for the root, mapBindings is asked for
        // 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_font, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_sub_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.rl_bottom_layout, 5);
        sViewsWithIds.put(R.id.tv_choice_size, 6);
        sViewsWithIds.put(R.id.tv_a, 7);
        // tv_a and tv_A are distinct ids that differ only in case; slot 7 feeds tvA and slot 8
        // feeds tvA1.
        sViewsWithIds.put(R.id.tv_A, 8);
        sViewsWithIds.put(R.id.font_view, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityFontSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFontSettingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each argument is taken by slot: fontView is first as a field, but font_view maps to 9,
        // so bindings[9] comes first, while tvTitle, last, takes bindings[2].
        super(bindingComponent, root, 0
            , (FontSizeView) bindings[9]
            , (RelativeLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The RelativeLayout in slot 0 is the root and has no public field.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is nonzero, so hasPendingBindings stays true until executeBindings
                // clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, yet every id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire bind pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag fields
    private long mDirtyFlags = 0xffffffffffffffffL;
}
