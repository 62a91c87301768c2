/*
 * Holds one installed permission implementation and the current Activity or Fragment as static
 * state shared by all callers. initImpl must run first, because every with(...) overload returns
 * that installed instance and returns null before it is set. with(Activity) and with(Fragment)
 * record the target, which stays set until clearActivity or clearFragment resets it. The shorter
 * requestPermissions overloads fill in default flags and hand off to the six-argument form, which
 * delegates to the installed instance.
 */
package com.tencent.zx.api.aspect.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class PermissionHelper {
	
	public interface ISuccessCallback {
		void success();
		/**
		 * The default does nothing, so callers may implement only success.
		 */
		default void failed(){};
	}
	
	private static Activity mActivity;
	
	private static Fragment mFragment;
	
	private static PermissionHelper impl;
	
	public static void initImpl(PermissionHelper permissionHelper) {
		PermissionHelper.impl = permissionHelper;
	}
	
	public static PermissionHelper with(Activity activity) {
		mActivity = activity;
		return impl;
	}
	
	public static PermissionHelper with(Fragment fragment) {
		mFragment = fragment;
		return impl;
	}
	
	public static PermissionHelper with() {
		return impl;
	}
	
	public static Activity getActivity() {
		return mActivity;
	}
	
	public static Fragment getFragment() {
		return mFragment;
	}
	
	public static void clearActivity() {
		mActivity = null;
	}
	
	public static void clearFragment() {
		mFragment = null;
	}
	
	public void requestPermissions(String[] permissions, ISuccessCallback callback) {
		if (impl == null) {
			return;
		}
		// Defaults here: not splash, all permissions required, no refusal dialog, empty dialog
		// text.
		requestPermissions(permissions, false, true, false, "", callback);
	}
	
	public void requestPermissions(String[] permissions, boolean isSplash, ISuccessCallback callback) {
		if (impl == null) {
			return;
		}
		requestPermissions(permissions, isSplash, false, false, "", callback);
	}
	
	public void requestPermissions(String[] permissions, boolean isNeedDialog, String dialogContent, ISuccessCallback callback) {
		if (impl == null) {
			return;
		}
		// isNeedDialog is forwarded in the isRefuseDialogContinueRun position, with splash off and
		// all permissions required.
		requestPermissions(permissions, false, true, isNeedDialog, dialogContent, callback);
	}
	
	public void requestPermissions(String[] permissions, boolean isSplash, boolean isMustAllRequest, boolean isRefuseDialogContinueRun, String dialogContent, ISuccessCallback callback) {
		// The local copy shadows the static field, so the null check and the call use the same
		// reference.
		PermissionHelper impl = PermissionHelper.impl;
		if (impl == null) {
			return;
		}
		impl.requestPermissions(permissions, isSplash,isMustAllRequest, isRefuseDialogContinueRun, dialogContent, callback);
	}
	
}
