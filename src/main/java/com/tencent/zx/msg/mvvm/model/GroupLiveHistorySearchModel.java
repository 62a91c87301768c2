/*
 * Runs the same MessageService live-history listing as the non-search model. Search terms
 * therefore travel in the caller's RequestBody, and the result is GroupLiveHistoryListBean
 * composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.GroupLiveHistoryListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class GroupLiveHistorySearchModel extends BaseModel {

    private final MessageService mMsgService;

    public GroupLiveHistorySearchModel(Application application) {
        super(application);
        this.mMsgService = RetrofitManager.getMessageService();
    }

    /**
     * The body is forwarded unchanged, so the caller must put the search terms into it.
     */
    public Observable<RespRootDTO<GroupLiveHistoryListBean>> getGroupLiveHistory( RequestBody requestBody) {
        return mMsgService.getGroupLiveHistory( requestBody).compose(RxAdapter.schedulersTransformer());
    }

}
