/*
 * Only forwards the Application and ChatBackgroundModel to BaseViewModel; it adds no state or
 * requests of its own.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.ChatBackgroundModel;

public class ChatBackgroundVM extends BaseViewModel<ChatBackgroundModel> {

    public ChatBackgroundVM(Application application, ChatBackgroundModel model) {
        super(application, model);
    }

}
