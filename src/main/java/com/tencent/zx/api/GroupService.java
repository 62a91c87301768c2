/*
 * Declares Retrofit endpoints for reading groups, appointment groups and their notices, entry
 * applications, permissions and a bookshelf check. Each path has no leading slash, so Retrofit
 * appends it to the base URL's path, and that base URL must end in "/". POST methods send a
 * caller-built okhttp RequestBody as it is, and GET methods put an id into the path or a status
 * into the query. Each method returns an RxJava Observable of RespRootDTO that wraps the payload
 * type. With Retrofit's RxJava 2 adapter, nothing is sent until subscription, and each
 * subscription sends its own request.
 */
package com.tencent.zx.api;

import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.ApplyListBean;
import com.tencent.zx.api.dto.group.AppointmentBean;
import com.tencent.zx.api.dto.group.AppointmentDetailBean;
import com.tencent.zx.api.dto.group.AppointmentGroupListBean;
import com.tencent.zx.api.dto.group.GroupBookNoticeListBean;
import com.tencent.zx.api.dto.group.GroupDetailBean;
import com.tencent.zx.api.dto.group.GroupLeader;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.api.dto.group.GroupReadBean;
import com.tencent.zx.api.dto.group.SelfGroupNoticeDetailBean;
import com.tencent.zx.api.dto.group.SelfGroupNoticeListBean;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.api.dto.message.GroupLookCollectionListBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 阅友会、预约会等相关的接口
 */
public interface GroupService {

    /**
     * Posts the caller's body to the V2 read-group list, while getLookGroupList posts to V1. All
     * three list calls (V2 List, V1 List and DescribeReadGroups) decode into GroupListBean, so a
     * field change in that bean affects all three screens.
     */
    @POST("UserGroup/ReadGroup/Client/V2/List")
    Observable<RespRootDTO<GroupListBean>> getEndGroupMsgLookList(@Body RequestBody strMap);

    /**
     * 查看阅友会列表
     * @param strMap
     * @return
     */
    @POST("UserGroup/ReadGroup/Client/V1/List")
    Observable<RespRootDTO<GroupListBean>> getLookGroupList(@Body RequestBody strMap);

    /**
     * 查询阅友会列表
     * @param body
     * @return
     */
    @POST("UserGroup/ReadGroup/Client/V1/DescribeReadGroups")
    Observable<RespRootDTO<GroupListBean>> getGroupList(@Body RequestBody body);

    /**
     * 获取阅友会详情
     * @param bizId
     * @return
     */
    @GET("UserGroup/ReadGroup/Client/V1/Details/{BizId}")
    Observable<RespRootDTO<GroupDetailBean>> getGroupDetail(@Path("BizId") String bizId);

    /**
     * 获取权限列表
     * @return
     */
    @GET("UserGroup/RolePermission/Client/V1/DescribeUserPermissions")
    Observable<RespRootDTO<List<String>>> getRight();

    /**
     * 置顶
     * @param body
     * @return
     */
    @POST("UserGroup/ReadGroup/Client/V1/TopReadGroup")
    Observable<RespRootDTO<String>> setGroupTop(@Body RequestBody body);

    /**
     * 获取导读列表
     * @param strMap
     * @return
     */
    @POST("UserGroup/ReadGroupSet/Client/V1/List")
    Observable<RespRootDTO<GroupLookCollectionListBean>> getGroupTotleList(@Body RequestBody strMap);

    /**
     * 检测是否在书架
     * @param body
     * @return
     */
    @POST("Book/BookRack/Client/V1/CheckRack")
    Observable<RespRootDTO<Boolean>> CheckRack(@Body RequestBody body);

    /**
     * 创建带领人自建预约会申请
     * @param body
     * @return
     */
    @POST("UserGroup/AppointmentGroupApplication/Client/V1/CreateApplication")
    Observable<RespRootDTO<String>> createSelfGroup(@Body RequestBody body);

    /**
     * 预约会列表查询
     * @param body
     * @return
     */
    @POST("UserGroup/AppointmentGroup/Client/V1/QueryList")
    Observable<RespRootDTO<AppointmentBean>> queryList(@Body RequestBody body);

    /**
     *
     * 获取预约列表(个人预约+团队预约)
     * @param body
     * @return
     */
    @POST("UserGroup/AppointmentGroup/Client/V1/List")
    Observable<RespRootDTO<AppointmentGroupListBean>> getAppointmentGroupList(@Body RequestBody body);
    /**
     * 获取预约会列表详情
     * @param BizId
     * @return
     */
    @GET("UserGroup/AppointmentGroup/Client/V1/Details/{BizId}")
    Observable<RespRootDTO<AppointmentDetailBean>> getAppointmentDetail(@Path("BizId") String BizId);
    /**
     * 获取预约会公告列表
     * @param body
     * @return
     */
    @POST("UserGroup/AppointmentGroupNotice/Client/V1/DescribeAppointmentGroupNotices")
    Observable<RespRootDTO<SelfGroupNoticeListBean>> describeAppointmentGroupNotices(@Body RequestBody body);
    /**
     * 创建预约会公告
     * @param body
     * @return
     */
    @POST("UserGroup/AppointmentGroupNotice/Client/V1/CreateAppointmentGroupNotice")
    Observable<RespRootDTO<String>> createAppointmentGroupNotice(@Body RequestBody body);
    /**
     * 查看团队预约公告
     * @param BizId
     * @return
     */
    @GET("UserGroup/AppointmentGroupNotice/Client/V1/DescribeAppointmentGroupNotice/{BizId}")
    Observable<RespRootDTO<SelfGroupNoticeDetailBean>> appointmentGroupNoticeDetail(@Path("BizId") String BizId);

    /**
     * 获取权限
     * @return
     */
    @GET("UserGroup/RolePermission/Client/V1/DescribeUserPermissions")
    Observable<RespRootDTO<List<String>>> getUserPermission();

    /**
     * 创建读书会公告
     * @param body
     * @return
     */
    @POST("Content/BookGroupNotice/Client/V1/CreateBookGroupNotice")
    Observable<RespRootDTO<String>> createBookNotice(@Body RequestBody body);

    /**
     * 创建预约会入群申请
     * @param body
     * @return
     */
    @POST("UserGroup/AppointmentGroupEntryApplication/Client/V1/CreateAppointmentGroupEntryApplication")
    Observable<RespRootDTO<String>> createAppointmentGroupEntryApplication(@Body RequestBody body);

    /**
     * 查询入群申请
     * @param body
     * @return
     */
    @POST("UserGroup/AppointmentGroupEntryApplication/Client/V1/DescribeAppointmentGroupEntryApplications")
    Observable<RespRootDTO<ApplyListBean>> describeAppointmentGroupEntryApplications(@Body RequestBody body);

    /**
     * 获取分类
     * @return
     */
    @GET("UserGroup/ReadGroup/Client/V1/GroupStatis")
    Observable<RespRootDTO<List<GroupReadBean>>> getGroupStatis(@Query("Status")String status);

    /**
     * Despite the getter name, this posts the body to the RecordPeopleCount endpoint. The wrapped
     * payload is a Boolean, not a number, so callers get no count back.
     */
    @POST("UserGroup/ReadGroup/Client/V1/RecordPeopleCount")
    Observable<RespRootDTO<Boolean>> getGroupPeopleCount(@Body RequestBody body);

    /**
     * Lists book-group notices under the Content service prefix, not UserGroup. It is the read
     * side of createBookNotice, which posts to the same Content/BookGroupNotice area.
     */
    @POST("Content/BookGroupNotice/Client/V1/DescribeBookGroupNoticeList")
    Observable<RespRootDTO<GroupBookNoticeListBean>> getNoticeList(@Body RequestBody body);

    /**
     * Retrofit substitutes bizId for {BizId} and URL-encodes it by default, so an id such as "a/b"
     * is sent as "a%2Fb" within one segment. A null id makes Retrofit fail with
     * IllegalArgumentException instead of sending the request. The payload is a bare list of
     * leaders.
     */
    @GET("UserGroup/ReadGroupMember/Client/V1/DescribeGroupLeader/{BizId}")
    Observable<RespRootDTO<List<GroupLeader>>> getGroupLeaders(@Path("BizId") String bizId);

    /**
     * Posts a search body to the GroupObserve service. The result is a bare list of
     * DescribeGroupNewSearchBean in the envelope rather than a list bean.
     */
    @POST("GroupObserve/GroupNews/Client/V1/SearchGroupNews")
    Observable<RespRootDTO<List<DescribeGroupNewSearchBean>>> getSearchGroupNews(@Body RequestBody body);

}
