/*
 * Builds live broadcast requests and returns each as an Observable of RespRootDTO: closing,
 * creating and detailing a live, listing group and ongoing lives, checking status, recording an
 * audience member, removing a user, updating a participant and creating favorites. Methods that
 * send several values pack them into a JSON RequestBody with JsonUtils.json, passing keys and
 * values as alternating arguments. Single-id queries pass the string straight to the service.
 * Every call applies RxAdapter.schedulersTransformer, so callers all get the same threading setup.
 * Favorites go through the common service, and every other call uses the message service.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.GroupLiveBean;
import com.tencent.zx.api.dto.message.LiveDetailBean;
import com.tencent.zx.api.dto.message.LiveMessageBean;
import com.tencent.zx.api.dto.message.LiveStatusBean;
import com.tencent.zx.api.dto.message.OnGoingLiveBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

/**
 * 直播服务
 */
public class GroupLiveModel {

    private MessageService mMessageService;
    private final CommonService mCommonService;

    /**
     * Both services are fetched once at construction; the final mCommonService is used only by
     * createFavorites.
     */
    public GroupLiveModel() {
        mMessageService = RetrofitManager.getMessageService();

        mCommonService = RetrofitManager.getCommonService();
    }

    /**
     * @param liveId 直播Id
     * @param trtcId 房间号
     */
    public Observable<RespRootDTO<Void>> closeLive(String liveId, String trtcId) {
        // The live id is sent under BizId together with the room's TrtcId, and the response
        // carries no payload.
        RequestBody body = JsonUtils.json(
                "BizId", liveId,
                "TrtcId", trtcId);
        return mMessageService.closeLive(body)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The caller builds this body itself, so no key names are set or checked here.
     */
    public Observable<RespRootDTO<String>> createFavorites(RequestBody body) {
        return mCommonService.createFavorites(body)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 创建直播
     *
     * @param isRecord   是否需要录制 1-需要录制，其他-不录制
     */
    public Observable<RespRootDTO<LiveMessageBean>> createLive(String liveId, int userId, String trtcId, String groupName, String liveName, String createtime, int isRecord, String taskid, int isgroup) {
        // Only isRecord equal to 1 selects the recording body, which sets Recorded to 1 and adds
        // fixed video settings of 540 by 960 at bitrate 1200, sent as strings. Any other value,
        // such as 0 or 2, sends Recorded 0 without those three keys. The other eight keys are the
        // same in both branches.
        RequestBody body = isRecord == 1 ?
                JsonUtils.json(
                        "GroupId", liveId,
                        "TotalNumber", userId,
                        "RoomId", trtcId,
                        "TrtcId", groupName,
                        "Title", liveName,
                        "SponsorId", createtime,
                        "Recorded", 1,
                        "VideoWidth", "540",
                        "VideoHeight", "960",
                        "VideoBitrate", "1200",
                        "StreamName", taskid,
                        "GroupCategory", isgroup
                )
                : JsonUtils.json(
                "GroupId", liveId,
                "TotalNumber", userId,
                "RoomId", trtcId,
                "TrtcId", groupName,
                "Title", liveName,
                "SponsorId", createtime,
                "Recorded", 0,
                "StreamName", taskid,
                "GroupCategory", isgroup);
        return mMessageService.createLive(body)
                .compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<LiveDetailBean>> groupLiveDetail(String liveId) {
        // The live id is passed as a bare string rather than in a JSON body.
        return mMessageService.groupLiveDetail(liveId)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 获取群直播列表
     */
    public Observable<RespRootDTO<List<GroupLiveBean>>> groupLiveList(String category) {
        return mMessageService.groupLiveList(category)
                .compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<LiveStatusBean>> groupLiveStatus(String userId) {
        return mMessageService.groupLiveStatus(userId)
                .compose(RxAdapter.schedulersTransformer());
    }


    public Observable<RespRootDTO<OnGoingLiveBean>> onGoingLiveList() {
        return mMessageService.onGoingLiveList()
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 记录观看者操作
     */
    public Observable<RespRootDTO<Object>> recordAudience(String liveId,String userId) {
        // The live id goes under LiveBroadcastId here, while closeLive and removeUser send it as
        // BizId.
        RequestBody body = JsonUtils.json(
                "LiveBroadcastId", liveId,
                "AudienceId", userId);
        return mMessageService.recordAudience(body)
                .compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Void>> removeUser(String liveId, String groupName,String trtcId,String userId) {
        // Key order differs from parameter order: userId is the last argument but the second key,
        // and groupName is sent as RoomId.
        RequestBody body = JsonUtils.json(
                "BizId", liveId,
                "UserId", userId,
                "RoomId", groupName,
                "TrtcId", trtcId);
        return mMessageService.removeUser(body)
                .compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Void>> updateStatus(String liveId, int status, int isVideo,String userId) {
        // status is sent as Role and isVideo as Action, both as plain ints, and the response
        // carries no payload.
        RequestBody body = JsonUtils.json(
                "LiveBroadcastId", liveId,
                "UserId", userId,
                "Role", status,
                "Action", isVideo);
        return mMessageService.updateStatus(body)
                .compose(RxAdapter.schedulersTransformer());
    }

}
