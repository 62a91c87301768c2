/*
 * Loads the main screen's personal info and the user's permission list. Personal info is published
 * through mPersonalInfo, with null after an error. The permission request publishes nothing.
 * Instead it stores in shared preferences, under "YnHaveGoMainVM", whether the returned list
 * contains the string "1047".
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.dto.message.FoldGroupBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.main.mvvm.model.MainModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class MainVM extends BaseViewModel<MainModel> {
    public MainVM(Application application, MainModel mModel) {
        super(application, mModel);
    }

    public SingleLiveEvent<PersonalInfoBean> mPersonalInfo = new SingleLiveEvent<>();
    public SingleLiveEvent<List<FoldGroupBean>> mFoldGroups = new SingleLiveEvent<>();

    /**
     * Uses a plain Observer, so no RxObserver logic runs. The emitted bean goes to mPersonalInfo,
     * or null on error, so observers must handle null.
     */
    public void getPersonInfo() {
        mModel.getPersonalInfo().compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<PersonalInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonalInfoBean personalInfoBean) {
                        mPersonalInfo.setValue(personalInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPersonalInfo.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Overrides all RxObserver callbacks without calling super, so only onNext does work. A failed
     * request leaves the stored preference as it was.
     */
    public void getUserPermission(){

        mModel.getUserPermission().compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<String>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        // Writes true when the list contains "1047" and false otherwise, so each
                        // successful response replaces the stored flag. For example,
                        // ["1001","1047"] stores true and an empty list stores false.
                        if (strings.contains("1047")) {
                            SPUtils.put(BaseApplication.getInstance(), "YnHaveGoMainVM", true);

                        } else {
                            SPUtils.put(BaseApplication.getInstance(), "YnHaveGoMainVM", false);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
