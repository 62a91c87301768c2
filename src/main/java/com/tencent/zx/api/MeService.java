/*
 * Declares Retrofit endpoints for the personal centre: user info, read plans, read reports,
 * other-reading records, favorites, help pages, config lookup, feedback, permissions, verification
 * codes and password changes. getPersonalInfo and getUserInfo hit the same GET path, and
 * getUserInfo adds a UserId query. Retrofit drops a null query value, so getUserInfo(null) sends
 * exactly the request getPersonalInfo sends. getGetCode is the only method whose body decodes
 * straight into GetCodeBean rather than into a RespRootDTO envelope. Path placeholders are
 * case-sensitive: read-plan detail uses {bizId}, other calls use {BizId} or {ReportId}, and each
 * must match its @Path name.
 */
package com.tencent.zx.api;

import com.tencent.zx.api.dto.GetCodeBean;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.RecommendBookBean;
import com.tencent.zx.api.dto.me.CollectDetailBean;
import com.tencent.zx.api.dto.me.CollectListBean;
import com.tencent.zx.api.dto.me.HelpAndFeedbackListBean;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.dto.me.PersonalReadReportBean;
import com.tencent.zx.api.dto.me.ProblemDetail;
import com.tencent.zx.api.dto.me.ReadBookPlaneBean;
import com.tencent.zx.api.dto.me.ReadBookPlaneDetailBean;
import com.tencent.zx.api.dto.me.ServicePhoneBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 个人中心相关的数据信息
 */
public interface MeService {
    /**
     * 获取个人信息数据
     * @return
     */
    @GET("UserGroup/CppccMember/Client/V1/DescribeUserInfo")
    Observable<RespRootDTO<PersonalInfoBean>> getPersonalInfo();

    /**
     * 获取个人信息数据
     * @return
     */
    @GET("UserGroup/CppccMember/Client/V1/DescribeUserInfo")
    Observable<RespRootDTO<PersonalInfoBean>> getUserInfo(@Query("UserId") String userId);

    /**
     * 更新头像或者昵称
     *
     * @param body
     * @return
     */
    @POST("UserGroup/CppccMember/Client/V1/ModifyUserInfo")
    Observable<RespRootDTO<String>> modifyUserInfo(@Body RequestBody body);

    /**
     * 修改其他阅读记录
     * @param body
     * @return
     */
    @POST("Statistics/PersonalCommitBook/Client/V1/ModifyPersonalCommitBooks")
    Observable<RespRootDTO<String>> modifyOtherReadBookWay(@Body RequestBody body);

    /**
     * 修改个人阅读报告
     * @param body
     * @return
     */
    @POST("Statistics/PersonalReadReport/Client/V1/ModifyPersonalReadReport")
    Observable<RespRootDTO<String>> modifyPersonalReadReport(@Body RequestBody body);

    /**
     *  修改个人中心读书计划
     * @param body
     * @return
     */
    @POST("UserGroup/PersonalReadPlan/Client/V1/ModifyPersonalReadPlan")
    Observable<RespRootDTO<String>> modifyReadBookPlaneDetail(@Body RequestBody body);

    /**
     * 创建个人中心读书计划
     * @param body
     * @return
     */
    @POST("UserGroup/PersonalReadPlan/Client/V1/CreatePersonalReadPlan")
    Observable<RespRootDTO<String>> createReadBookPlane(@Body RequestBody body);

    /**
     * 获取个人中心读书计划详情
     * @param id
     * @return
     */
    @GET("UserGroup/PersonalReadPlan/Client/V1/DescribePersonalReadPlan/{bizId}")
    Observable<RespRootDTO<ReadBookPlaneDetailBean>> getReadBookPlaneDetail(@Path("bizId") String id);

    /**
     * 个人中心收藏列表查询
     * @param body
     * @return
     */
    @POST("Content/Favorites/Client/V1/DescribeFavorites")
    Observable<RespRootDTO<CollectListBean>> describeFavorites(@Body RequestBody body);

    /**
     * 获取其他阅读记录
     * @param id
     * @return
     */
    @GET("Statistics/PersonalCommitBook/Client/V1/DescribePersonalCommitBooks/{ReportId}")
    Observable<RespRootDTO<List<RecommendBookBean>>> getOtherReadBooks(@Path("ReportId") String id);

    /**
     *
     * 新建其他阅读记录
     * @return
     */
    @POST("Statistics/PersonalCommitBook/Client/V1/CreatePersonalCommitBooks")
    Observable<RespRootDTO<String>> createOtherReadBookWay(@Body RequestBody body);

    /**
     * 获取个人阅读报告数据
     * @return
     */
    @POST("Statistics/PersonalReadReport/Client/V1/DescribePersonalReadReport")
    Observable<RespRootDTO<PersonalReadReportBean>> getPersonalReadReport(@Body RequestBody body);

    /**
     * 删除读书计划
     * @param body
     * @return
     */
    @POST("UserGroup/PersonalReadPlan/Client/V1/DeletePersonalReadPlan")
    Observable<RespRootDTO<String>> deleteReadBookPlane(@Body RequestBody body);

    /**
     * 收藏详情
     *
     * @param id
     * @return
     */
    @GET("Content/Favorites/Client/V1/DescribeFavorites/{BizId}")
    Observable<RespRootDTO<CollectDetailBean>> favoritesDetail(@Path("BizId") String id);

    /**
     * 获取使用帮助列表
     *
     * @param body
     * @return
     */
    @POST("Base/Usinghelp/Client/V1/DescribeUsinghelpList")
    Observable<RespRootDTO<HelpAndFeedbackListBean>> problemList(@Body RequestBody body);

    /**
     * 获取使用帮助详情
     *
     * @param id
     * @return
     */
    @GET("Base/Usinghelp/Client/V1/DescribeUsinghelp/{BizId}")
    Observable<RespRootDTO<ProblemDetail>> getProblemDetail(@Path("BizId") String id);
    /**
     * 根据参数code获取系统配置信息
     *
     * @param body
     * @return
     */
    @POST("Base/Config/Client/V1/DescribeConfigByCode")
    Observable<RespRootDTO<ServicePhoneBean>> getServicePhone(@Body RequestBody body);

    /**
     * 获取权限列表
     * @return
     */
    @GET("UserGroup/RolePermission/Client/V1/DescribeUserPermissions")
    Observable<RespRootDTO<List<String>>> getUserPermission();

    /**
     * 创建意见反馈
     *
     * @param body
     * @return
     */
    @POST("Base/Feedback/Client/V1/CreateFeedback")
    Observable<RespRootDTO<String>> createFeedback(@Body RequestBody body);
    /**
     * 读书计划列表数据
     *
     * @param body
     * @return
     */
    @POST("UserGroup/PersonalReadPlan/Client/V1/DescribePersonalReadPlans")
    Observable<RespRootDTO<ReadBookPlaneBean>> getReadBookPlane(@Body RequestBody body);



    /**
     * 获取验证码  登录的时候拿验证码用的
     *
     * @return
     */
    @GET("UserGroup/CppccMember/Client/V2/GetCode")
    Observable<GetCodeBean> getGetCode();



    /**
     * 会员获取验证码
     *
     * @return
     */
    @GET("UserGroup/CppccMember/Client/V1/GetCode")
    Observable<RespRootDTO<String>> getGuangMingCode();


    /**
     * Requests an SMS code for a password change by a GET with no path, query or body, so nothing
     * in this call identifies the recipient. Whatever the server uses to identify the recipient
     * has to come from headers or client state added when the Retrofit client is built. The String
     * payload carries the server's reply. The two password calls below declare their payload as
     * Object, so they give callers no typed result beyond the envelope.
     */
    @GET("UserGroup/CppccMember/Client/V1/GetModifyPasswordSmsCode")
    Observable<RespRootDTO<String>> getModifyPwdSmsCode();

    /**
     * 设置 界面修改密码接口
     *
     * @param body
     * @return
     */
    @POST("UserGroup/CppccMember/Client/V1/ModifyPassword")
    Observable<RespRootDTO<Object>> modifyPassword(@Body RequestBody body);


    /**
     * 忘记密码  通过手机+短信修改密码
     *
     * @param body
     * @return
     */
    @POST("UserGroup/CppccMember/Client/V1/PinValidModifyPassword")
    Observable<RespRootDTO<Object>> modifyPasswordByPin(@Body RequestBody body);


}
