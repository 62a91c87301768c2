/*
 * Mixes message-service and group-service calls: a code fetch, a meeting URL, user permissions, a
 * notice list and an academy notice list. Both services are obtained once in the constructor.
 * Every method forwards its argument, composes the result with RxAdapter.schedulersTransformer()
 * and returns it unsubscribed.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.GetCodeBean;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.GroupBookNoticeListBean;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class MsgModel extends BaseModel {
    private MessageService mMsgService;
    private GroupService mGroupService;

    public MsgModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
        mGroupService = RetrofitManager.getGroupService();
    }

    /**
     * Unlike the other methods here, this result is a bare GetCodeBean that is not wrapped in
     * RespRootDTO, so callers read its fields directly.
     */
    public Observable<GetCodeBean> getGetCode() {
        return mMsgService.getGetCode()
                .compose(RxAdapter.schedulersTransformer());
    }


    public Observable<RespRootDTO<String>> getClientTencentMeetingUrl() {
        return mMsgService.getClientTencentMeetingUrl()
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 获取用户权限
     */
    public Observable<RespRootDTO<List<String>>> getUserPermission(){
        // Goes through mGroupService, while GroupNoticeListModel fetches a permission list of the
        // same type from the message service.
        return mGroupService.getUserPermission()
                .compose(RxAdapter.schedulersTransformer());
    }
    // 获取公告列表
    public Observable<RespRootDTO<GroupBookNoticeListBean>> getNoticeList(@Body RequestBody RequestBody) {
        return mGroupService.getNoticeList(RequestBody)
                .compose(RxAdapter.schedulersTransformer());
    }
    /**
     * 学院通知消息列表
     */
    public Observable<RespRootDTO<AcademyNoticesListBean>> getAcademyNoticeList(RequestBody request) {
        // The RequestBody built by the caller is forwarded unchanged; any paging or filtering it
        // carries is decided before this call.
        return mMsgService.getAcademyNoticeList(request)
                .compose(RxAdapter.schedulersTransformer());
    }
}
