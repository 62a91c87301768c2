/*
 * Concrete splash binding whose only view is the layout root. It takes a single-slot bindings
 * array, stores the root as rlSplashBg, and afterwards only toggles a dirty flag, since no
 * variable or expression is bound.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

/**
 * Generated DataBinding class: ActivitySplashBindingImpl.java
 **/
public class ActivitySplashBindingImpl extends ActivitySplashBinding{

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// No view is looked up by id, so a null map is enough.
		sViewsWithIds = null;
	}

	public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root) {
		// One slot holds the root view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (RelativeLayout) bindings[0]
		);
		// rlSplashBg is the root in slot 0, so its tag is the one cleared here.
		this.rlSplashBg.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	public boolean setVariable(int variableId, Object variable) {
		// Every variable id is reported as set, while nothing is stored.
		boolean variableSet = true;
		return variableSet;
	}


	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	private long mDirtyFlags = 0xffffffffffffffffL;

}
