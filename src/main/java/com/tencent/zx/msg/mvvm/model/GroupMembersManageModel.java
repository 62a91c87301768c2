/*
 * Serves a group-member management screen with two MessageService listings, each taking a
 * RequestBody and yielding GroupMembersListBean, composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class GroupMembersManageModel extends BaseModel {
    private MessageService mMsgService;

    public GroupMembersManageModel(Application application) {
        super(application);
        this.mMsgService = RetrofitManager.getMessageService();
    }

    /**
     * Lists the leading members of an appointment group, and it shares its result type with
     * groupMembers, so one adapter can show either list.
     */
    public Observable<RespRootDTO<GroupMembersListBean>> describeClientAppointmentGroupLeadingMember(@Body RequestBody requestBody) {
        return mMsgService.describeClientAppointmentGroupLeadingMember(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Lists the general group members, with the group and any paging carried in the caller-built
     * body.
     */
    public Observable<RespRootDTO<GroupMembersListBean>> groupMembers(RequestBody requestBody) {
        return mMsgService.groupMembers(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
