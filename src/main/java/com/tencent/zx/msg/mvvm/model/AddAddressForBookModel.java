/*
 * Wraps the address create, modify and lookup requests of MessageService for an add-or-edit
 * address screen. Create and modify take a RequestBody and yield an untyped Object payload. Lookup
 * takes a String and yields AddressBean.UserAddressListBean. Each result is composed with
 * RxAdapter.schedulersTransformer() and left for the caller to subscribe to.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.AddressBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AddAddressForBookModel extends BaseModel {
    /**
     * Filled by a field initializer, which Java runs only after super(application) returns, so
     * BaseModel's constructor cannot see this service.
     */
    private MessageService mMessageService= RetrofitManager.getMessageService();
    public AddAddressForBookModel(Application application) {
        super(application);
    }

    public Observable<RespRootDTO<Object>> createUserAddress(RequestBody requestBody) {
        return mMessageService.createUserAddress(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Object>> modifyUserAddress(RequestBody requestBody) {
        return mMessageService.modifyUserAddress(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Takes a plain String instead of a RequestBody and passes it to the service as given, with no
     * null or empty check here.
     */
    public Observable<RespRootDTO<AddressBean.UserAddressListBean>> userAddress(String useAddress) {
        return mMessageService.userAddress(useAddress).compose(RxAdapter.schedulersTransformer());
    }
}
