/*
 * Holds the forum screen's view-model logic. One method loads the user's personal info and stores
 * its identity category in shared preferences. Three binding commands open other screens through
 * ARouter and share no state. The preference write happens only when the personal-info request
 * emits a value.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.main.mvvm.model.ForumModel;
import com.tencent.zx.res.http.RxAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class ForumVM extends BaseViewModel<ForumModel> {
    public ForumVM(Application application, ForumModel mModel) {
        super(application, mModel);
    }
    /**
     * Fetches personal info through the model and passes it through the result transformer. Each
     * emitted bean first goes to RxObserver's own onNext, then its identity category is written
     * under the "identity_category_type" preference key.
     */
    public void getPersonInfo() {
        mModel.getPersonalInfo().compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<PersonalInfoBean>(this) {
                    @Override
                    public void onNext(PersonalInfoBean personalInfoBean) {
                        super.onNext(personalInfoBean);
                        SPUtils.put(BaseApplication.getInstance(), "identity_category_type", personalInfoBean.getIdentityCategory());
                    }
                });
    }


    /**
     * The share and personal commands both open a screen with a "pageType" int extra: 1 here and 2
     * for the personal home. The answer command sends no extras.
     */
    public BindingCommand toShare = new BindingCommand<>(() -> {
        Postcard postcard = ARouter.getInstance().build("/main/ReadingShareActivity");
        postcard.withInt("pageType", 1);
        postcard.navigation();
    });
    public BindingCommand toAnswer = new BindingCommand<>(() -> {
        ARouter.getInstance().build("/main/AnswerActivity").
                navigation();


    });
    public BindingCommand toPersonal= new BindingCommand<>(() -> {
        Postcard postcard = ARouter.getInstance().build("/main/PersonalHomeActivity");
        postcard.withInt("pageType", 2);
        postcard.navigation();
    });




}
