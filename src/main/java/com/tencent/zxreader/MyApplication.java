/*
 * Application class that runs the base application's startup unchanged.
 */
package com.tencent.zxreader;

import com.tencent.zx.base.BaseApplication;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
