/*
 * Only forwards the Application to BaseModel and declares no request methods.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.base.mvvm.model.BaseModel;

public class SpeakingListModel extends BaseModel{
    public SpeakingListModel(Application application) {
        super(application);
    }
}
