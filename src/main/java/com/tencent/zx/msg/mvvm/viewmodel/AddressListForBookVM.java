/*
 * Keeps the user's addresses in an observable list plus the selected id. getDescribeUserAddresses
 * replaces the whole list with the server's answer. deleteUserAddress and setDefaultAddress send
 * only BizId and, on success, post BaseEvent(5005) carrying selectId through EventBus, leaving any
 * reload to whoever handles that event. addAddress opens the add-address route with the current
 * selectId.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.AddressBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.AddressListForBookModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class AddressListForBookVM extends BaseViewModel<AddressListForBookModel> {

    /**
     * Exposed through getList() for binding; as an ObservableArrayList, its clear and addAll calls
     * notify observers directly.
     */
    private  ObservableArrayList<AddressBean.UserAddressListBean> mList = new ObservableArrayList<>();
    public SingleLiveEvent<String> selectId = new SingleLiveEvent<>();
    public BindingCommand addAddress = new BindingCommand(() -> openAddAddressPage());

    public AddressListForBookVM(Application application, AddressListForBookModel model) {
        super(application, model);
    }

    /**
     * Passes selectId as the string extra "selectId"; its value is read when the command fires,
     * not when the view model is built.
     */
    private void openAddAddressPage(){
        Postcard route = ARouter.getInstance().build("/msg/AddAddressForBookActivity");
        route.withString("selectId", selectId.getValue());
        route.navigation();
    }

    /*当前选中地址在列表中的位置，未找到时为0*/
    private int getSelectAddressPos() {
        // Scans from the front and stops at the first match by TextUtils.equals, which also treats
        // two nulls as equal; for example, ids [a, b, c] with selectId b give 1.
        int pos = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(mList.get(i).getId(), selectId.getValue())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /*删除地址*/
    public void deleteUserAddress(String id){
        RequestBody json = JsonUtils.json(
                "BizId", id);
        mModel.deleteUserAddress(json).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<Object>(this, false){
            @Override
            public void onNext(Object object) {
                super.onNext(object);
                BaseEvent baseEvent = new BaseEvent(5005);
                baseEvent.setData(selectId.getValue());
                // On success the row is not removed from mList. Only the BaseEvent(5005) with
                // selectId is passed to EventBus.getDefault().post.
                EventBus.getDefault().post(baseEvent);
            }
        });
    }

    /*地址列表*/
    public void getDescribeUserAddresses(String classify, String keywords){
        mModel.getDescribeUserAddresses(classify,keywords).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<AddressBean>(this, 1, true){
           @Override
           public void onNext(AddressBean addressBean){
              super.onNext(addressBean);
              // Clearing before addAll makes each load replace the list rather than append to it.
              mList.clear();
              mList.addAll(addressBean.getUserAddressList());

           }
       });
    }

    public ObservableArrayList<AddressBean.UserAddressListBean> getList() {
        return mList;
    }

    /*设置默认地址*/
    public void setDefaultAddress(String id){
        RequestBody json = JsonUtils.json(
                "BizId", id);
        mModel.setDefaultAddress(json).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<Object>(this, false){
            @Override
            public void onNext(Object object) {
                super.onNext(object);
                BaseEvent baseEvent = new BaseEvent(5005);
                baseEvent.setData(selectId.getValue());
                EventBus.getDefault().post(baseEvent);
            }
        });
    }

}
