/*
 * Binds an audience member to its row by writing the member's audience name into the name text
 * view. The avatar is located and exposed but not set here. setItem, reached directly or through
 * setVariable, stores the member, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x2. executeBindings swaps the bits for zero under the object's lock and reads the name when
 * either bit was set.
 */
package com.tencent.zx.msg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.tencent.zx.api.dto.message.AudienceListBean;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingComponent;

public class LiveItemViewMemberBindingImpl extends LiveItemViewMemberBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the avatar is found by id, in slot 2. Slot 0 (root) and slot 1 (name view) are
        // found by binding tag, and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.img_avatar, 2);
    }
    // views
    private final RelativeLayout mboundView0;

    public LiveItemViewMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LiveItemViewMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to imgAvatar and slot 1 to tvUserName, matching the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (RImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first pass sets the name text even
        // with no member yet.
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
        if (BR.item == variableId) {
            setItem((AudienceListBean.AudienceBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(AudienceListBean.AudienceBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field is tracked, so this callback never
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAudienceName = null;
        AudienceListBean.AudienceBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no member the name stays null, and setText(null) leaves the text view
                // empty.
                if (item != null) {
                    // read item.audienceName
                    itemAudienceName = item.getAudienceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvUserName.setText(itemAudienceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
