/*
 * Adds no requests or state to BaseModel and only passes the Application to it.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

public class FoldConversationModel extends BaseModel {
    public FoldConversationModel(Application application) {
        super(application);
    }
}
