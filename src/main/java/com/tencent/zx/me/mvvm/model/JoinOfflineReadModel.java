/*
 * Lets its view model submit a change to the personal read report, using the same MeService call
 * that StudyReportModel makes.
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class JoinOfflineReadModel extends BaseModel {

    private MeService mMeService = RetrofitManager.getMeService();

    public JoinOfflineReadModel(Application application) {
        super(application);
    }

    /**
     * The Observable comes back composed with RxAdapter.schedulersTransformer(). The caller
     * subscribes to send the request.
     */
    public Observable<RespRootDTO<String>> modifyPersonalReadReport(RequestBody requestBody) {
        return mMeService.modifyPersonalReadReport(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
