/*
 * Fetches one group live-history record by id from MessageService as GroupLiveHistoryDetail,
 * composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.GroupLiveHistoryDetail;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import io.reactivex.Observable;

public class GroupLiveHistoryDetailModel extends BaseModel {

    private final MessageService mMsgService;

    public GroupLiveHistoryDetailModel(Application application) {
        super(application);
        this.mMsgService = RetrofitManager.getMessageService();
    }

    /**
     * The id String goes to the service unchanged, and null or empty ids are not checked here.
     */
    public Observable<RespRootDTO<GroupLiveHistoryDetail>> groupLiveHistoryDetail( String id) {
        return mMsgService.groupLiveHistoryDetail(id).compose(RxAdapter.schedulersTransformer());
    }
}
