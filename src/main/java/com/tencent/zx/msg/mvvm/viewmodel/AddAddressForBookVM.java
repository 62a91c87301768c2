/*
 * Turns address form input into JSON requests. createUserAddress and modifyUserAddress differ only
 * in that modify also sends the address's BizId as the record to overwrite. userAddress loads one
 * address by id and publishes it through addressBean for the form to fill in. selectId is read
 * when a save succeeds, not when the save is called, so the screen must set it before that point.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.message.AddressBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.AddAddressForBookModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Creates, edits or loads one user address. After a successful save it passes a BaseEvent(5005)
 * holding selectId to EventBus.getDefault().post and finishes the screen.
 */
public class AddAddressForBookVM extends BaseViewModel<AddAddressForBookModel> {

    public SingleLiveEvent<AddressBean.UserAddressListBean> addressBean = new SingleLiveEvent<>();
    /**
     * Its value at the moment a save succeeds becomes the data of the posted BaseEvent.
     */
    public SingleLiveEvent<String> selectId = new SingleLiveEvent<>();
    public AddAddressForBookVM(Application application, AddAddressForBookModel model) {
        super(application, model);
    }

    public void createUserAddress(String name, String phone, String addressName,String zipCode){
        RequestBody json = JsonUtils.json(
                "Name", name,
                "Phone", phone,
                "ZipCode", zipCode,
                "Address", addressName);
        // Only onNext is overridden, so the event and the finish happen only when a successful
        // result arrives.
        mModel.createUserAddress(json).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Object>(this, 2){
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        BaseEvent baseEvent = new BaseEvent(5005);
                        baseEvent.setData(selectId.getValue());
                        EventBus.getDefault().post(baseEvent);
                        postFinishActivityEvent();
                    }
                });
    }

    /**
     * Same flow as createUserAddress; the extra BizId field names the existing address to change.
     */
    public void modifyUserAddress(String id, String name, String phone, String addressName,String zipCode){
        RequestBody json = JsonUtils.json(
                "BizId", id,
                "Name", name,
                "Phone", phone,
                "ZipCode", zipCode,
                "Address", addressName);
        mModel.modifyUserAddress(json).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<Object>(this, 2){
            @Override
            public void onNext(Object object) {
                super.onNext(object);
                BaseEvent baseEvent = new BaseEvent(5005);
                baseEvent.setData(selectId.getValue());
                EventBus.getDefault().post(baseEvent);
                postFinishActivityEvent();
            }
        });
    }

    public void userAddress(String id){
        mModel.userAddress(id).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<AddressBean.UserAddressListBean>(this, 2) {
            @Override
            public void onNext(AddressBean.UserAddressListBean address) {
                super.onNext(address);
                // Hands the loaded address to observers of addressBean; the view model keeps no
                // other copy of it.
                addressBean.setValue(address);
            }
        });
    }
}
