/*
 * Abstract binding for the msg_item_sign_up layout. It holds a nullable sign-up item and six
 * views: two containers, a state label and title, time and count texts. A concrete subclass
 * supplies the views through the constructor and implements setItem. The static overloads fall
 * back to the default component and then inflate or bind against this layout id, casting the
 * result.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.api.dto.message.SignUpListBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class MsgItemSignUpBinding extends ViewDataBinding {

    /**
     * Holds the value passed to setItem. It is public and is returned as-is by getItem.
     */
    public com.tencent.zx.api.dto.message.SignUpListBean.SignUpBean mItem;
    public com.tencent.zx.api.dto.message.SignUpListBean.SignUpBean getItem() {
        return mItem;
    }

    /**
     * The subclass decides what storing the item triggers; the shown subclass only assigns the
     * field.
     */
    public abstract void setItem(@Nullable com.tencent.zx.api.dto.message.SignUpListBean.SignUpBean value);

    public final LinearLayout llItem;
    public final LinearLayout llRight;
    public final RTextView rtvState;
    public final TextView tvSignUpNum;
    public final TextView tvTime;
    public final TextView tvTitle;

    /**
     * Subclasses must pass the views in this exact order, which differs from the order of their
     * mapped slots.
     */
    public MsgItemSignUpBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout llItem, LinearLayout llRight, RTextView rtvState, TextView tvSignUpNum, TextView tvTime, TextView tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.llItem = llItem;
        this.llRight = llRight;
        this.rtvState = rtvState;
        this.tvSignUpNum = tvSignUpNum;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    public static MsgItemSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MsgItemSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attach set to false, the returned view is not added to any
        // hierarchy.
        return (MsgItemSignUpBinding) inflateInternal(inflater, R.layout.msg_item_sign_up, null, false, bindingComponent);
    }

    public static MsgItemSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MsgItemSignUpBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MsgItemSignUpBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Binds an already inflated view using this layout's id.
        return (MsgItemSignUpBinding) bind(bindingComponent, root, R.layout.msg_item_sign_up);
    }

    @NonNull
    @Deprecated
    public static MsgItemSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (MsgItemSignUpBinding) inflateInternal(inflater, R.layout.msg_item_sign_up, parent, attachToParent, bindingComponent);
    }
}
