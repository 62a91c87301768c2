/*
 * Gives the personal page two calls: a question and answer count from MainService, and the user's
 * permission list from CommonService. Each is composed with RxAdapter.schedulersTransformer(), and
 * the two share nothing, so they can be subscribed independently.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.QACountBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class PersonalModel extends BaseModel {

    private final CommonService mCommonService=RetrofitManager.getCommonService();
    private final MainService mMainService=RetrofitManager.getMainService();
    public PersonalModel(Application application) {
        super(application);
    }

    /**
     * The counts come back as a QACountBean for whatever scope the caller's RequestBody asks for.
     */
    public Observable<RespRootDTO<QACountBean>> describeQuestionAnswerCount(RequestBody body){
        return mMainService.describeQuestionAnswerCount(body).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Returns permissions as a list of strings; the model does not interpret them.
     */
    public Observable<RespRootDTO<List<String>>> getUserPermission(){
        return mCommonService.DescribeUserPermissions().compose(RxAdapter.schedulersTransformer());
    }
}
