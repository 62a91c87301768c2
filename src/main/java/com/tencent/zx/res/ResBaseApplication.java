/*
 * Keeps the running application object in a static field set during onCreate.
 */
package com.tencent.zx.res;

import com.tencent.zx.api.ApiBaseApplication;

public class ResBaseApplication extends ApiBaseApplication {
	
	private static ResBaseApplication instance;
	
	@Override
	public void onCreate() {
		super.onCreate();
		this.instance = this;
	}
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static ResBaseApplication getInstance() {
		return instance;
	}
}
