/*
 * Loads paged reading reflections, either everyone's or the current user's, filtered by an
 * optional keyword. Callers set it up through setKeyword, setPageType and setIsSearch before a
 * load. loadData then picks the request; both requests share the same body shape and feed
 * RxRefreshObserver.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.academy.mvvm.model.AfterReadingModel;
import com.tencent.zx.api.dto.academy.AfterReadingListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class AfterReadingListVM extends BaseRefreshViewModel<AfterReadingListBean.AfterReadingBean, AfterReadingModel> {

    /**
     * Sent as Keywords in both requests, and it keeps the last value set, so a new keyword needs
     * setKeyword before the next load.
     */
    private String mKeyword;

    private int mPageType;//0表示查询所有人的心得

    /**
     * Search mode overrides the page type.
     */
    private boolean mIsSearch = false;


    public AfterReadingListVM(Application application, AfterReadingModel model) {
        super(application, model);
        mPageSize = 20;// 设置为20
    }

    //查询所有人的心得
    public void describeAllReadBookThought() {
        RequestBody requestBody = JsonUtils.json(
                "Keywords", mKeyword,
                "PageNumber", mPageNumber,
                "PageSize", mPageSize);

        mModel.describeAllReadBookThought(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver(this));
    }

    //查询自己的心得
    public void describeOwnReadBookThought() {
        RequestBody requestBody = JsonUtils.json(
                "Keywords", mKeyword,
                "PageNumber", mPageNumber,
                "PageSize", mPageSize);

        mModel.describeOwnReadBookThought(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver(this));
    }

    @Override
    public void loadData() {

        // For example, isSearch false with pageType 3 calls describeOwnReadBookThought, while
        // isSearch true with any pageType calls describeAllReadBookThought.
        if (mIsSearch) {
            describeAllReadBookThought();
        } else {
            if (mPageType == 0) {// 所有人的心得(0)， 自己的心得(其他)
                describeAllReadBookThought();
            } else {
                describeOwnReadBookThought();
            }
        }
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    public void setIsSearch(boolean isSearch) {
        mIsSearch = isSearch;
    }
}
