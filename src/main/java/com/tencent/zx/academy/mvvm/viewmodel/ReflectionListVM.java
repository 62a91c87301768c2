/*
 * Pages through reading-reflection entries for one book. loadData and refreshReadBookList send the
 * book id, the own-only flag and the paging fields inherited from BaseRefreshViewModel, and each
 * response goes to an RxRefreshObserver bound to this view model. setCbId should be called before
 * the first load, since the id is read when each request body is built.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.ReflectionListModel;
import com.tencent.zx.api.dto.academy.ReflectionListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * 心得列表
 */
public class ReflectionListVM extends BaseRefreshViewModel<ReflectionListBean.ReflectionBean, ReflectionListModel> {

    /**
     * 书籍id
     */
    private String Cbid;

    /**
     * 是否只看自己写的心得
     */
    private String IsLookMe = "0";

    public ReflectionListVM(Application application, ReflectionListModel model) {
        super(application, model);
    }

    private void getDefaultList() {
    }

    /**
     * Opens the add-reflection screen, passing the current Cbid under the key "Cbid"; if setCbId
     * was never called, that value is null.
     */
    public BindingCommand toAddReflection = new BindingCommand<>(this::openAddReflection);

    private void openAddReflection() {
        Postcard postcard = ARouter.getInstance().build("/academy/AddReflectionActivity");
        postcard.withString("Cbid", Cbid);
        postcard.navigation();
    }

    @Override
    public void loadData() {
        postReadBookList();
    }

    /**
     * 获取读书心得列表
     */
    public void postReadBookList() {
        // All four values are read at call time, so setCbId, setIsLookMe and page changes take
        // effect on the next request.
        RequestBody body = JsonUtils.json("Cbid", Cbid, "IsLookMe", IsLookMe,
                "PageNumber", mPageNumber, "PageSize", mPageSize);
        mModel.postReadBookThoughts(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver(this));
    }

    /**
     * 刷新列表
     */
    public void refreshReadBookList() {
        // Resetting to page 1 before fetching makes the refresh restart from the first page
        // instead of continuing from the last one loaded.
        mPageNumber = 1;
        postReadBookList();
    }

    public void setCbId(String cbId) {
        this.Cbid = cbId;
    }

    public void setIsLookMe(String isLookMe) {
        // Only resets the page and stores the flag; no request is sent, so the caller must reload
        // afterwards for the new filter to show.
        mPageNumber = 1;
        this.IsLookMe = isLookMe;
    }
}
