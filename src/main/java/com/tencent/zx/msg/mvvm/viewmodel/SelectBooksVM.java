/*
 * Drives a book-selection screen that fetches the user's addresses and a saved book list, submits
 * a book pickup enrollment, and checks or adds a group's electronic books to a shelf. Fetched data
 * replaces the contents of two observable lists that are exposed through getters. Each completed
 * call is signalled through a SingleLiveEvent that the view observes. getGroupDetail is the entry
 * point for the shelf flow: it reduces the group's books to cbids, then calls addToShelf or
 * CheckRack, and both of those paths finish by setting isAdd.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.group.GroupDetailBean;
import com.tencent.zx.api.dto.message.AddressBean;
import com.tencent.zx.api.dto.message.BookListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.model.SelectBooksModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class SelectBooksVM extends BaseViewModel<SelectBooksModel> {

    /**
     * Address list; getDescribeUserAddresses replaces its whole contents.
     */
    private ObservableArrayList<AddressBean.UserAddressListBean> mList = new ObservableArrayList();
    /**
     * Saved book list; describeEnrollFetchBook replaces its whole contents.
     */
    private ObservableArrayList<BookListBean> mBookList = new ObservableArrayList();

    public SingleLiveEvent<Boolean> isCommit = new SingleLiveEvent<>();
    /**
     * Set to the server's Boolean by CheckRack, and to false by addToShelf and by the early exits
     * in getGroupDetail.
     */
    public SingleLiveEvent<Boolean> isAdd = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> getAddress = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> bookListIsGet = new SingleLiveEvent<>();

    public SelectBooksVM(Application application, SelectBooksModel model) {
        super(application, model);
    }

    /**
     * Posts the cbids under Cbids; only on success does it toast and set isAdd to false.
     */
    public void addToShelf(String[] cbid) {
        RequestBody requestBody = JsonUtils.json(
                "Cbids", cbid
        );
        mModel.batchCreateBookRack(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver(this, 2, false) {
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        ToastUtil.showToast("加入电子书架成功");
                        isAdd.setValue(false);
                    }
                });
    }

    /**
     * isCommit is set to true only on success; nothing is posted to it on failure.
     */
    public void createEnrollFetchBook(String groupId, String userAddressBizId, List<String> bookNameList, String userId) {
        RequestBody requestBody = JsonUtils.json(
                "GroupId", groupId,
                "UserAddressBizId", userAddressBizId,
                "BookNameList", bookNameList,
                "UserId", userId
        );
        mModel.createEnrollFetchBook(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver(this, 2, false) {
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        ToastUtil.showToast("提交成功");
                        isCommit.setValue(true);
                    }
                });
    }

    public void describeEnrollFetchBook(String bizId) {
        mModel.describeEnrollFetchBook(bizId)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<BookListBean>>(this, 2, false) {
                    @Override
                    public void onNext(List<BookListBean> result) {
                        super.onNext(result);
                        // Clearing first makes the list mirror the latest response instead of
                        // growing across calls; result must be non-null for addAll.
                        mBookList.clear();
                        mBookList.addAll(result);
                        bookListIsGet.setValue(true);
                    }
                });
    }

    public void getDescribeUserAddresses(String groupId, String userId) {
        mModel.getDescribeUserAddresses(groupId, userId)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<AddressBean>(this, 1, true) {
                    @Override
                    public void onNext(AddressBean result) {
                        super.onNext(result);
                        mList.clear();
                        // getUserAddressList must return non-null here, for the same reason.
                        mList.addAll(result.getUserAddressList());
                        getAddress.setValue(true);
                    }
                });
    }

    public ObservableArrayList<BookListBean> getBookList() {
        return mBookList;
    }

    public ObservableArrayList<AddressBean.UserAddressListBean> getList() {
        return mList;
    }

    /**
     * Sends the same Cbids body shape as addToShelf, but only reports the server's Boolean through
     * isAdd.
     */
    public void CheckRack(String[] cbid) {
        RequestBody requestBody = JsonUtils.json(
                "Cbids", cbid
        );
        mModel.CheckRack(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Boolean>(this, 2, false) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        isAdd.setValue(result);
                    }
                });
    }

    /**
     * isAddToShelf picks the outcome: true adds eligible books to the shelf, false only checks
     * them.
     */
    public void getGroupDetail(String bookGroupId, boolean isAddToShelf) {
        mModel.getGroupDetail(bookGroupId)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<GroupDetailBean>(this, 2, false) {
                    @Override
                    public void onNext(GroupDetailBean result) {
                        super.onNext(result);
                        List<GroupDetailBean.GroupBook> groupBook = result.getGroupBook();
                        // With no books, a toast appears only in add mode, while the loading event
                        // and isAdd false are posted in both modes.
                        if (groupBook == null || groupBook.size() == 0) {
                            //没有书目提交
                            if (isAddToShelf) {
                                ToastUtil.showToast("没有书目提交!");
                            }
                            postShowTransLoadingViewEvent(true);
                            isAdd.setValue(false);
                            return;
                        }
                        List<String> checkList = new ArrayList<>();
                        for (int i = 0; i < groupBook.size(); i++) {
                            String cbid = groupBook.get(i).getCbid();
                            // For books {cbid "a", customize 0}, {cbid "", customize 0} and {cbid
                            // "b", customize 1}, checkList becomes ["a"].
                            if (!TextUtils.isEmpty(cbid) && groupBook.get(i).getCustomize() != 1) {
                                //只获取非自订，并且有cbid的书籍
                                checkList.add(cbid);
                            }
                        }
                        // In add mode, no eligible cbid only shows a toast and leaves isAdd
                        // unchanged; in check mode it sets isAdd to false.
                        if (checkList.isEmpty()) {
                            //没有电子书
                            if (isAddToShelf) {
                                ToastUtil.showToast(getApplication().getString(R.string.msg_no_electric_book));
                            } else {
                                isAdd.setValue(false);
                            }
                            return;
                        }
                        /**允许添加*/
                        if (isAddToShelf) {
                            addToShelf(checkList.toArray(new String[checkList.size()]));
                        } else {
                            CheckRack(checkList.toArray(new String[checkList.size()]));
                        }
                    }
                });
    }
}
