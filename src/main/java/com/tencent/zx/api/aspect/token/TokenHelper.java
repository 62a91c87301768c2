/*
 * Static holder for one installed token checker: validToken delegates to the instance set by
 * initImpl and, when none is set, returns an empty Observable that completes without emitting.
 */
package com.tencent.zx.api.aspect.token;

import io.reactivex.Observable;

public class TokenHelper {

    private static TokenHelper impl;
	
	public static TokenHelper getImpl() {
		return impl;
	}
	
	public static void initImpl(TokenHelper impl) {
		TokenHelper.impl = impl;
	}
	
	public Observable<Boolean> validToken(boolean isApply) {
		TokenHelper impl = TokenHelper.impl;
		if (impl == null) {
			return Observable.empty();
		}
		return impl.validToken(isApply);
	}
	
}
