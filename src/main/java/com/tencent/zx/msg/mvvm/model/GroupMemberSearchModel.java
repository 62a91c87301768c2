/*
 * Searches group messages through GroupService, passing the caller's RequestBody unchanged. The
 * result comes back as a List of DescribeGroupNewSearchBean in RespRootDTO, composed with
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

public class GroupMemberSearchModel extends BaseModel {
    private GroupService mGroupService= RetrofitManager.getGroupService();
    public GroupMemberSearchModel(Application application) {
        super(application);
    }

    /**
     * No result filtering happens here, so narrowing to members depends on what the caller puts in
     * the body.
     */
    public Observable<RespRootDTO<List<DescribeGroupNewSearchBean>>> getSearchGroupNews(@Body RequestBody requestBody) {
        return mGroupService.getSearchGroupNews(requestBody).compose(RxAdapter.schedulersTransformer());

    }


}
