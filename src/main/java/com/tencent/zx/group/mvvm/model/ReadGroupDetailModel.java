/*
 * Supplies the data for group and appointment-group detail screens. Group detail, leaders, and the
 * appointment group list and detail come from the group service, while both member lists come from
 * the message service. Every method forwards its argument unchanged and applies RxAdapter's
 * scheduler transformer to the returned observable. The factory builds this model for both the
 * group-detail and the appointment-detail view models.
 */
package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.AppointmentDetailBean;
import com.tencent.zx.api.dto.group.AppointmentGroupListBean;
import com.tencent.zx.api.dto.group.GroupDetailBean;
import com.tencent.zx.api.dto.group.GroupLeader;
import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class ReadGroupDetailModel extends BaseModel {
    /**
     * Serves the detail, leader and appointment calls.
     */
    private GroupService mGroupService;
    /**
     * Serves only the two member-list calls.
     */
    private MessageService mMsgService;

    public ReadGroupDetailModel(Application application) {
        super(application);
        mGroupService = RetrofitManager.getGroupService();
        mMsgService = RetrofitManager.getMessageService();
    }

    /**
     * 获取群详细资料
     */
    public Observable<RespRootDTO<GroupDetailBean>> getGroupDetail(String gid){
        // gid is forwarded as given, with no null or empty check.
        return mGroupService.getGroupDetail(gid).compose(RxAdapter.<RespRootDTO<GroupDetailBean>> schedulersTransformer());
    }

    /**
     * 预约群列表
     */
    public Observable<RespRootDTO<AppointmentGroupListBean>> getAppointmentGroupList(@Body RequestBody requestBody){
        // The caller builds the request body. The reply wraps an AppointmentGroupListBean.
        return mGroupService.getAppointmentGroupList(requestBody).compose(RxAdapter.<RespRootDTO<AppointmentGroupListBean>>schedulersTransformer());
    }

    /**
     * 预约群详情
     */
    public Observable<RespRootDTO<AppointmentDetailBean>> getAppointmentDetail(String gid){
        // Takes the same kind of gid string as getGroupDetail but calls the appointment detail
        // endpoint.
        return mGroupService.getAppointmentDetail(gid).compose(RxAdapter.<RespRootDTO<AppointmentDetailBean>>schedulersTransformer());
    }

    /**
     * 获取群成员列表
     */
    public Observable<RespRootDTO<GroupMembersListBean>> groupMembers(RequestBody requestBody){
        // Both member calls return GroupMembersListBean, so one parsing path can handle either
        // reply.
        return mMsgService.groupMembers(requestBody).compose(RxAdapter.<RespRootDTO<GroupMembersListBean>>schedulersTransformer());
    }

    /**
     * 获取群成员
     */
    public Observable<RespRootDTO<GroupMembersListBean>> describeClientAppointmentGroupLeadingMember(@Body RequestBody requestBody){
        // Differs from groupMembers only in the endpoint called. The payload type is the same.
        return mMsgService.describeClientAppointmentGroupLeadingMember(requestBody).compose(RxAdapter.<RespRootDTO<GroupMembersListBean>>schedulersTransformer());
    }

    /**
     * 群主列表
     */
    public Observable<RespRootDTO<List<GroupLeader>>> getGroupLeaders(String gid){
        // The payload is a plain List of GroupLeader, not a bean that wraps one.
        return mGroupService.getGroupLeaders(gid).compose(RxAdapter.<RespRootDTO<List<GroupLeader>>>schedulersTransformer());
    }
}
