/*
 * Wraps two remote service calls for the self-built group notice screen. One lists appointment
 * group notices from a request body the caller builds, and the other fetches the user's permission
 * strings. Both return the service Observable after composing it with
 * RxAdapter.schedulersTransformer, so subscribing and handling results is left to the caller.
 */
package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.SelfGroupNoticeListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class SelfGroupNoticeModel extends BaseModel {

    private final GroupService mGroupService;
    private final MessageService mMsgService;

    /**
     * Both services are taken from RetrofitManager once here and kept for the model's lifetime.
     */
    public SelfGroupNoticeModel(Application application) {
        super(application);
        mGroupService = RetrofitManager.getGroupService();
        mMsgService = RetrofitManager.getMessageService();
    }

    /**
     * 查询约见公告
     *
     * @param requestBody
     */
    public Observable<RespRootDTO<SelfGroupNoticeListBean>> describeAppointmentGroupNotices(
        RequestBody requestBody) {
        return mGroupService.describeAppointmentGroupNotices(requestBody)
            .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 获取用户权限
     */
    public Observable<RespRootDTO<List<String>>> getUserPermission() {
        return mMsgService.getUserPermission()
            .compose(RxAdapter.schedulersTransformer());
    }
}
