/*
 * Backs an address and book-rack screen by combining two services. MessageService handles the
 * address list, deletion, the default address, book-rack creation and enrolment. GroupService
 * handles a rack check and group details. Each method hands its argument to exactly one service
 * call and returns that Observable composed with RxAdapter.schedulersTransformer(). No state is
 * shared between calls beyond the two service references.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.GroupDetailBean;
import com.tencent.zx.api.dto.message.AddressBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AddressListForBookModel extends BaseModel {
    /**
     * Both service fields are filled by initializers that Java runs after the BaseModel
     * constructor, before the constructor body.
     */
    private MessageService mMessageService= RetrofitManager.getMessageService();
    private final GroupService mGroupService = RetrofitManager.getGroupService();

    public AddressListForBookModel(Application application) {
        super(application);
    }


    /**
     * Goes to GroupService rather than MessageService and yields a Boolean payload.
     */
    public Observable<RespRootDTO<Boolean>> CheckRack(RequestBody requestBody) {
        return mGroupService.CheckRack(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The batch and single rack creations are separate endpoints, and the caller picks one by the
     * body it builds.
     */
    public Observable<RespRootDTO<Object>> batchCreateBookRack(RequestBody requestBody) {
        return mMessageService.batchCreateBookRack(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Object>> createBookRack(RequestBody requestBody) {
        return mMessageService.createBookRack(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Object>> createEnrollFetchBook(RequestBody requestBody) {
        return mMessageService.createEnrollFetchBook(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Object>> deleteUserAddress(RequestBody requestBody) {
        return mMessageService.deleteUserAddress(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * page and size are Strings forwarded as given, with no parsing or range check here, so values
     * such as "1" and "20" reach the service unchanged.
     */
    public Observable<RespRootDTO<AddressBean>> getDescribeUserAddresses(String page, String size) {
        return mMessageService.getDescribeUserAddresses(page, size).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * A single id String selects the group, and the payload arrives as GroupDetailBean.
     */
    public Observable<RespRootDTO<GroupDetailBean>> getGroupDetail(String id) {
        return mGroupService.getGroupDetail(id).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Yields an untyped Object payload, so callers can rely only on the RespRootDTO wrapper.
     */
    public Observable<RespRootDTO<Object>> setDefaultAddress(RequestBody requestBody) {
        return mMessageService.setDefaultAddress(requestBody).compose(RxAdapter.schedulersTransformer());
    }

}
