/*
 * Exposes the nine views of R.layout.activity_phone_login and the PhoneLoginVM assigned to the
 * binding. The static inflate and bind methods resolve that layout through ViewDataBinding. A
 * concrete subclass passes the views to the constructor and implements setViewModel, which
 * getViewModel pairs with through the mViewModel field.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.PhoneLoginVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {
    public final RTextView btnNextStep;

    public final EditText etLoginAccount;

    public final EditText etSms;

    public final ImageView ivBack;

    public final RLinearLayout llAccountLayout;

    public final TextView tvGetSms;

    public final RTextView tvOtherLogin;

    public final TextView tvTopHint;

    /**
     * The field is typed as plain View, so only View methods are available on it without a cast.
     */
    public final View vLine;

    /**
     * The subclass's setViewModel writes this field. It is null until a model is assigned.
     */
    public PhoneLoginVM mViewModel;

    /**
     * Parameters are matched by position. Several share a type, such as the two EditText inputs
     * and the two TextViews, so swapped arguments would compile but bind the wrong views.
     */
    public ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RTextView btnNextStep, EditText etLoginAccount, EditText etSms, ImageView ivBack,
        RLinearLayout llAccountLayout, TextView tvGetSms, RTextView tvOtherLogin,
        TextView tvTopHint, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNextStep = btnNextStep;
        this.etLoginAccount = etLoginAccount;
        this.etSms = etSms;
        this.ivBack = ivBack;
        this.llAccountLayout = llAccountLayout;
        this.tvGetSms = tvGetSms;
        this.tvOtherLogin = tvOtherLogin;
        this.tvTopHint = tvTopHint;
        this.vLine = vLine;
    }

    /**
     * The implementation decides whether assigning the model refreshes any views.
     */
    public abstract void setViewModel(PhoneLoginVM viewModel);

    public PhoneLoginVM getViewModel() {
        return mViewModel;
    }

    /**
     * The non-deprecated overloads add DataBindingUtil.getDefaultComponent() as the component and delegate
     * to the deprecated ones.
     */
    public static ActivityPhoneLoginBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPhoneLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPhoneLoginBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // A non-null root supplies layout parameters, and the view is attached to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityPhoneLoginBinding inflate(LayoutInflater inflater,
        Object component) {
        // The inflated root is returned with no parent, so the caller attaches getRoot() itself.
        return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, null, false, component);
    }

    public static ActivityPhoneLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPhoneLoginBinding bind(View view, Object component) {
        // The cast narrows the ViewDataBinding that the helper returns, so view is expected to be
        // the root of an activity_phone_login layout.
        return (ActivityPhoneLoginBinding)bind(component, view, R.layout.activity_phone_login);
    }
}
