package com.tencent.zx.api;

import com.tencent.zx.api.dto.me.MemberDailyLoginRecordBean;
import com.tencent.zx.api.dto.message.BeginReadBean;
import com.tencent.zx.api.dto.message.FileViewBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * 使用统计（埋点）接口
 */
public interface BuriedPointService {

    /**
     * 开始收听 {AudioId, AudioName}，返回记录 id
     */
    @POST("Statistics/ListenStatistics/Client/V1/BeginListen")
    Observable<BeginReadBean> getBeginListen(@Body RequestBody body);

    /**
     * 结束收听 {Id, ProgressBar}
     */
    @POST("Statistics/ListenStatistics/Client/V1/FinishListen")
    Observable<BeginReadBean> getFinishListen(@Body RequestBody body);

    /**
     * 开始观看 {VideoId, VideoName}，返回记录 id
     */
    @POST("Statistics/WatchStatistics/Client/V1/BeginWatch")
    Observable<BeginReadBean> getBeginWatch(@Body RequestBody body);

    /**
     * 结束观看 {Id, ProgressBar}
     */
    @POST("Statistics/WatchStatistics/Client/V1/FinishWatch")
    Observable<BeginReadBean> getFinishWatch(@Body RequestBody body);

    /**
     * 每日登录记录
     */
    @POST("Statistics/MemberDailyLoginRecord/Client/V1/CreateMemberDailyLoginRecord")
    Observable<MemberDailyLoginRecordBean> getMemberDailyLoginRecord();

    /**
     * 资料库查阅 {FileId}
     */
    @POST("Statistics/FileViewStatistics/Client/V1/ViewFile")
    Observable<FileViewBean> getViewFile(@Body RequestBody body);

    /**
     * 分组查看 {GroupId, IsOnlooker}
     */
    @POST("Statistics/GroupViewStatistics/Client/V1/ViewGroup")
    Observable<BeginReadBean> getViewGroup(@Body RequestBody body);
}
