/*
 * Combines message-service calls with group-service calls. The message-service calls cover user
 * addresses, enroll fetch-book reads and creation, and batch book-rack creation. The group-service
 * calls cover a rack check and group detail. String ids and RequestBody values built by the caller
 * pass through unchanged, and every result is composed with RxAdapter.schedulersTransformer() and
 * returned unsubscribed.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.GroupDetailBean;
import com.tencent.zx.api.dto.message.AddressBean;
import com.tencent.zx.api.dto.message.BookListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class SelectBooksModel extends BaseModel {
    /**
     * Unlike mGroupService this field is not final, though it too is only assigned in the
     * constructor.
     */
    private MessageService mMessageService;
    private final GroupService mGroupService;

    public SelectBooksModel(Application application) {
        super(application);
        mMessageService = RetrofitManager.getMessageService();
        mGroupService = RetrofitManager.getGroupService();
    }

    /**
     * Both ids go to the service in the order userId then mGroupId; swapping them at a call site
     * would still compile because both are String.
     */
    public Observable<RespRootDTO<AddressBean>> getDescribeUserAddresses(String userId,String mGroupId) {
        return mMessageService.getDescribeUserAddresses(userId,mGroupId).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<List<BookListBean>>> describeEnrollFetchBook(String enrollId) {
        return mMessageService.describeEnrollFetchBook(enrollId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Creation responses are typed as RespRootDTO<Object>, so the payload arrives untyped and
     * callers must cast it if they use it.
     */
    public Observable<RespRootDTO<Object>> createEnrollFetchBook(RequestBody body) {
        return mMessageService.createEnrollFetchBook(body).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Object>> batchCreateBookRack(RequestBody request) {
        return mMessageService.batchCreateBookRack(request)
                .compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Boolean>> CheckRack(RequestBody requestBody) {
        return mGroupService.CheckRack(requestBody)
                .compose(RxAdapter.schedulersTransformer());
    }
    public Observable<RespRootDTO<GroupDetailBean>> getGroupDetail(String groupId) {
        return mGroupService.getGroupDetail(groupId)
                .compose(RxAdapter.schedulersTransformer());
    }


}
