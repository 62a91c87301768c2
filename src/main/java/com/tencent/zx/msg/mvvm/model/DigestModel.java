/*
 * Adds no requests or state to BaseModel and only passes the Application to it.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

public class DigestModel extends BaseModel {

    public DigestModel(Application application) {
        super(application);
    }
}
