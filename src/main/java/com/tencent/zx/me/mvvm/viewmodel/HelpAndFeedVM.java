/*
 * Loads a paged list of help-and-feedback items and offers a command that routes to the
 * suggestion-feedback screen. loadData, overridden from BaseRefreshViewModel, sends the current
 * page number and size. RxRefreshObserver then hands the reply back to this refresh view model.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.me.HelpAndFeedbackListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingAction;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.me.mvvm.model.HelpAndFeedModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;

public class HelpAndFeedVM extends BaseRefreshViewModel<HelpAndFeedbackListBean.HelpAndFeedbackBean, HelpAndFeedModel> {
  //建议反馈点击
  public BindingCommand onSuggestFdClick = new BindingCommand(new BindingAction() {
    @Override
    public void call() {
      ARouter.getInstance().build("/me/SuggestFeedbackActivity").navigation();
    }
  });

  public HelpAndFeedVM(Application application, HelpAndFeedModel model) {
    super(application, model);
    // Page size is set to 12 after super runs, so it replaces any value the base constructor
    // assigned.
    mPageSize = 12;
  }

  public void getProblemList() {
    // mPageNumber is read when the request is built, so its current value at call time picks the
    // page.
    RequestBody requestBody = JsonUtils.json("PageNumber", mPageNumber, "PageSize", mPageSize);
    mModel.problemList(requestBody)
            .compose(RxAdapter.<HelpAndFeedbackListBean>resultTransformer())
            .subscribe(new RxRefreshObserver<HelpAndFeedbackListBean>(HelpAndFeedVM.this));
  }

  @Override
  public void loadData() {
    getProblemList();
  }
}
