/*
 * Holds typed references to the views of R.layout.activity_gm_web, to the bindings of its two
 * included layouts, and to the WebViewVM assigned to the binding. Callers get an instance from the
 * static inflate or bind methods, which pass the layout id to ViewDataBinding. A concrete subclass
 * fills the final fields through the constructor and supplies setViewModel.
 */
package com.tencent.zx.base.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.viewmodel.WebViewVM;
import com.tencent.zx.res.databinding.PublicLibraryLastInfoLayoutBinding;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityGmWebBinding extends ViewDataBinding {
    /**
     * This holds the binding of an included layout, not a view, so the included layout's own views
     * are reached through it.
     */
    public final PublicLibraryLastInfoLayoutBinding includeLastInfo;

    public final LinearLayout llHead;

    public final PublicRecommendShareLayoutBinding llReadingShareRecommend;

    public final LinearLayout llWebView;

    /**
     * The subclass's setViewModel writes this field, and getViewModel returns whatever was stored
     * last. It stays null until something assigns it.
     */
    public WebViewVM mViewModel;

    /**
     * _localFieldCount sets how many observed fields the subclass can report through
     * onFieldChange. The four view and include arguments arrive already cast from the subclass's
     * mapped bindings array.
     */
    public ActivityGmWebBinding(Object _bindingComponent, android.view.View _root,
        int _localFieldCount, PublicLibraryLastInfoLayoutBinding includeLastInfo,
        LinearLayout llHead, PublicRecommendShareLayoutBinding llReadingShareRecommend,
        LinearLayout llWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeLastInfo = includeLastInfo;
        this.llHead = llHead;
        this.llReadingShareRecommend = llReadingShareRecommend;
        this.llWebView = llWebView;
    }

    public abstract void setViewModel(WebViewVM viewModel);

    public WebViewVM getViewModel() {
        return mViewModel;
    }

    /**
     * The non-deprecated overloads only add DataBindingUtil.getDefaultComponent() as the component and
     * delegate to the deprecated ones.
     */
    public static ActivityGmWebBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGmWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGmWebBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // When root is given and attachToRoot is false, root only supplies layout parameters, and
        // the caller still adds the returned binding's root view itself.
        return ViewDataBinding.<ActivityGmWebBinding>inflateInternal(inflater, R.layout.activity_gm_web, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityGmWebBinding inflate(LayoutInflater inflater,
        Object component) {
        // There is no parent and attachToRoot is false, so the inflated root is returned
        // unattached and the caller must place binding.getRoot() in a container.
        return ViewDataBinding.<ActivityGmWebBinding>inflateInternal(inflater, R.layout.activity_gm_web, null, false, component);
    }

    public static ActivityGmWebBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGmWebBinding bind(android.view.View view,
        Object component) {
        // The cast narrows the ViewDataBinding returned by the helper, so view is expected to be
        // the root of an activity_gm_web layout.
        return (ActivityGmWebBinding)bind(component, view, R.layout.activity_gm_web);
    }
}
