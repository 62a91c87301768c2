/*
 * Click listener for the confirm button. onClick sends each click through DoubleClickAspect's
 * around advice, and the real body, onClick_aroundBody0, validates the form and then changes the
 * password by one of two paths. With choiceTag 3 (SMS code), it calls the view model on
 * ThreadHelper's executor and passes the activity along. Otherwise, it verifies the PIN through
 * SdkContext, and the AlterPwdActivity$1$1 callback completes the change. The loading overlay is
 * shown before either path starts, and it is hidden in each branch of AlterPwdActivity$1$1.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.SdkContext;

public class AlterPwdActivity$1 implements View.OnClickListener {

	private static JoinPoint.StaticPart onClickJoinPoint = null;
	public final AlterPwdActivity activity;

	static {
		initJoinPoints();
	}

	public static final void onClick_aroundBody0(AlterPwdActivity$1 listener, View view, JoinPoint jp) {
		// Passing true makes validPasswordAndCode also require a complete SMS code in SMS mode.
		if (listener.activity.validPasswordAndCode(true)) {
			final String originPwd = listener.activity.mBinding.clOriginPwd.getInputContent();
			final String newOriginPwd = listener.activity.mBinding.clNewPwd.getInputContent();
			final String vefCode = listener.activity.mBinding.etVerifyCode.getText().toString();
			final String pinCode = listener.activity.mBinding.etPin.getText().toString();
			listener.activity.mViewModel.postShowTransLoadingViewEvent(true);
			if (listener.activity.choiceTag == 3) {
				ThreadHelper.INST.execute(() ->  {
					listener.activity.mViewModel.alterPwd(originPwd, newOriginPwd, vefCode, listener.activity.accountType, listener.activity);
				});
			} else {
				// The PIN path reads the account stored under "account" in SPUtils, not the
				// injected account field, and falls back to an empty string when nothing is
				// stored.
				String Account = (String) SPUtils.get(listener.activity, "account", "");
				SdkContext.getInstance().alterPwdByPin(Account, pinCode, new AlterPwdActivity$1$1(listener, originPwd, newOriginPwd));
			}
		}
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("AlterPwdActivity.java", AlterPwdActivity$1.class);
		// Built once in the static initializer and shared by the join point made for every click.
		onClickJoinPoint = factory.makeSJP("method-execution",
							factory.makeMethodSig("1", "onClick", "com.tencent.zx.me.ui.activity.AlterPwdActivity$1", "android.view.View", "view", "", "void"), 149);
	}

	public AlterPwdActivity$1(AlterPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			// The join point records this listener as both this and target, with the view as its
			// argument.
			JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
			DoubleClickAspect.aspectOf().onClickListener(new AlterPwdActivity$1$AjcClosure1(new Object[] { this, view,
							joinPoint }).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// Rethrows the advice's Throwable unchanged without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
