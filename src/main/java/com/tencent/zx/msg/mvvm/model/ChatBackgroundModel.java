/*
 * Declares no requests or state of its own, only what BaseModel builds from the Application.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

public class ChatBackgroundModel extends BaseModel {

    public ChatBackgroundModel(Application application) {
        super(application);
    }

}
