/*
 * Backs the answer detail view model. It loads an answer and its comments, posts comments, likes
 * and unlikes, deletes, sets and clears the excellent mark, and reads the user's permissions.
 * Every method is a single forward to MainService or CommonService, composed with
 * RxAdapter.schedulersTransformer(). No state is kept apart from the two service handles, so calls
 * may be made in any order.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.AnswerCommentListBean;
import com.tencent.zx.api.dto.common.AnswerDetailBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AnswerDetailModel extends BaseModel {

    private MainService mMainService = RetrofitManager.getMainService();

    private final CommonService mCommonService =RetrofitManager.getCommonService();

    public AnswerDetailModel(Application application) {
        super(application);
    }

    public Observable<RespRootDTO<String>> createAnswerComments(RequestBody body){
        return mMainService.createAnswerComments(body).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Permissions come from CommonService.DescribeUserPermissions as a list of strings. Any check
     * against that list is left to the caller.
     */
    public Observable<RespRootDTO<List<String>>> getUserPermission(){
        return mCommonService.DescribeUserPermissions().compose(RxAdapter.schedulersTransformer());
    }
    /**
     * Liking and unliking are separate endpoints that take the same kind of body. Each answers
     * with a Boolean inside RespRootDTO.
     */
    public Observable<RespRootDTO<Boolean>> makeLikesForAnswer(RequestBody body){
        return mMainService.makeLikesForAnswer(body).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Boolean>> cancelLikesForAnswer(RequestBody body){
        return mMainService.cancelLikesForAnswer(body).compose(RxAdapter.schedulersTransformer());
    }
    /**
     * Comments are requested with a RequestBody rather than an id string and come back as an
     * AnswerCommentListBean.
     */
    public Observable<RespRootDTO<AnswerCommentListBean>> describeAnswerComments(RequestBody body){
        return mMainService.describeAnswerComments(body).compose(RxAdapter.schedulersTransformer());
    }
    /**
     * Delete, set excellent and cancel excellent each take only the answer id string and return a
     * Boolean.
     */
    public Observable<RespRootDTO<Boolean>> deleteAnswer(String id){
        return  mMainService.deleteAnswer(id).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<AnswerDetailBean>> describeAnswer(String id){
        return mMainService.describeAnswer(id).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Boolean>> settingExcellent(String id){
        return mMainService.settingExcellent(id).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Boolean>> cancelExcellent(String id){
        return mMainService.cancelExcellent(id).compose(RxAdapter.schedulersTransformer());
    }

}
