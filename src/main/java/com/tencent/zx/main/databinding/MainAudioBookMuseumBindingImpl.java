/*
 * Concrete binding for the audio-book row layout: mapBindings fills a nine-slot array using the id
 * table, the private constructor casts each slot to its view type and passes it up, and one
 * dirty-flag word tracks pending binding passes. The root is llAudioBookMuseum itself, taken from
 * slot 0, so no separate root field is kept. setItem only stores the item and executeBindings only
 * clears the flags.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingComponent;

public class MainAudioBookMuseumBindingImpl extends MainAudioBookMuseumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the bindings[...] reads in the private constructor; for example
        // R.id.tv_title is slot 6, passed last as tvTitle.
        sViewsWithIds.put(R.id.load_more_layout, 1);
        sViewsWithIds.put(R.id.rl_item, 2);
        sViewsWithIds.put(R.id.rl_audio_icon, 3);
        sViewsWithIds.put(R.id.iv_book_icon, 4);
        sViewsWithIds.put(R.id.layout_one, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_media_type, 7);
        sViewsWithIds.put(R.id.tv_date, 8);
    }

    public MainAudioBookMuseumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root's slot 0 plus the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainAudioBookMuseumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The parent field is already set, so the root's marker tag is cleared through it before
        // setRootTag links this binding to the root.
        this.llAudioBookMuseum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2L marks a full rebind; it is set under the lock that also guards hasPendingBindings
            // and executeBindings.
            mDirtyFlags = 2L;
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
        // Only BR.item is accepted; a value of another type throws ClassCastException here.
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.academy.VideoAudioListBean.VideoAudioBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.zx.api.dto.academy.VideoAudioListBean.VideoAudioBean Item) {
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields registered, false asks for no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending state without writing to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
