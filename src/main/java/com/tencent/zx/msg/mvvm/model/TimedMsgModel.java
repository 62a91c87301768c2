/*
 * Wraps the timed-message requests: create, delete, list and modify each forward the caller's JSON
 * body to the MessageService fetched once in the constructor. Each composes the returned
 * Observable with RxAdapter.schedulersTransformer(). Nothing is sent until a caller subscribes,
 * and the model keeps no state beyond the service reference.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.TimedMsgListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class TimedMsgModel extends BaseModel {
    private MessageService mMsgService;

    public TimedMsgModel(Application application) {
        super(application);
        this.mMsgService = RetrofitManager.getMessageService();
    }

    public Observable<RespRootDTO<Object>> createTimedMsg(RequestBody json) {
        return this.mMsgService.createTimedMsg(json).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Object>> deleteTimedMsg(RequestBody json) {
        return this.mMsgService.deleteTimedMsg(json).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Only the list call has a typed payload, TimedMsgListBean; the other three return
     * RespRootDTO<Object>.
     */
    public Observable<RespRootDTO<TimedMsgListBean>> getTimedMsgList(RequestBody json) {
        return this.mMsgService.getTimedMsgList(json).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Object>> modifyTimedMsg(RequestBody json) {
        return this.mMsgService.modifyTimedMsg(json).compose(RxAdapter.schedulersTransformer());
    }
}
