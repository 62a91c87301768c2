/*
 * Backs a book detail screen. It loads a book's info, chapter catalogue and reflection count, adds
 * the book to the shelf, and opens the reflection list. Book info is held twice, in the bindable
 * mInfoField and the one-shot infoField event. Every path that changes it sets mInfoField first
 * and then infoField, so bound views and event observers agree. addToShelf edits the bean already
 * in mInfoField, so the detail must have loaded first. A non-empty chapter list also goes into the
 * shared BookChapterUtil instance, and Cbid is read only when opening the reflection list.
 */
package com.tencent.zx.academy.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.model.BookDetailsModel;
import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.BookChapterUtil;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class BookDetailsViewModel extends BaseViewModel<BookDetailsModel> {

    public ObservableField<DescribeBookInfoBean> mInfoField = new ObservableField<>();
    /**
     * Count value meaning no reflections; it is compared by value so a zero count hides the badge.
     */
    private static final String COUNT_ZERO = "0";
    public ObservableField<List<DescribeBookChapterListBean>> mChapterList = new ObservableField<>();
    /**
     * Book id used only by openReflectionList; it is separate from the cbid arguments of the
     * request methods, so set it to the same book.
     */
    private String Cbid;

    public BookDetailsViewModel(Application application,
                                BookDetailsModel bookDetailsModel) {
        super(application, bookDetailsModel);
    }

    public void setCbId(String cbId) {
        Cbid = cbId;
    }

    /**
     * 获取读后感数量
     */
    public void describeReadBookThoughtCount(String cbid, RTextView textView) {
        mModel.describeReadBookThoughtCount(cbid).compose(RxAdapter.<String>resultTransformer()).subscribe(new RxObserver<String>(this, false) {
            @Override
            public void onNext(String count) {
                super.onNext(count);
                // An empty or "0" count clears the text and hides the badge with INVISIBLE, which
                // keeps its space in the layout. A count of three or more characters is capped:
                // "7" shows as 7, "99" as 99, and "120" as 99+.
                if (!TextUtils.isEmpty(count) && !COUNT_ZERO.equals(count)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(count.length() >= 3 ? "99+" : count);
                } else {
                    textView.setText("");
                    textView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 加入读书架
     */
    public void addToShelf(String cbid) {
        RequestBody params = JsonUtils.json("Cbid", cbid);
        mModel.createBookRack(params).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<Object>(this, 2, false) {
            @Override
            public void onNext(Object data) {
                super.onNext(data);
                ToastUtil.showToast(getApplication().getResources().getString(R.string.academy_add_shelf_success));
                // Changes the bean already held by mInfoField instead of fetching again, so the
                // detail must have loaded. The same bean is set on both holders afterwards so each
                // set of observers sees the rack flag.
                DescribeBookInfoBean bean = mInfoField.get();
                bean.setRack(true);
                mInfoField.set(bean);
                infoField.setValue(bean);
            }
        });
    }

    /**
     * Queries the details
     */
    public void getDescribeBookDetail(String cBId) {
        // Initial detail load: the result replaces mInfoField and is then pushed through infoField
        // for one-shot observers.
        mModel.getDescribeBookDetail(cBId).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DescribeBookInfoBean>(this, 1, true) {
                    @Override
                    public void onNext(DescribeBookInfoBean describeBookInfoBean) {
                        super.onNext(describeBookInfoBean);
                        mInfoField.set(describeBookInfoBean);
                        infoField.setValue(describeBookInfoBean);
                    }
                });
    }

    /**
     * One-shot counterpart of mInfoField, fired on the initial load, on a click refresh and after
     * a shelf addition.
     */
    public SingleLiveEvent<DescribeBookInfoBean> infoField = new SingleLiveEvent<>();

    /**
     * 查询目录
     *
     * @param cBId
     */
    public void getDescribeVolumeChapters(String cBId, String order) {
        // Chapters are sorted by chapterSort. order is passed through unchanged as the Order
        // field, so its allowed values are whatever the server accepts.
        RequestBody params = JsonUtils.json("Cbid", cBId, "SortBy", "chapterSort", "Order", order);
        mModel.getDescribeVolumeChapters(params).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<DescribeBookChapterListBean>>(this, false) {
                    @Override
                    public void onNext(List<DescribeBookChapterListBean> describeBookInfoBean) {
                        super.onNext(describeBookInfoBean);
                        // mChapterList is set even for a null or empty reply, so the bound
                        // catalogue can clear.
                        mChapterList.set(describeBookInfoBean);
                        // BookChapterUtil is updated only with a non-empty list; a null or empty
                        // reply does not touch it.
                        if (describeBookInfoBean != null && describeBookInfoBean.size() > 0) {
                            BookChapterUtil.getInstance().setChapters(describeBookInfoBean);
                        }
                    }
                });
    }

    /**
     * Query book details again and mark them as refreshed by click
     */
    public void refreshDescribeBookDetail(String cBId) {
        // Shows the transparent loading view before the request; the onError path hides it again.
        postShowTransLoadingViewEvent(true);
        mModel.getDescribeBookDetail(cBId).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<DescribeBookInfoBean>(this, 0) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        postShowTransLoadingViewEvent(false);
                    }

                    @Override
                    public void onNext(DescribeBookInfoBean describeBookInfoBean) {
                        super.onNext(describeBookInfoBean);
                        // Flags the fresh bean as refreshed by click before storing it, so
                        // observers can tell a user refresh from the initial load.
                        describeBookInfoBean.setRefreshByClick(true);
                        mInfoField.set(describeBookInfoBean);
                        infoField.setValue(describeBookInfoBean);
                    }
                });
    }

    /**
     * Binding command that opens the reflection list for the book held in Cbid.
     */
    public BindingCommand toReflection = new BindingCommand(() -> openReflectionList());

    private void openReflectionList() {
        // Routes by ARouter path and passes the stored book id under the key Cbid.
        Postcard postcard = ARouter.getInstance().build("/academy/ReflectionListActivity");
        postcard.withString("Cbid", Cbid);
        postcard.navigation();
    }
}
