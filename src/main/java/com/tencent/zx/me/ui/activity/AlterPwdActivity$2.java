/*
 * Click listener for the get-code view. Each click passes through DoubleClickAspect's around
 * advice, and onClick_aroundBody0 asks the view model to send a modify-password code only after
 * the password fields pass validation. The view model's later phone update is what starts the
 * resend countdown in the activity.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AlterPwdActivity$2 implements View.OnClickListener {

	private static JoinPoint.StaticPart onClickJoinPoint = null;
	public final AlterPwdActivity activity;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		// The static part is created once when the class loads and is reused for every click.
		Factory factory = new Factory("AlterPwdActivity.java", AlterPwdActivity$2.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", 
		                    "com.tencent.zx.me.ui.activity.AlterPwdActivity$2", 
		                    "android.view.View", "view", "", "void"), 194);
	}

	public static final void onClick_aroundBody0(AlterPwdActivity$2 listener, View view, JoinPoint jp) {
		// Passing false skips the SMS-code check because no code has been sent yet. In PIN mode,
		// the PIN is still required.
		if (listener.activity.validPasswordAndCode(false)) {
			listener.activity.mViewModel.sendModifyPwdVaildCode();
		}
	}

	public AlterPwdActivity$2(AlterPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
			DoubleClickAspect.aspectOf().onClickListener(new AlterPwdActivity$2$AjcClosure1(new Object[] { this, view,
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
