/*
 * Backs the personal-center screen by loading the current user's profile, a code, the service
 * phone number and the permission list from MeModel. Each result is published through its own
 * SingleLiveEvent for the view to observe. The profile fetch also stores the identity category in
 * shared preferences. The permission fetch writes a boolean flag there before firing
 * mUserPermission. Two binding commands open the about page and the personal page, and the
 * personal page receives whatever profile was last loaded, so getPersonInfo must deliver before
 * that click for the page to get data.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.GetCodeBean;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.dto.me.ServicePhoneBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.binding.command.BindingAction;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.me.mvvm.model.MeModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class MeVM extends BaseViewModel<MeModel> {

    /**
     * Holds the latest profile and is read back by onPersonInfoClick, so it is null until
     * getPersonInfo has delivered a value.
     */
    public SingleLiveEvent<PersonalInfoBean> mPersonalInfo = new SingleLiveEvent<>();
    public SingleLiveEvent<GetCodeBean> mCode = new SingleLiveEvent<>();
    public SingleLiveEvent<String> mPhone = new SingleLiveEvent<>();
    /**
     * Carries no data: an empty string is posted only as a signal that the permission flag has
     * just been written.
     */
    public SingleLiveEvent<String> mUserPermission = new SingleLiveEvent<>();

    public MeVM(Application application, MeModel model) {
        super(application, model);
    }

    public BindingCommand onAboutClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ARouter.getInstance().build("/me/AboutRbPlatformActivity").navigation();
        }
    });

    public BindingCommand onPersonInfoClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Postcard postcard = ARouter.getInstance().build("/me/PersonalActivity");
            // getValue returns null if the profile has not loaded yet, in which case the personal
            // page receives a null object.
            postcard.withObject("personInfo", mPersonalInfo.getValue());
            postcard.navigation();
        }
    });

    public void getPersonInfo() {
        // resultTransformer unwraps the server response, and any error surfaces only as a toast of
        // the exception message.
        mModel.getPersonalInfo().compose(RxAdapter.<PersonalInfoBean>resultTransformer())
                .subscribe(new Observer<PersonalInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonalInfoBean personalInfo) {
                        mPersonalInfo.setValue(personalInfo);
                        // Stored under identity_category_type in shared preferences, so the value
                        // outlives this view model.
                        SPUtils.put(BaseApplication.getInstance(), "identity_category_type", personalInfo.getIdentityCategory());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getGuangMingCode() {
        // No transformer is applied and onError is empty, so a failed request is dropped silently
        // and mCode keeps its previous value.
        mModel.getGetCode().subscribe(new Observer<GetCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetCodeBean getCodeBean) {
                mCode.setValue(getCodeBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void getServicePhone() {
        // The JSON body selects the configuration entry by its key, and only that entry's
        // configValue reaches mPhone.
        RequestBody requestBody = JsonUtils.json("ConfigCode", "TECHNICAL_SERVICE_TELEPHONE");
        mModel.getServicePhone(requestBody)
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<ServicePhoneBean>(this) {
                    @Override
                    public void onNext(ServicePhoneBean bean) {
                        super.onNext(bean);
                        mPhone.setValue(bean.getConfigValue());
                    }
                });
    }

    public void getUserPermission() {
        mModel.getUserPermission().compose(RxAdapter.<List<String>>resultTransformer())
                .subscribe(new RxObserver<List<String>>(this){
                    @Override
                    public void onNext(List<String> bean) {
                        // The flag is rewritten on every successful call, so a list without the
                        // exact string 1047 sets it back to false rather than leaving an old true.
                        if (bean.contains("1047")){
                            SPUtils.put(BaseApplication.getInstance(),
                                    "YnHaveGoMainVM", true);
                        }else {
                            SPUtils.put(BaseApplication.getInstance(),
                                    "YnHaveGoMainVM", false);
                        }
                        // Posted after the flag is written, so observers reading YnHaveGoMainVM
                        // from preferences see the new value.
                        mUserPermission.setValue("");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
