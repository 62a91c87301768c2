/*
 * Builds one process-wide OkHttp client and Retrofit instance on first use, and creates proxies
 * for seven service interfaces from them. Static getters expose these proxies, and each getter
 * reaches the instance through getRetrofitManager. init stores the Application context and forces
 * construction early. Construction does not read that context, so the getters also work before
 * init has run.
 */
package com.tencent.zx.api;

import android.app.Application;
import android.content.Context;

import com.tencent.zx.api.config.API;
import okhttp3.logging.HttpLoggingInterceptor;
import com.tencent.zx.api.interceptor.NetworkInterceptor;
import com.tencent.zx.api.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * The single instance. It is null until getRetrofitManager first runs the constructor.
     */
    private static RetrofitManager mRetrofitManager;
    private OkHttpClient.Builder okHttpBuilder;
    private Retrofit mRetrofit;

    /**
     * Set only by init. It holds the Application, so it lives as long as the process does.
     */
    public static Context mContext;

    /**
     * Assigned once in the constructor and never replaced afterwards.
     */
    public CommonService commonService;
    public GroupService groupService;
    public MeService meService;
    public MessageService messageService;
    public AcademyService academyService;
    public BuriedPointService buriedPointService;

    public MainService mainService;

    /**
     * Every getter takes the class lock inside getRetrofitManager, even after the instance exists.
     */
    public static CommonService getCommonService(){
        return getRetrofitManager().commonService;
    }

    public static GroupService getGroupService(){
        return getRetrofitManager().groupService;
    }

    public static MeService getMeService() {
        return getRetrofitManager().meService;
    }

    public static BuriedPointService getBuriedPointService(){
        return getRetrofitManager().buriedPointService;
    }

    public static MessageService getMessageService() {
        return getRetrofitManager().messageService;
    }

    public static AcademyService getAcademyService() {
        return getRetrofitManager().academyService;
    }

    public static MainService getMainService() {
        return getRetrofitManager().mainService;
    }

    private RetrofitManager() {
        OkHttpClient client;
        // 设置拦截器，主要是打印日志
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs the headers and full body of every request and response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpBuilder = new OkHttpClient.Builder();

        // Connect, read and write limits are each 20 * 1000 ms, which is 20 seconds.
        okHttpBuilder.connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new NetworkInterceptor());

        client = okHttpBuilder.build();
        // 设置域名和拦截器
        mRetrofit = new Retrofit.Builder().client(client)
                .baseUrl(API.getHost())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Proxies are built here, but Retrofit parses a method's annotations only on its first
        // call.
        commonService = mRetrofit.create(CommonService.class);
        groupService = mRetrofit.create(GroupService.class);
        meService = mRetrofit.create(MeService.class);
        messageService = mRetrofit.create(MessageService.class);
        academyService = mRetrofit.create(AcademyService.class);
        buriedPointService = mRetrofit.create(BuriedPointService.class);
        mainService = mRetrofit.create(MainService.class);
    }

    /**
     * The whole body runs under the class lock, so the constructor runs at most once. If the
     * constructor throws, the field stays null and the next call tries again.
     */
    private static RetrofitManager getRetrofitManager() {
        synchronized (RetrofitManager.class) {
            if (mRetrofitManager == null) {
                synchronized (RetrofitManager.class) {
                    if (mRetrofitManager == null) {
                        mRetrofitManager = new RetrofitManager();
                    }
                }
            }
            return mRetrofitManager;
        }
    }

    public static void init(Application context) {
        mContext = context;
        // Returns the instance already cached, or builds it now.
        mRetrofitManager = getRetrofitManager();
    }
}
