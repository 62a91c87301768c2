/*
 * Backs a paged list of group book notices. getNoticeList, which loadData delegates to, posts a
 * JSON filter built from the keyword and the base class's current page number and size.
 * RxRefreshObserver handles the response, and the page's notice list is then also emitted on
 * mRecordDatas. setBookGroupNoticeRecord sends whatever is held in mRecords and, on success,
 * broadcasts a string event over EventBus. toSearch only opens the notice search screen.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.group.GroupBookNoticeListBean;
import com.tencent.zx.api.dto.message.BookGroupNoticeRecordBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.group.mvvm.model.GroupNoticesListModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;

public class GroupNoticesListVM extends BaseRefreshViewModel<GroupBookNoticeListBean.GroupBookNoticeBean, GroupNoticesListModel> {

    /**
     * Starts as an empty string rather than null, so Keywords always carries a string even before
     * any search text is bound.
     */
    public ObservableField<String> mKeyWord = new ObservableField<>("");

    /**
     * Must be filled before setBookGroupNoticeRecord is called, since that method serialises this
     * value directly.
     */
    public ObservableField<List<BookGroupNoticeRecordBean>> mRecords = new ObservableField<>();

    /**
     * Carries only the list of the page just loaded, not the accumulated list.
     */
    public SingleLiveEvent<List<GroupBookNoticeListBean.GroupBookNoticeBean>> mRecordDatas = new SingleLiveEvent<>();

    public GroupNoticesListVM(Application application,
                              GroupNoticesListModel model) {
        super(application, model);
    }

    public void getNoticeList() {
        // Status 1 and newest-first by createTime are fixed. Only the page and keyword vary, so
        // the same call serves both refresh and load-more, depending on mPageNumber.
        RequestBody body = JsonUtils.json("Status", 1,
                "SortBy", "createTime",
                "Order", "desc",
                "PageNumber", mPageNumber,
                "Keywords", mKeyWord.get(),
                "PageSize", mPageSize);
        mModel.getNoticeList(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<GroupBookNoticeListBean>(this) {
                    @Override
                    public void onNext(GroupBookNoticeListBean groupBookNoticeListBean) {
                        // super.onNext runs first so RxRefreshObserver processes the whole bean
                        // before its list is emitted separately.
                        super.onNext(groupBookNoticeListBean);
                        mRecordDatas.setValue(groupBookNoticeListBean.getList());
                    }
                });
    }

    public BindingCommand toSearch = new BindingCommand<>(() -> {
        ARouter.getInstance().build("/group/GroupNoticesSearchActivity").navigation();
    });

    @Override
    public void loadData() {
        getNoticeList();
    }

    public void setBookGroupNoticeRecord() {
        RequestBody body = JsonUtils.jsonList(mRecords.get());
        mModel.setBookGroupRecord(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Object>(this) {
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        // This string event is the only signal other components get that the
                        // records were saved.
                        EventBus.getDefault().post("refresh_book_group_notice_record");
                    }
                });

    }
}
