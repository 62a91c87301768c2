package com.tencent.zx.api;

import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.BatchUploadFileBean;
import com.tencent.zx.api.dto.common.LoginBean;
import com.tencent.zx.api.dto.common.ShareVideoDetailBean;
import com.tencent.zx.api.dto.common.SignInBean;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.api.dto.me.VersionInfoBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 登录、版本、系统配置、权限、上传、收藏、播放签名等公共接口
 */
public interface CommonService {

    /**
     * 账号密码登录，请求体为 SM2 加密后的 {UserName, PassWord, AppLoginKey}
     */
    @POST("Base/User/Client/V1/SignIn")
    Observable<RespRootDTO<SignInBean>> postSignIn(@Body RequestBody body);

    /**
     * 获取登录短信验证码，code 为登录返回的 Code，返回手机号
     */
    @GET("Base/User/Client/V1/GetSignInSmsCode")
    Observable<RespRootDTO<String>> getSignInSmsCode(@Query("Code") String code);

    /**
     * 校验登录短信验证码 {Code, VerificationCode}
     */
    @POST("Base/User/Client/V1/ValidSms")
    Observable<RespRootDTO<LoginBean>> validSms(@Body RequestBody body);

    /**
     * 授权码登录，state 为 SM2 加密后的登录密钥
     */
    @POST("Base/User/Client/V1/GrantSignIn")
    Observable<RespRootDTO<LoginBean>> postGrantSignIn(@Query("Code") String code, @Query("State") String state);

    /**
     * 第十三届用户登录
     */
    @POST("Base/User/Client/V1/ThirteenthSignIn")
    Observable<RespRootDTO<SignInBean>> postThirteenthSignIn(@Body RequestBody body);

    /**
     * PIN 码校验通过后登录 {Code}
     */
    @POST("Base/User/Client/V1/PinCodeSignIn")
    Observable<RespRootDTO<LoginBean>> pinCodeLogin(@Body RequestBody body);

    /**
     * 刷新 token {RefreshToken}，timestamp 为生成动态码所用的毫秒时间
     */
    @POST("Base/User/Client/V1/RefreshToken")
    Observable<RespRootDTO<LoginBean>> refreshToken(@Body RequestBody body, @Query("Timestamp") long timestamp);

    /**
     * 检查版本更新 {VersionNo, Terminal}
     */
    @POST("Base/Version/Client/V1/DescribeLatestVersion")
    Observable<RespRootDTO<VersionInfoBean>> getVersion(@Body RequestBody body);

    /**
     * 获取系统配置列表
     */
    @GET("Base/Config/Client/V1/DescribeSystemConfigs")
    Observable<RespRootDTO<List<SystemConfigBean>>> describeSystemConfigs();

    /**
     * 获取当前用户权限
     */
    @GET("UserGroup/RolePermission/Client/V1/DescribeUserPermissions")
    Observable<RespRootDTO<List<String>>> DescribeUserPermissions();

    /**
     * 获取当前用户权限，含在该群担任联络员时的权限
     */
    @GET("UserGroup/RolePermission/Client/V1/DescribeUserPermissionsByIsGroupLiaison")
    Observable<RespRootDTO<List<String>>> DescribeUserPermissionsByIsGroupLiaison(@Query("GroupId") String groupId);

    /**
     * 上传单个文件，返回文件 id
     */
    @Multipart
    @POST("ClientFile/File/Client/V1/UploadFile")
    Observable<RespRootDTO<String>> uploadPic(@Part MultipartBody.Part file);

    /**
     * 批量上传原图和缩略图
     */
    @Multipart
    @POST("ClientFile/File/Client/V1/BatchUploadFile")
    Observable<RespRootDTO<BatchUploadFileBean>> batchUploadFile(@Part List<MultipartBody.Part> originalFiles,
                                                                 @Part List<MultipartBody.Part> thumbnailFiles);

    /**
     * 新建收藏
     */
    @POST("Content/Favorites/Client/V1/CreateFavorites")
    Observable<RespRootDTO<String>> createFavorites(@Body RequestBody body);

    /**
     * 删除收藏
     */
    @POST("Content/Favorites/Client/V1/DeleteFavorites")
    Observable<RespRootDTO<String>> deleteFavorites(@Body RequestBody body);

    /**
     * 获取视频播放签名
     */
    @GET("Base/Cloud/Client/V1/GenerationPlaySign")
    Observable<RespRootDTO<List<ShareVideoDetailBean>>> generationPlaySign(@Query("VideoId") String bizIds);

    /**
     * 获取音频播放签名
     */
    @GET("Base/Cloud/Client/V1/GenerationAudioSign")
    Observable<RespRootDTO<List<ShareVideoDetailBean>>> getAudioSign(@Query("FileIds") String fileIds);
}
