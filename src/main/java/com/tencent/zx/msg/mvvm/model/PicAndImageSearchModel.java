/*
 * Runs a group-news search from a RequestBody built by the caller and returns the list of
 * DescribeGroupNewSearchBean. The result is composed with RxAdapter.schedulersTransformer() and
 * returned unsubscribed.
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

public class PicAndImageSearchModel extends BaseModel {
        private GroupService        mGroupService;
        public PicAndImageSearchModel(Application application) {
            super(application);
            mGroupService = RetrofitManager.getGroupService();
        }

        /**
         * Makes the same service call as HistoryFileSearchModel.getSearchFile, so whatever
         * separates the two searches must come from the request body the caller builds.
         */
        public Observable<RespRootDTO<List<DescribeGroupNewSearchBean>>> getSearchPic(RequestBody request) {
            return mGroupService.getSearchGroupNews(request)
                    .compose(RxAdapter.schedulersTransformer());
        }
    }
