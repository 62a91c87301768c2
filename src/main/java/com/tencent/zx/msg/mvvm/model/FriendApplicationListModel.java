/*
 * Obtains a MessageService from RetrofitManager when built and otherwise adds nothing to
 * BaseModel.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.base.mvvm.model.BaseModel;

public class FriendApplicationListModel extends BaseModel {
    private MessageService mMessageService= RetrofitManager.getMessageService();
    public FriendApplicationListModel(Application application) {
        super(application);
    }

}
