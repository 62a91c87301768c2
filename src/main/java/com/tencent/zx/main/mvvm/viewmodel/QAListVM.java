/*
 * Pages through questions filtered by category and keyword, and merges each returned page into the
 * refreshable list without repeating entries from the previous page. categoryType and keyWords are
 * bound fields read when the request is built. loadData triggers describeQuestions, and each
 * successful page advances mPageNumber and fires getQuestion. The response's disableLoadMore flag
 * decides whether load-more stays enabled.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.common.QAListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.main.mvvm.model.QAListModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class QAListVM extends BaseRefreshViewModel<QAListBean.QABean, QAListModel> {

    public ObservableField<String> categoryType = new ObservableField<>();
    public ObservableField<String> keyWords = new ObservableField<>();
    public SingleLiveEvent<Boolean> getQuestion = new SingleLiveEvent<>();

    public QAListVM(@NonNull Application application,
                    QAListModel model) {
        super(application, model);
    }

    /**
     * 问答列表带关键字滤搜索
     */
    public void describeQuestions() {
        // Status is fixed at 1. Category and keyword are read from the bound fields when the
        // request is built, so changing them affects only the next request.
        RequestBody requestBody = JsonUtils.json("PageNumber", mPageNumber, "PageSize",
                mPageSize, "Status", 1, "CategoryId", categoryType.get(),
                "Keywords",keyWords.get());

        mModel.describeQuestions(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<QAListBean>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(QAListBean qAListBean) {
                        super.onNext(qAListBean);

                        // The response flag decides load-more on its own; the list merge below
                        // runs in either case.
                        if (qAListBean.isDisableLoadMore()) {
                            postEnableLoadMoreLiveEvent(false);
                        } else {
                            postEnableLoadMoreLiveEvent(true);
                        }

                        // A first page from either side resets the list. For example, a
                        // pull-to-refresh with mPageNumber 1 clears the old items, skips the
                        // duplicate scan and appends the whole page, after which mPageNumber
                        // becomes 2.
                        if (qAListBean.getPageNumber() == 1 || mPageNumber == 1) {
                            getList().clear();
                            mPageNumber = 1;
                        }

                        // For later pages, each new item's BizId is compared with the previous
                        // page's slot in the list. Example: mPageSize 10 and server page 3 give
                        // tempPageNumber 2, so indices 19 down to 10 are scanned. Indices past
                        // the end of getList() are skipped.
                        if (mPageNumber > 1) {
                            List<QAListBean.QABean> list = new ArrayList<>();
                            int tempPageNumber = qAListBean.getPageNumber() - 1;
                            for (QAListBean.QABean qaBean : qAListBean.getList()) {
                                // 跳过上一页中已存在的条目
                                boolean duplicate = false;
                                // Only the previous page's slot is checked, so an item repeated
                                // from two or more pages back is not caught.
                                for (int i = Math.min(mPageSize * tempPageNumber, getList().size()) - 1; i > (tempPageNumber - 1) * mPageSize - 1; i--) {
                                    if (TextUtils.equals(qaBean.getBizId(), getList().get(i).getBizId())) {
                                        duplicate = true;
                                        break;
                                    }
                                }
                                // Besides the previous-page match, contains (using QABean's
                                // equals) drops an item already collected from this same response.
                                if (!duplicate && !list.contains(qaBean)) {
                                    list.add(qaBean);
                                }
                            }

                            // If every item was a duplicate, nothing is appended, but mPageNumber
                            // still advances below.
                            if (!list.isEmpty()) {
                                mList.addAll(list);
                            }
                        } else {
                            mList.addAll(qAListBean.getList());
                        }
                        // The counter moves past the page just handled, so the next loadData asks
                        // for the following page.
                        mPageNumber++;

                        // getQuestion fires after the list has been updated, so observers read the
                        // merged list.
                        getQuestion.setValue(true);
                    }
                });
    }

    @Override
    public void loadData() {
        describeQuestions();
    }
}
