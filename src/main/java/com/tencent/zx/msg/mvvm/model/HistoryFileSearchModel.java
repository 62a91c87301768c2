/*
 * Runs one group-news search by forwarding a RequestBody built by the caller to the group service.
 * The response, a list of DescribeGroupNewSearchBean, is composed with
 * RxAdapter.schedulersTransformer() and returned unsubscribed.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class HistoryFileSearchModel extends BaseModel {
    private GroupService        mGroupService;
    public HistoryFileSearchModel(Application application) {
        super(application);
        mGroupService = RetrofitManager.getGroupService();
    }

    /**
     * Calls the same getSearchGroupNews as PicAndImageSearchModel.getSearchPic, so only the
     * request body the caller builds can make the results differ.
     */
    public Observable<RespRootDTO<List<DescribeGroupNewSearchBean>>> getSearchFile(RequestBody request) {
        return mGroupService.getSearchGroupNews(request)
                .compose(RxAdapter.schedulersTransformer());
    }


}
