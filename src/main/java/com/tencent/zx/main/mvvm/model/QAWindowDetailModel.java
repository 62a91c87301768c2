/*
 * Backs a question's detail window. It loads the question by id, its answers from a request body,
 * and the user's permission list. Calls go to MainService and CommonService, each composed with
 * RxAdapter.schedulersTransformer(), and the three are independent of one another.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.api.dto.common.QuestionDetailBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class QAWindowDetailModel extends BaseModel {

    private final MainService mMainService=RetrofitManager.getMainService();

    private final CommonService mCommonService =RetrofitManager.getCommonService();
    public QAWindowDetailModel(Application application) {
        super(application);
    }

    /**
     * Answers are fetched with a RequestBody and come back as an AnswerListBean.
     */
    public Observable<RespRootDTO<AnswerListBean>> describeAnswers(@Body RequestBody body){
        return mMainService.describeAnswers(body).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<List<String>>> getUserPermission(){
        return mCommonService.DescribeUserPermissions().compose(RxAdapter.schedulersTransformer());
    }
    /**
     * Takes the question id as a plain string and returns a QuestionDetailBean.
     */
    public Observable<RespRootDTO<QuestionDetailBean>> describeQuestion(String questionId){
        return mMainService.describeQuestion(questionId).compose(RxAdapter.schedulersTransformer());
    }


}
