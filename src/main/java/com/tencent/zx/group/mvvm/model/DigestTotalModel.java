package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

/**
 * Holds no service and makes no calls; its constructor only passes the Application up.
 */
public class DigestTotalModel extends BaseModel {
    public DigestTotalModel(Application application) {
        super(application);
    }
}
