/*
 * Gives callers typed access to the 19 views of R.layout.activity_login (text inputs, image views,
 * text views and containers) and to the LoginVM assigned to the binding. The static inflate and
 * bind methods pass the layout id to ViewDataBinding. A concrete subclass supplies the views
 * through the constructor in a fixed argument order and implements setViewModel. All view fields
 * are final, so each reference stays fixed for the binding's lifetime.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.LoginVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    public final RTextView btnLoginLocal;

    public final RTextView btnLoginNation;

    public final EditText etLoginAccount;

    public final EditText etLoginPassword;

    public final EditText etSms;

    public final ImageView ivBack;

    public final ImageView ivLoginPwdShow;

    public final LinearLayout llEnv;

    public final LinearLayout llLogin;

    public final LinearLayout llLoginLocal;

    public final LinearLayout llSmsCode;

    public final RTextView rtvVerifySms;

    public final TextView tvCurrentEnv;

    public final TextView tvGetSms;

    public final RTextView tvLoginFontUser;

    public final RTextView tvLoginLocal;

    public final TextView tvLoginMobile;

    public final RTextView tvLoginNation;

    public final TextView tvSmsMobile;

    /**
     * The subclass's setViewModel writes this field, and getViewModel returns it. It stays null
     * until a model is assigned.
     */
    public LoginVM mViewModel;

    /**
     * The subclasses cast their bindings array into these parameters by position. Swapping two
     * views of the same type, such as etLoginAccount and etLoginPassword, would still compile but
     * would point each field at the other's view.
     */
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RTextView btnLoginLocal, RTextView btnLoginNation, EditText etLoginAccount,
        EditText etLoginPassword, EditText etSms, ImageView ivBack, ImageView ivLoginPwdShow,
        LinearLayout llEnv, LinearLayout llLogin, LinearLayout llLoginLocal,
        LinearLayout llSmsCode, RTextView rtvVerifySms, TextView tvCurrentEnv, TextView tvGetSms,
        RTextView tvLoginFontUser, RTextView tvLoginLocal, TextView tvLoginMobile,
        RTextView tvLoginNation, TextView tvSmsMobile) {
        // The login subclasses shown here pass 0, so they register no observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoginLocal = btnLoginLocal;
        this.btnLoginNation = btnLoginNation;
        this.etLoginAccount = etLoginAccount;
        this.etLoginPassword = etLoginPassword;
        this.etSms = etSms;
        this.ivBack = ivBack;
        this.ivLoginPwdShow = ivLoginPwdShow;
        this.llEnv = llEnv;
        this.llLogin = llLogin;
        this.llLoginLocal = llLoginLocal;
        this.llSmsCode = llSmsCode;
        this.rtvVerifySms = rtvVerifySms;
        this.tvCurrentEnv = tvCurrentEnv;
        this.tvGetSms = tvGetSms;
        this.tvLoginFontUser = tvLoginFontUser;
        this.tvLoginLocal = tvLoginLocal;
        this.tvLoginMobile = tvLoginMobile;
        this.tvLoginNation = tvLoginNation;
        this.tvSmsMobile = tvSmsMobile;
    }

    /**
     * Each implementation decides what assigning the model does. The implementations shown here
     * only store it.
     */
    public abstract void setViewModel(LoginVM viewModel);

    public LoginVM getViewModel() {
        return mViewModel;
    }

    /**
     * The non-deprecated overloads add DataBindingUtil.getDefaultComponent() as the component and delegate
     * to the deprecated ones.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // A non-null root supplies layout parameters. The view is added to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityLoginBinding inflate(LayoutInflater inflater,
        Object component) {
        // The inflated root is returned with no parent, so the caller must attach getRoot()
        // itself.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    public static ActivityLoginBinding bind(View view) {
        // This overload uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(View view, Object component) {
        // The cast narrows the ViewDataBinding that the helper returns, so view is expected to be
        // the root of an activity_login layout.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
