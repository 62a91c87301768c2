/*
 * Fetches one group's live detail by id through the message service, composing the result with
 * RxAdapter.schedulersTransformer() and returning it unsubscribed.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.LiveDetailBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import io.reactivex.Observable;

public class LiveDetailModel extends BaseModel {
    /**
     * The field is final and set in the constructor, so the service instance cannot be swapped
     * after the model is built.
     */
    private final MessageService mMsgService;

    public LiveDetailModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
    }

    public Observable<RespRootDTO<LiveDetailBean>> groupLiveDetail(String groupId) {
        return mMsgService.groupLiveDetail(groupId).compose(RxAdapter.schedulersTransformer());
    }
}
