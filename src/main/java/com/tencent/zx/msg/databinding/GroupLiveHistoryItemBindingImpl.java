/*
 * Fills a group live history row from its entry: the title view shows the entry's title and the
 * name view shows a fixed prefix followed by the sponsor name. setItem stores the entry, sets flag
 * 0x1 and schedules a rebind. executeBindings then takes and clears the dirty flags under the lock
 * and writes both texts when flag 0x1 or the full-invalidation flag 0x2 is set. The time, start
 * time and play button views are only exposed and are never written here.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.message.GroupLiveHistoryListBean;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GroupLiveHistoryItemBindingImpl extends GroupLiveHistoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without a bound expression are listed by id. The title view in slot 1 and the
        // name view in slot 2 are found through the binding tags the layout gives to bound views.
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_start_time, 4);
        sViewsWithIds.put(R.id.btn_play, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public GroupLiveHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the two bound text views and the three views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GroupLiveHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Binding tags are cleared once the views are resolved.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((GroupLiveHistoryListBean.GroupLiveHistoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable GroupLiveHistoryListBean.GroupLiveHistoryBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any other pending bits; for example, a pending 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners observing this binding's item property that it changed.
        notifyPropertyChanged(BR.item);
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
            // Snapshot and reset happen under one lock, so a setItem that races with this run sets
            // a fresh flag and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stringValueSponsorName = null;
        String javaLangStringSponsorName = null;
        String stringValueTitle = null;
        GroupLiveHistoryListBean.GroupLiveHistoryBean item = mItem;

        // The mask 0x3 covers both the item flag and full invalidation. For example, after setItem
        // the flags are 0x1, and 0x1 & 0x3 is 1, so both texts are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.sponsorName
                    javaLangStringSponsorName = item.getSponsorName();
                    // read item.title
                    stringValueTitle = item.getTitle();
                }


                // read ("主播：") + (item.sponsorName)
                stringValueSponsorName = ("主播：") + (javaLangStringSponsorName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, stringValueSponsorName);
            // With a null item the title stays null, and null is passed as the title text.
            TextViewBindingAdapter.setText(this.tvTitle, stringValueTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
