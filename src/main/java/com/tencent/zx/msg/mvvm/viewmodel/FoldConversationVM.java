/*
 * Adds no behaviour of its own: the constructor only hands the application and its
 * FoldConversationModel to BaseViewModel, so all logic lives in those two types.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.FoldConversationModel;

public class FoldConversationVM extends BaseViewModel<FoldConversationModel> {
    public FoldConversationVM(@NonNull Application application, FoldConversationModel model) {
        super(application, model);
    }
}
