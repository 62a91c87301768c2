/*
 * Feeds the home screen. It lists academy notices and reading guides, gets the getGuangMingCode
 * string, and fetches personal info and user permissions. The calls are spread across
 * AcademyService, MessageService and CommonService, and each is composed with
 * RxAdapter.schedulersTransformer(). The methods share no state, so a caller can subscribe to them
 * in any order or in parallel.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.dto.message.AcademyNoticesListBean;
import com.tencent.zx.api.dto.message.ReadingGroupListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class MainHomeModel extends BaseModel {


    private AcademyService mAcademyService=RetrofitManager.getAcademyService();
    private MessageService mMessageService=RetrofitManager.getMessageService();
    private final CommonService mCommonService =RetrofitManager.getCommonService();
    public MainHomeModel(Application application) {
        super(application);
    }

    public Observable<RespRootDTO<AcademyNoticesListBean>> getAcademyNoticeList(RequestBody body){
        return mAcademyService.getAcademyNoticeList(body).compose(RxAdapter.schedulersTransformer());
    }
    /**
     * Takes no arguments and returns a bare String inside RespRootDTO.
     */
    public Observable<RespRootDTO<String>> getGuangMingCode() {
        return mAcademyService.getGuangMingCode().compose(RxAdapter.schedulersTransformer());
    }
    /**
     * Both list calls take a caller-built RequestBody, so any paging or filtering is decided
     * outside this model.
     */
    public Observable<RespRootDTO<ReadingGroupListBean>> getReadingGuideList(RequestBody body) {
        return mAcademyService.getReadingGuideList(body).compose(RxAdapter.schedulersTransformer());
    }
    /**
     * Personal info is fetched through MessageService here, while permissions below come from
     * CommonService.
     */
    public Observable<RespRootDTO<PersonalInfoBean>> getPersonalInfo() {
        return mMessageService.getPersonalInfo().compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<List<String>>> getUserPermission() {
        return mCommonService.DescribeUserPermissions().compose(RxAdapter.schedulersTransformer());
    }
}
