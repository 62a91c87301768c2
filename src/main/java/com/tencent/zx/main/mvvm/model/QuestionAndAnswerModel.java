/*
 * Gives the question-and-answer home two calls: question categories from MainService and the
 * user's permission list from CommonService. Each is composed with
 * RxAdapter.schedulersTransformer() and returned for the caller to subscribe.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.QuestionCategorysBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class QuestionAndAnswerModel extends BaseModel {

    private final MainService mMainService=RetrofitManager.getMainService();
    private final CommonService mCommonService =RetrofitManager.getCommonService();
    public QuestionAndAnswerModel(Application application) {
        super(application);
    }

    /**
     * Categories are requested with a caller-built RequestBody and come back as a
     * QuestionCategorysBean.
     */
    public Observable<RespRootDTO<QuestionCategorysBean>> describeQuestionCategorys(RequestBody body){
        return mMainService.describeQuestionCategorys(body).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Permissions are returned as a list of strings from CommonService.DescribeUserPermissions.
     */
    public Observable<RespRootDTO<List<String>>> getUserPermission(){
        return mCommonService.DescribeUserPermissions().compose(RxAdapter.schedulersTransformer());
    }
}
