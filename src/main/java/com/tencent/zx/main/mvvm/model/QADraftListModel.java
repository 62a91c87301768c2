/*
 * Serves the question-and-answer draft list. It lists drafts, deletes answers one at a time or in
 * a batch, and reads user permissions. The calls go to MainService and CommonService, and each is
 * composed with RxAdapter.schedulersTransformer() and returned unsubscribed.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class QADraftListModel  extends BaseModel {

    private final MainService mMainService=RetrofitManager.getMainService();

    private final CommonService mCommonService =RetrofitManager.getCommonService();
    public QADraftListModel(Application application) {
        super(application);
    }
    public Observable<RespRootDTO<List<String>>> getUserPermission() {
        return mCommonService.DescribeUserPermissions().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Drafts are returned as an AnswerListBean, the same type the answer lists use.
     */
    public Observable<RespRootDTO<AnswerListBean>> describeDrafts(@Body RequestBody body) {
        return mMainService.describeDrafts(body).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Batch delete takes a RequestBody, while the single delete below takes one answer id string.
     * Both answer with a Boolean.
     */
    public Observable<RespRootDTO<Boolean>> batchDeleteAnswer(RequestBody body){
        return mMainService.batchDeleteAnswer(body).compose(RxAdapter.schedulersTransformer());
    }
    public Observable<RespRootDTO<Boolean>> deleteAnswer(String id){
        return mMainService.deleteAnswer(id).compose(RxAdapter.schedulersTransformer());
    }
}
