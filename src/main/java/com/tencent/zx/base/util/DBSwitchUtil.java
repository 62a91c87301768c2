/*
 * Points LitePal at a per-business database: with no stored BizId it uses the default, otherwise
 * one named with the BizId suffix that copies the default's version, storage settings and mapped
 * classes.
 */
package com.tencent.zx.base.util;

import android.text.TextUtils;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;

import org.litepal.LitePal;
import org.litepal.LitePalDB;

public class DBSwitchUtil {

    public static void switchDB(){
        LitePalDB defaultDb = LitePalDB.fromDefault("ZxReader_");
        // A missing key yields the empty string, which selects the default database.
        String bizId = (String) SPUtils.get(BaseApplication.getInstance(), "BizId", "");
        if (TextUtils.isEmpty(bizId)){
            LitePal.useDefault();
        }else {
            LitePalDB newDb = new LitePalDB("ZxReader_" + bizId, defaultDb.getVersion());
            newDb.setExternalStorage(defaultDb.isExternalStorage());
            newDb.setStorage(defaultDb.getStorage());
            for (String className : defaultDb.getClassNames()) {
                newDb.addClassName(className);
            }
            LitePal.use(newDb);
        }
    }
}
