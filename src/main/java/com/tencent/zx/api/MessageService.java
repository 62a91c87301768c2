/*
 * Declares the app's content, group, live-broadcast, address, friend and reading-statistics HTTP
 * endpoints as a Retrofit interface, and RetrofitManager turns it into a working client with
 * Retrofit.create. Each method returns an RxJava Observable, and the request is sent only when
 * that Observable is subscribed. Gson decodes the JSON reply into the declared type. Most replies
 * are wrapped in RespRootDTO, but getBeginRead, getFinishRead, getGetCode, getClearAudio and
 * getClear decode straight into their own bean types. POST methods take a ready-made okhttp
 * RequestBody, so callers must serialize the JSON themselves. GET methods fill {BizId}-style path
 * segments or query parameters instead.
 */
package com.tencent.zx.api;

import com.tencent.zx.api.dto.GetCodeBean;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.GroupNoticeListBean;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.dto.message.AcademyNoticeDetailBean;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.api.dto.message.AddressBean;
import com.tencent.zx.api.dto.message.AudienceListBean;
import com.tencent.zx.api.dto.message.AudioGroupListBean;
import com.tencent.zx.api.dto.message.BeginReadBean;
import com.tencent.zx.api.dto.message.BookListBean;
import com.tencent.zx.api.dto.message.ClearAudioBean;
import com.tencent.zx.api.dto.message.DescribeGroupNewBean;
import com.tencent.zx.api.dto.message.DigestDetailBean;
import com.tencent.zx.api.dto.message.DigestListBean;
import com.tencent.zx.api.dto.message.GroupLiveBean;
import com.tencent.zx.api.dto.message.GroupLiveHistoryDetail;
import com.tencent.zx.api.dto.message.GroupLiveHistoryListBean;
import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.api.dto.message.JoinedAudioGroupBean;
import com.tencent.zx.api.dto.message.LiveDetailBean;
import com.tencent.zx.api.dto.message.LiveMessageBean;
import com.tencent.zx.api.dto.message.LiveStatusBean;
import com.tencent.zx.api.dto.message.MessageRemindBean;
import com.tencent.zx.api.dto.message.MyVGroupBean;
import com.tencent.zx.api.dto.message.OnGoingLiveBean;
import com.tencent.zx.api.dto.message.ReadReportBean;
import com.tencent.zx.api.dto.message.ReadingGroupDetailBean;
import com.tencent.zx.api.dto.message.ReadingGroupListBean;
import com.tencent.zx.api.dto.message.ReadingGuideTabBean;
import com.tencent.zx.api.dto.message.RefreshBean;
import com.tencent.zx.api.dto.message.SignUpListBean;
import com.tencent.zx.api.dto.message.TimedMsgListBean;
import com.tencent.zx.api.dto.message.TopMessageListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * Paths have no leading slash, so Retrofit resolves each one relative to the base URL set in
 * RetrofitManager. getVGroup and getVGroupInfo hit the same path; the second only adds a GroupId
 * query parameter. Some calls use GET and still act on the server, such as delTopMessage,
 * delFriend and getUnFriendPermission. Keep each method's HTTP verb as it stands when editing.
 */
public interface MessageService {

    /**
     * 获取读书会详情
     */
    @GET("Content/ReadGuidance/Client/V1/DescribeReadGuidanceDetails/{BizId}")
    Observable<RespRootDTO<ReadingGroupDetailBean>> getReadingGuideDetail(
            @Path("BizId") String bizId);

    /**
     * 获取读书会tab标签
     */
    @GET("Content/ReadGuidanceClassify/Client/V1/DescribeReadGuidanceClassifys")
    Observable<RespRootDTO<List<ReadingGuideTabBean>>> getReadingGuideTab();

    /**
     * 获取读书会列表
     */
    @POST("Content/ReadGuidance/Client/V1/DescribeReadGuidanceList")
    Observable<RespRootDTO<ReadingGroupListBean>> getReadingGuideList(@Body RequestBody body);

    /**
     * 添加阅读读书会记录
     */
    @POST("Content/ReadGuidanceReadRecord/Client/V1/CreateReadGuidanceReadRecord")
    Observable<RespRootDTO<String>> addReadingGuideRecord(@Body RequestBody body);

    /**
     * 获取我的页面  个人信息接口
     */
    @GET("UserGroup/CppccMember/Client/V1/DescribeUserInfo")
    Observable<RespRootDTO<PersonalInfoBean>> getPersonalInfo();

    /**
     * 获取我的  V群
     */
    @GET("UserGroup/ReadGroupMember/Client/V1/DescribeVGroup")
    Observable<RespRootDTO<List<MyVGroupBean>>> getVGroup();

    /**
     * 按群ID获取V群信息
     */
    @GET("UserGroup/ReadGroupMember/Client/V1/DescribeVGroup")
    Observable<RespRootDTO<List<MyVGroupBean>>> getVGroupInfo(@Query("GroupId") String classId);


    /**
     * 发送读书记录
     */
    @POST("Statistics/ReadStatistics/Client/V1/BeginRead")
    Observable<BeginReadBean> getBeginRead(@Body RequestBody body);

    /**
     * 结束读书
     */
    @POST("Statistics/ReadStatistics/Client/V1/FinishRead")
    Observable<BeginReadBean> getFinishRead(@Body RequestBody body);

    /**
     * 获取编码（V2）
     */
    @GET("UserGroup/CppccMember/Client/V2/GetCode")
    Observable<GetCodeBean> getGetCode();

    /**
     * 我的消息 折叠群
     */
    @GET("UserGroup/ReadGroupMember/Client/V1/DescribeFoldGroups")
    Observable<RespRootDTO<ArrayList<String>>> getFoldGroups();

    /**
     * 获取我的报告
     */
    @GET("Statistics/ReadReport/Client/V1/DescribeReadReports")
    Observable<RespRootDTO<ReadReportBean>> getDescribeReadReports();


    /**
     * 添加读书会公告阅读记录
     */
    @POST("Content/BookGroupNoticeReadRecord/Client/V1/CreateBookGroupNoticeReadRecord")
    Observable<RespRootDTO<Object>> bookGroupNoticeRecord(@Body RequestBody body);


    /**
     * 添加学堂公告阅读记录
     */
    @POST("Content/AcademyNoticeReadRecord/Client/V1/CreateAcademyNoticeReadRecord")
    Observable<RespRootDTO<String>> addAcademyNoticeRecord(@Body RequestBody body);


    /**
     * 批量加入书架
     */
    @POST("Book/BookRack/Client/V1/BatchCreateBookRack")
    Observable<RespRootDTO<Object>> batchCreateBookRack(@Body RequestBody body);

    /**
     * 单本书架
     */
    @POST("Book/BookRack/Client/V1/CreateBookRack")
    Observable<RespRootDTO<Object>> createBookRack(@Body RequestBody body);


    /**
     * 获取腾讯会议链接
     */
    @GET("UserGroup/CppccMember/Client/V1/GetClientTencentMeetingUrl")
    Observable<RespRootDTO<String>> getClientTencentMeetingUrl();

    /**
     * 获取编码
     */
    @GET("UserGroup/CppccMember/Client/V1/GetCode")
    Observable<RespRootDTO<String>> getGuangMingCode();

    /**
     * 查询已加入的预约群
     */
    @GET("UserGroup/AppointmentGroup/Client/V1/QueryJoinedAppointmentGroup")
    Observable<RespRootDTO<Map<String, List<String>>>> getSelfGroup();

    /**
     * 学堂精要列表接口
     */
    @POST("Content/GuideData/Client/V1/DescribeGuideData")
    Observable<RespRootDTO<DigestListBean>> getGuideList(@Body RequestBody body);

    /**
     * 学堂精要详情接口
     */
    @GET("Content/GuideData/Client/V1/DescribeGuideData/{BizId}")
    Observable<RespRootDTO<DigestDetailBean>> getGuideDetail(@Path("BizId") String bizId);

    /**
     * 参考资料列表接口
     */
    @POST("Content/ConsultData/Client/V1/DescribeConsultData")
    Observable<RespRootDTO<DigestListBean>> getReferInfoList(@Body RequestBody body);

    /**
     * 参考资料详情接口
     */
    @GET("Content/ConsultData/Client/V1/DescribeConsultData/{BizId}")
    Observable<RespRootDTO<DigestDetailBean>> getReferInfoDetail(@Path("BizId") String bizId);

    /**
     * 发言安排列表接口
     */
    @POST("Content/SpeakArrange/Client/V1/DescribeSpeakArrange")
    Observable<RespRootDTO<DigestListBean>> getSpeakingList(@Body RequestBody body);

    /**
     * 发言安排详情接口
     */
    @GET("Content/SpeakArrange/Client/V1/DescribeSpeakArrange/{BizId}")
    Observable<RespRootDTO<DigestDetailBean>> getSpeakingDetail(@Path("BizId") String bizId);

    /**
     * 学堂公告列表接口
     */
    @POST("Content/AcademyNotice/Client/V1/DescribeAcademyNoticeList")
    Observable<RespRootDTO<AcademyNoticesListBean>> getAcademyNoticeList(@Body RequestBody body);

    /**
     * 学堂公告详情接口
     */
    @GET("Content/AcademyNotice/Client/V1/DescribeAcademyNoticeDetails/{BizId}")
    Observable<RespRootDTO<AcademyNoticeDetailBean>> getAcademyNoticeDetail(@Path("BizId") String bizId);

    /**
     * 删除收藏
     */
    @POST("Content/Favorites/Client/V1/DeleteFavorites")
    Observable<RespRootDTO<String>> deleteFavorites(@Body RequestBody body);

    /**
     * 群公告列表接口
     */
    @POST("UserGroup/GroupNotice/Client/V1/DescribeGroupNotice")
    Observable<RespRootDTO<GroupNoticeListBean>> getGroupNotice(@Body RequestBody body);

    /**
     * 创建群公告
     */
    @POST("UserGroup/GroupNotice/Client/V1/CreateGroupNotice")
    Observable<RespRootDTO<String>> createGroupNotice(@Body RequestBody body);

    /**
     * 群重要消息列表（群速递接口）
     */
    @POST("GroupObserve/GroupNews/Client/V1/DescribeGroupNews")
    Observable<RespRootDTO<List<DescribeGroupNewBean>>> getDescribeGroupNews
    (@Body RequestBody body);

    /**
     * 群消息更新时间
     */
    @GET("GroupObserve/GroupNews/Client/V1/GetGroupRefreshTime")
    Observable<RespRootDTO<RefreshBean>> getGroupRefreshTime();

    /**
     * 群消息中继消息接口
     */
    @POST("GroupObserve/GroupNews/Client/V1/GetGroupRelayMessage")
    Observable<RespRootDTO<List<DescribeGroupNewBean>>> getRelayMessage
    (@Body RequestBody body);

    /**
     * 获取群消息提醒设置
     */
    @GET("UserGroup/ReadGroupMember/Client/V1/DescribeGroupMessageRemind")
    Observable<RespRootDTO<List<MessageRemindBean>>> getMsgRemindData();

    /**
     * 个人修改单个群消息提醒
     */
    @POST("UserGroup/ReadGroupMember/Client/V1/ModifyGroupMessageRemind")
    Observable<RespRootDTO<Boolean>> modifyGroupMsgRemind(@Body RequestBody body);

    /**
     * 参与报名列表
     */
    @POST("UserGroup/Activity/Client/V1/DescribeActivityList")
    Observable<RespRootDTO<SignUpListBean>> getSignUpList(@Body RequestBody body);

    /**
     * 参与报名-立即报名
     */
    @POST("UserGroup/Activity/Client/V1/ApplyActivity")
    Observable<RespRootDTO<Object>> applyActivity(@Body RequestBody body);

    /**
     * 主持人列表
     */
    @POST("UserGroup/AppointmentGroupLeadingMember/Client/V1/DescribeClientAppointmentGroupLeadingMember")
    Observable<RespRootDTO<GroupMembersListBean>> describeClientAppointmentGroupLeadingMember
    (@Body RequestBody body);

    /**
     * 查询用户地址列表
     */
    @GET("UserGroup/UserAddress/Client/V1/QueryUserAddressList")
    Observable<RespRootDTO<AddressBean>> getDescribeUserAddresses
    (@Query("GroupId") String groupId,
     @Query("UserId") String userId);

    /**
     * 查询单个地址
     */
    @GET("UserGroup/UserAddress/Client/V1/DescribeUserAddress/{BizId}")
    Observable<RespRootDTO<AddressBean.UserAddressListBean>> userAddress
    (@Path("BizId") String bizId);

    /**
     * 删除用户地址
     */
    @POST("UserGroup/UserAddress/Client/V1/DeleteUserAddress")
    Observable<RespRootDTO<Object>> deleteUserAddress(@Body RequestBody body);

    /**
     * 修改用户地址
     */
    @POST("UserGroup/UserAddress/Client/V1/ModifyUserAddress")
    Observable<RespRootDTO<Object>> modifyUserAddress(@Body RequestBody body);


    /**
     * 创建用户地址
     */
    @POST("UserGroup/UserAddress/Client/V1/CreateUserAddress")
    Observable<RespRootDTO<Object>> createUserAddress(@Body RequestBody body);


    /**
     * 设置默认地址
     */
    @POST("UserGroup/UserAddress/Client/V1/SetDefaultAddress")
    Observable<RespRootDTO<Object>> setDefaultAddress(@Body RequestBody body);


    /**
     * 获取群成员列表接口
     */
    @POST("UserGroup/ReadGroupMember/Client/V1/DescribeGroupMembers")
    Observable<RespRootDTO<GroupMembersListBean>> groupMembers(@Body RequestBody body);

    /**
     * 创建定时消息
     */
    @POST("UserGroup/TimedMessage/Client/V1/CreateTimedMessage")
    Observable<RespRootDTO<Object>> createTimedMsg(@Body RequestBody body);

    /**
     * 删除定时消息
     */
    @POST("UserGroup/TimedMessage/Client/V1/DeleteTimedMessage")
    Observable<RespRootDTO<Object>> deleteTimedMsg(@Body RequestBody body);

    /**
     * 修改定时消息
     */
    @POST("UserGroup/TimedMessage/Client/V1/ModifyTimedMessage")
    Observable<RespRootDTO<Object>> modifyTimedMsg(@Body RequestBody body);

    /**
     * 获取定时消息列表
     */
    @POST("UserGroup/TimedMessage/Client/V1/DescribeTimedMessages")
    Observable<RespRootDTO<TimedMsgListBean>> getTimedMsgList(@Body RequestBody body);

    /**
     * 获取群置顶消息
     */
    @POST("UserGroup/TopMessage/Client/V1/DescribeTopMessages")
    Observable<RespRootDTO<TopMessageListBean>> getTopMessage(@Body RequestBody body);

    /**
     * 获取置顶消息详情
     */
    @GET("UserGroup/TopMessage/Client/V1/DescribeTopMessage/{BizId}")
    Observable<RespRootDTO<TopMessageListBean.TopMessage>> getTopMessageDetail(
            @Path("BizId") String bizId);


    /**
     * 删除置顶消息
     */
    @GET("UserGroup/TopMessage/Client/V1/DeleteTopMessageByMsgId/{MsgId}")
    Observable<RespRootDTO<Boolean>> delTopMessage(
            @Path("MsgId") String bizId);

    /**
     * 修改置顶消息
     */
    @POST("UserGroup/TopMessage/Client/V1/ModifyTopMessage")
    Observable<RespRootDTO<String>> modifyTopMessage(@Body RequestBody body);

    /**
     * 创建置顶消息
     */
    @POST("UserGroup/TopMessage/Client/V1/CreateTopMessage")
    Observable<RespRootDTO<String>> createTopMessage(@Body RequestBody body);

    /**
     * 修改群消息设置-折叠群
     */
    @POST("UserGroup/ReadGroupMember/Client/V1/ModifyGroupFold")
    Observable<RespRootDTO<Boolean>> modifyGroupFold(@Body RequestBody body);

    /**
     * 获取时间轴数据
     */
    @GET("GroupObserve/GroupNews/Client/V1/GetGroupRecordExistDate/{GroupId}")
    Observable<RespRootDTO<List<String>>> getData(@Path("GroupId") String GroupId);


    /**
     * 群直播回看详情
     */
    @GET("UserGroup/GroupLiveBroadcast/Client/V1/DescribePlaybackDetails/{BizId}")
    Observable<RespRootDTO<GroupLiveHistoryDetail>> groupLiveHistoryDetail(@Path("BizId") String BizId);


    /**
     * 群直播列表
     */
    @GET("UserGroup/GroupLiveBroadcast/Client/V1/DescribeLiveBroadcastList")
    Observable<RespRootDTO<List<GroupLiveBean>>> groupLiveList(@Query("GroupId") String GroupId);


    /**
     * 查询用户是否有权限删除好友
     */
    @GET("UserGroup/WhiteListFriend/Client/V1/GetUnfriendPermission/{FriendId}")
    Observable<RespRootDTO<Boolean>> getUnFriendPermission(@Path("FriendId") String FriendId);

    /**
     * 删除好友
     */
    @GET("UserGroup/WhiteListFriend/Client/V1/Unfriend/{FriendId}")
    Observable<RespRootDTO<Boolean>> delFriend(@Path("FriendId") String FriendId);

    /**
     * 添加好友
     */
    @POST("UserGroup/FriendRequest/Client/V1/CreateFriendRequest")
    Observable<RespRootDTO<Boolean>> createFriendRequest(@Body RequestBody body);

    /**
     * 验证好友
     */
    @POST("UserGroup/FriendRequest/Client/V1/VerifyFriendRequest")
    Observable<RespRootDTO<Boolean>> verifyFriendRequest(@Body RequestBody body);


    /**
     * 检查是否有权限发起私信
     */
    @GET("UserGroup/PrivateChatWhiteList/Client/V1/CheckPrivateChatPermission/{ReceiveId}")
    Observable<RespRootDTO<String>> checkPrivateChatPermission(@Path("ReceiveId") String ReceiveId);


    /**
     * 正在进行的直播
     */
    @GET("UserGroup/GroupLiveBroadcast/Client/V1/Ongoing")
    Observable<RespRootDTO<OnGoingLiveBean>> onGoingLiveList();


    /**
     * 发起直播
     */
    @POST("UserGroup/GroupLiveBroadcast/Client/V1/LaunchLiveBroadcast")
    Observable<RespRootDTO<LiveMessageBean>> createLive(@Body RequestBody body);


    /**
     * 记录直播观众
     */
    @POST("UserGroup/GroupLiveBroadcastAudience/Client/V1/CreateAudienceRecord")
    Observable<RespRootDTO<Object>> recordAudience(@Body RequestBody body);


    /**
     * 直播观众列表
     */
    @POST("UserGroup/GroupLiveBroadcastAudience/Client/V1/DescribeAudienceList")
    Observable<RespRootDTO<AudienceListBean>> getAudienceList(@Body RequestBody body);


    /**
     * 直播详情接口
     */
    @GET("UserGroup/GroupLiveBroadcast/Client/V1/DescribeLiveBroadcastDetails/{BizId}")
    Observable<RespRootDTO<LiveDetailBean>> groupLiveDetail(@Path("BizId") String BizId);


    /**
     * 直播状态接口
     */
    @GET("UserGroup/GroupLiveBroadcast/Client/V1/DescribeLiveBroadcastStatus/{BizId}")
    Observable<RespRootDTO<LiveStatusBean>> groupLiveStatus(@Path("BizId") String BizId);


    /**
     * 快速报名
     */
    @POST("UserGroup/EnrollFetchBook/Client/V1/CreateEnrollFetchBook")
    Observable<RespRootDTO<Object>> createEnrollFetchBook(@Body RequestBody body);


    /**
     * 获取快速报名列表数据
     */
    @GET("UserGroup/EnrollFetchBook/Client/V1/DescribeEnrollFetchBook/{GroupId}")
    Observable<RespRootDTO<List<BookListBean>>> describeEnrollFetchBook(@Path("GroupId") String GroupId);

    /**
     * 群设置
     */
    @POST("UserGroup/ReadGroup/Client/V1/Setting")
    Observable<RespRootDTO<Boolean>> groupSetting(@Body RequestBody body);

    /**
     * 群语音通话成员列表
     */
    @GET("UserGroup/ReadGroupMember/Client/V1/DescribeAudioCallGroupMembers/{GroupId}")
    Observable<RespRootDTO<AudioGroupListBean>> groupAudioList(@Path("GroupId") String GroupId);

    /**
     * 退出群语音通话
     */
    @POST("UserGroup/ReadGroup/Client/V1/UserAudioCallSignOut")
    Observable<ClearAudioBean> getClearAudio();

    /**
     * 用户已加入的语音通话群列表
     */
    @POST("UserGroup/ReadGroup/Client/V1/DescribeUserJoinedAudioCallGroup")
    Observable<RespRootDTO<JoinedAudioGroupBean>> joinedAudioGroupList(@Body RequestBody body);

    /**
     * 清除语音群成员
     */
    @POST("UserGroup/ReadGroupMember/Client/V1/ClearVoiceGroupMember")
    Observable<BeginReadBean> getClear(@Body RequestBody body);


    /**
     * 更新直播观众状态
     */
    @POST("UserGroup/GroupLiveBroadcastAudience/Client/V1/UpdateStatus")
    Observable<RespRootDTO<Void>> updateStatus(@Body RequestBody body);


    /**
     * 移除直播用户
     */
    @POST("UserGroup/GroupLiveBroadcast/Client/V1/RemoveUser")
    Observable<RespRootDTO<Void>> removeUser(@Body RequestBody body);

    /**
     * 设置消息已读
     */
    @POST("Content/MessageStatus/Client/V1/Read")
    Observable<RespRootDTO<String>> setMsgReadState(@Body RequestBody body);


    /**
     * 查询用户可见权限
     */
    @GET("UserGroup/RolePermission/Client/V1/DescribeUserPermissions")
    Observable<RespRootDTO<List<String>>> getUserPermission();

    /**
     * 结束直播
     */
    @POST("UserGroup/GroupLiveBroadcast/Client/V1/CloseLiveBroadcast")
    Observable<RespRootDTO<Void>> closeLive(@Body RequestBody body);

    /**
     * 录制视频回顾
     */
    @POST("UserGroup/GroupLiveBroadcast/Client/V1/DescribeBroadcastPlayback")
    Observable<RespRootDTO<GroupLiveHistoryListBean>> getGroupLiveHistory
    (@Body RequestBody body);

    /**
     * 撤回群消息
     */
    @POST("UserGroup/ReadGroup/Client/V1/RecallGroupMsg")
    Observable<RespRootDTO<Boolean>> recallGroupMsg
    (@Body RequestBody body);
}
