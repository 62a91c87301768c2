/*
 * Holds the listener, clicked view and join point packed by
 * PersonalHomeActivity$DraftClickListener.onClick; run unpacks them from slots 0, 1 and 2 to call
 * onClickBody, returning null because the body is void.
 */
package com.tencent.zx.main.ui;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class PersonalHomeActivity$DraftClickListener$OnClickClosure extends AroundClosure {

	public PersonalHomeActivity$DraftClickListener$OnClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;

		PersonalHomeActivity$DraftClickListener.onClickBody((PersonalHomeActivity$DraftClickListener) state[0],(android.view.View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
