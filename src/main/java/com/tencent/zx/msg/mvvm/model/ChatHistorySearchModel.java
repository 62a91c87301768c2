/*
 * Searches group messages through GroupService: the caller's RequestBody goes out unchanged, and a
 * list of DescribeGroupNewSearchBean comes back wrapped in RespRootDTO, composed with
 * RxAdapter.schedulersTransformer().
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

import retrofit2.http.Body;

import io.reactivex.Observable;

public class ChatHistorySearchModel extends BaseModel {
    private GroupService mGroupService= RetrofitManager.getGroupService();
    public ChatHistorySearchModel(Application application) {
        super(application);
    }

    /**
     * An empty result arrives as whatever list the service returns, because this method does no
     * filtering or null handling.
     */
    public Observable<RespRootDTO<List<DescribeGroupNewSearchBean>>> getSearchGroupNews(@Body RequestBody requestBody) {
        return mGroupService.getSearchGroupNews(requestBody).compose(RxAdapter.schedulersTransformer());

    }


}
