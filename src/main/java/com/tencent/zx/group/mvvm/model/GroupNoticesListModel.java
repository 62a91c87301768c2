/*
 * Loads the notice list through the group service and records notice activity through the message
 * service. Both calls return observables with RxAdapter's scheduler transformer applied.
 */
package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.GroupBookNoticeListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class GroupNoticesListModel extends BaseModel {
    private GroupService mGroupService;
    /**
     * Used only by setBookGroupRecord.
     */
    private MessageService mMsgService;

    public GroupNoticesListModel(Application application) {
        super(application);
        mGroupService = RetrofitManager.getGroupService();
        mMsgService = RetrofitManager.getMessageService();
    }

    /**
     * 爆料列表
     */
    public Observable<RespRootDTO<GroupBookNoticeListBean>> getNoticeList(@Body RequestBody requestBody){
        // The caller builds the request body. The reply wraps a GroupBookNoticeListBean.
        return mGroupService.getNoticeList(requestBody).compose(RxAdapter.<RespRootDTO<GroupBookNoticeListBean>>schedulersTransformer());
    }

    /**
     * Posts to the message service's bookGroupNoticeRecord call. The payload is typed as Object,
     * so callers get no typed data back.
     */
    public Observable<RespRootDTO<Object>> setBookGroupRecord(RequestBody requestBody){
        return mMsgService.bookGroupNoticeRecord(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
