/*
 * Reads and updates the personal read report through MeService, returning each Observable composed
 * with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.PersonalReadReportBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class StudyReportModel extends BaseModel {

    /**
     * Fetched when the model is constructed. Both methods use it.
     */
    private MeService mMeService = RetrofitManager.getMeService();

    public StudyReportModel(Application application) {
        super(application);
    }

    /**
     * The report comes back wrapped in RespRootDTO. This method neither subscribes nor caches it.
     */
    public Observable<RespRootDTO<PersonalReadReportBean>> getPersonalReadReport(RequestBody requestBody) {
        return mMeService.getPersonalReadReport(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Same service call as JoinOfflineReadModel.modifyPersonalReadReport, with the body passed
     * through unchanged.
     */
    public Observable<RespRootDTO<String>> modifyPersonalReadReport(RequestBody requestBody) {
        return mMeService.modifyPersonalReadReport(requestBody).compose(RxAdapter.schedulersTransformer());
    }

}
