/*
 * Lists group live history through MessageService from a caller-built RequestBody and yields
 * GroupLiveHistoryListBean, composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.GroupLiveHistoryListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class GroupLiveHistoryModel extends BaseModel {

    private final MessageService mMsgService;

    public GroupLiveHistoryModel(Application application) {
        super(application);
        this.mMsgService = RetrofitManager.getMessageService();
    }

    /**
     * Paging and filters travel in the body, so this model keeps no page state between calls.
     */
    public Observable<RespRootDTO<GroupLiveHistoryListBean>> getGroupLiveHistory(RequestBody requestBody) {
        return mMsgService.getGroupLiveHistory(requestBody).compose(RxAdapter.schedulersTransformer());
    }

}
