/*
 * Handles taps on PersonalHomeActivity's toolbar draft button by opening the draft list route, but
 * sends each click through DoubleClickAspect first. onClick wraps the listener, view and a
 * JoinPoint into an OnClickClosure and hands it to the aspect; the route is opened only when the
 * closure's run reaches onClickBody.
 */
package com.tencent.zx.main.ui;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import com.alibaba.android.arouter.launcher.ARouter;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.alibaba.android.arouter.facade.Postcard;

public class PersonalHomeActivity$DraftClickListener implements android.view.View.OnClickListener {
	/**
	 * 切面声明
	 */
	private static JoinPoint.StaticPart onClickStaticPart = null;

	static {
		// Builds the shared static join-point description once per class load, so each click only
		// creates a per-call JoinPoint from it.
		initStaticParts();
	}

	/**
	 * Bind外部类
	 */
	public final PersonalHomeActivity activity;

	private static void initStaticParts() {
		Factory joinPointFactory = new Factory("PersonalHomeActivity.java", PersonalHomeActivity$DraftClickListener.class);
		onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.tencent.zx.main.ui.PersonalHomeActivity$1", "android.view.View", "v", "", "void"), 181);
	}

	public PersonalHomeActivity$DraftClickListener(PersonalHomeActivity personalHomeActivity) {
		activity = personalHomeActivity;
	}


	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			DoubleClickAspect doubleClickAspect = DoubleClickAspect.aspectOf();

			Object[] state = new Object[3];
			state[0] = this;
			state[1] = v;
			state[2] = joinPoint;
			// Slot order here must match the casts in OnClickClosure.run.
			doubleClickAspect.onClickListener(new PersonalHomeActivity$DraftClickListener$OnClickClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared) {
			// Any Throwable from the aspect passes on unchanged and unchecked, so onClick needs no
			// throws clause.
			throw rethrow(undeclared);
		}
	}


	public static final void onClickBody(PersonalHomeActivity$DraftClickListener listener, View v, JoinPoint joinPoint) {
		//草稿箱
		Postcard postcard = ARouter.getInstance().build("/main/DraftListActivity");
		postcard.navigation();
	}

	/**
	 * The cast to T is erased at runtime, so a checked or unchecked Throwable is thrown as is; the
	 * RuntimeException return type only lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
