/*
 * Passes its model to the base view model and adds no state, requests or events of its own.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.GroupMsgReadStateModel;

public class GroupMsgReadStateVM extends BaseViewModel<GroupMsgReadStateModel> {

    public GroupMsgReadStateVM(Application application, GroupMsgReadStateModel model) {
        super(application, model);
    }
}
