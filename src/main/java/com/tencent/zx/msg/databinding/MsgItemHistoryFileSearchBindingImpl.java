/*
 * Fills a history-file search row by writing the item bean's file name and name into two text
 * views. setItem and invalidateAll set bits in mDirtyFlags and ask for a rebind. Later,
 * executeBindings takes those bits and clears them under the object lock, and it copies the bean's
 * strings into the views only when bit 0x1 (item changed) or bit 0x2 (full refresh) is set. The
 * six other views are only found by id and handed to the parent class; nothing here writes to
 * them.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MsgItemHistoryFileSearchBindingImpl extends MsgItemHistoryFileSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. Slot 0 holds the
     * root, and slots 1 and 2 hold the two text views that executeBindings writes, so those three
     * are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time_range, 3);
        sViewsWithIds.put(R.id.ll_item, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.iv_file_type, 7);
        sViewsWithIds.put(R.id.tv_filesize, 8);
    }
    private final LinearLayout rootLayout;

    /**
     * Pending-refresh bits: 0x1 means the item changed and 0x2 means everything is stale. The
     * value starts as all ones, and the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public MsgItemHistoryFileSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 is the slot count: the root plus eight child views, indices 0 to 8, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MsgItemHistoryFileSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.ruffian.library.widget.RImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the root and on the two text views that executeBindings writes, once
        // mapBindings has located them.
        this.rootLayout.setTag(null);
        this.tvFileName.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Makes sure the first executeBindings pass writes both text views even if setItem is
        // never called; with no item they get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is overwritten, but 0x2 alone
                // still passes the 0x3 mask in executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.tencent.zx.api.dto.message.HistoryFileSearchBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.tencent.zx.api.dto.message.HistoryFileSearchBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // The 0x1 bit is set before the rebind request, so the pass that follows sees the new item
        // and refreshes both views.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setItem that arrives during a
            // pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.zx.api.dto.message.HistoryFileSearchBean Item = mItem;
        java.lang.String ItemFileName = null;
        java.lang.String ItemName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null and both views are given null text.
                if (Item != null) {
                    // read item.fileName
                    ItemFileName = Item.getFileName();
                    // read item.name
                    ItemName = Item.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {

                    TextViewBindingAdapter.setText(this.tvFileName, ItemFileName);
                    TextViewBindingAdapter.setText(this.tvName, ItemName);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
