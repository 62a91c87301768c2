package com.tencent.zx.api.aspect.token;

import unnamed.tt3;

public class TokenHelper {

    private static TokenHelper impl;
	
	public static TokenHelper getImpl() {
		return impl;
	}
	
	public static void initImpl(TokenHelper impl) {
		TokenHelper.impl = impl;
	}
	
	public tt3<Boolean> validToken(boolean isApply) {
		TokenHelper impl = TokenHelper.impl;
		// With nothing registered, returns tt3.empty() instead of delegating.
		if (impl == null) {
			return tt3.empty();
		}
		return impl.validToken(isApply);
	}
	
}
