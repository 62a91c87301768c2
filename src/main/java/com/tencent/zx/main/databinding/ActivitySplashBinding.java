/*
 * Typed handle to the splash activity layout, exposing its one view, the RelativeLayout
 * rlSplashBg. The bind and inflate overloads that take no component pass the default
 * DataBindingUtil component to deprecated overloads. Those resolve against
 * R.layout.activity_splash and cast the result to this type.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

/**
 * Generated DataBinding class: ActivitySplashBinding.java
 **/
public abstract class ActivitySplashBinding extends ViewDataBinding {

	// views
	public final android.widget.RelativeLayout rlSplashBg;

	/**
	 * The subclass supplies rlSplashBg after looking it up; _localFieldCount is passed to
	 * ViewDataBinding unchanged.
	 */
	public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
			, android.widget.RelativeLayout rlSplashBg
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rlSplashBg = rlSplashBg;
	}

	public static ActivitySplashBinding bind(View view
	) {
		// Uses the app-wide component from DataBindingUtil.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ActivitySplashBinding inflate(LayoutInflater inflater
			, ViewGroup root
			, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}


	@Deprecated
	public static ActivitySplashBinding bind(View view,
													 Object bindingComponent) {
		// The cast assumes the library returns a binding of this type for
		// R.layout.activity_splash.
		return (ActivitySplashBinding)bind(bindingComponent, view, R.layout.activity_splash);
	}

	@Deprecated
	public static ActivitySplashBinding inflate(LayoutInflater inflater
			, ViewGroup root
			, boolean attachToRoot
			, Object bindingComponent) {
		return (ActivitySplashBinding)inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
	}
	public static ActivitySplashBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivitySplashBinding inflate(LayoutInflater inflater
			, Object bindingComponent) {
		// Inflated with no parent and attachToRoot false, so the caller must attach the root view
		// itself.
		return (ActivitySplashBinding)inflateInternal(inflater, R.layout.activity_splash, null, false, bindingComponent);
	}
}
