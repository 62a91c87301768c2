/*
 * Receives the result of the PIN check started from the confirm button. Every outcome first hides
 * the loading overlay. Failures and exceptions show a toast, and success goes on to change the
 * password through the view model.
 */
package com.tencent.zx.me.ui.activity;

import com.tencent.zx.res.util.ToastUtil;

import unnamed.ResultCallback3;

public class AlterPwdActivity$1$1 implements ResultCallback3<String> {

	public final com.tencent.zx.me.ui.activity.AlterPwdActivity$1 listener;
	public final String originPwd;
	public final String newOriginPwd;


	public AlterPwdActivity$1$1(com.tencent.zx.me.ui.activity.AlterPwdActivity$1 listener, String originPwd, String newOriginPwd) {
		this.listener = listener;
		this.originPwd = originPwd;
		this.newOriginPwd = newOriginPwd;
	}

	@Override
	public void onExcption(int code, String message) {
		this.listener.activity.mViewModel.postShowTransLoadingViewEvent(false);
		ToastUtil.showToast(message);
	}

	@Override
	public void onFail(int code, String message) {
		this.listener.activity.mViewModel.postShowTransLoadingViewEvent(false);
		// Code 16 shows a fixed network-error toast instead of the message it received.
		if (code == 16) {
			ToastUtil.showToast("网络异常");
			return;
		}
		ToastUtil.showToast(message);
	}

	@Override
	public void onSuccess(int code, String message) {
		this.listener.activity.mViewModel.postShowTransLoadingViewEvent(false);
		// The PIN has already been accepted at this point, so only the old and new passwords are
		// passed on.
		this.listener.activity.mViewModel.alterPwd(this.originPwd,  this.newOriginPwd);
	}
}
