/*
 * Drives a paged list of digest items for one group in three kinds, chosen by type. The values
 * "1", "2" and "3" each go to their own list endpoint with the same request fields. The class also
 * marks an item read, fetches an item's detail and saves it as a favourite, and removes a
 * favourite. The list callbacks post a has-data event to both the activity and the fragment when a
 * search keyword is set. A successful favourite flips the row at collectPos, so collectPos must
 * point at the tapped row before that request finishes.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.DigestDetailBean;
import com.tencent.zx.api.dto.message.DigestEventEntity;
import com.tencent.zx.api.dto.message.DigestListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.mvvm.model.DigestListModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;

public class DigestListVM extends BaseRefreshViewModel<DigestListBean.DigestBean, DigestListModel> {
    private static final String GUIDE_TYPE = "2"; //指南通知
    private static final String SPEAKING_TYPE = "3"; //发言
    private static final String REFER_TYPE = "1"; //请示
    /**
     * Group id sent as GroupId in all three list requests.
     */
    public ObservableField<String> groupId = new ObservableField<>();
    /**
     * Selects the list kind in getTabList and is sent as EssenceType when a favourite is created;
     * any value other than the three constants loads nothing.
     */
    public ObservableField<String> type = new ObservableField<>();
    /**
     * Keyword sent with each list request; when it is non-empty, the list callbacks also post
     * search result events.
     */
    public ObservableField<String> searchWords = new ObservableField<>();
    //排序 asc升序 desc降序
    public ObservableField<String> order = new ObservableField<>();
    //状态 0未读 1已读
    public ObservableField<String> readStatus = new ObservableField<>();
    /**
     * When non-empty, this name takes precedence over any group name passed in or read from the
     * detail when SourceName is built.
     */
    public ObservableField<String> groupName = new ObservableField<>();
    /**
     * Index into mList of the row to flag as favourited; it is read only when the favourite
     * request succeeds.
     */
    public ObservableField<Integer> collectPos = new ObservableField<>();
    /**
     * Receives the delete-favourite response, or null when the request fails.
     */
    public SingleLiveEvent<String> mCancelFavor = new SingleLiveEvent<>();


    public DigestListVM(Application application, DigestListModel model) {
        super(application, model);
    }

    @Override
    public void loadData() {
        getTabList();
    }


    //获取标签列表
    public void getTabList() {
        // The values are compared as strings, and a null type matches none of them.
        if (REFER_TYPE.equals(type.get())) {
            //请示已读未读
            getReferInfoList();
        } else if (GUIDE_TYPE.equals(type.get())) {
            //指南
            getGuideList();
        } else if (SPEAKING_TYPE.equals(type.get())) {
            //发言
            getSpeakingList();
        }
    }


    //设置消息已读
    public void setMsgReadState(int usePosition) {
        // usePosition must be a valid index into mList; the item is read at call time, and its
        // bizId is sent as DataId.
        DigestListBean.DigestBean data = mList.get(usePosition);
        RequestBody requestBody = JsonUtils.json("DataId", data.getBizId());

        mModel.setMsgReadState(requestBody)
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The local row is marked read only after the server accepts the change,
                        // so a failed request leaves it unread.
                        data.setReadStatus("1");
                        mList.set(usePosition, data);
                    }
                });
    }


    //拿到指南详情准备收藏
    public void getGuideDetail(String bizId, String groupName) {
        // This overload and the two like it pass groupName on to createFavorites, which uses it
        // only when the groupName field is empty; a failed fetch creates no favourite.
        mModel.getGuideDetail(bizId).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<DigestDetailBean>(this, 0, false) {
            @Override
            public void onNext(DigestDetailBean data) {
                super.onNext(data);
                createFavorites(data, groupName);
            }
        });
    }

    //拿到请示详情准备收藏
    public void getReferInfoDetail(String bizId, String groupName) {
        // Same flow as the guide overload, but it reads the refer-info detail.
        mModel.getReferInfoDetail(bizId).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<DigestDetailBean>(this, 0, false) {
            @Override
            public void onNext(DigestDetailBean data) {
                super.onNext(data);
                createFavorites(data, groupName);
            }
        });
    }

    //拿到发言详情准备收藏
    public void getSpeakingDetail(String bizId, String groupName) {
        // Same flow as the guide overload, but it reads the speaking detail.
        mModel.getSpeakingDetail(bizId).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<DigestDetailBean>(this, 0, false) {
            @Override
            public void onNext(DigestDetailBean data) {
                super.onNext(data);
                createFavorites(data, groupName);
            }
        });
    }

    //拿到指南详情准备收藏，群名取自详情
    public void getGuideDetail(String bizId) {
        // The one-argument overloads leave the group name to createFavorites(data), which falls
        // back to the name carried in the detail.
        mModel.getGuideDetail(bizId).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<DigestDetailBean>(this, 0, false) {
            @Override
            public void onNext(DigestDetailBean data) {
                super.onNext(data);
                createFavorites(data);
            }
        });
    }

    //拿到请示详情准备收藏，群名取自详情
    public void getReferInfoDetail(String bizId) {
        mModel.getReferInfoDetail(bizId).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<DigestDetailBean>(this, 0, false) {
            @Override
            public void onNext(DigestDetailBean data) {
                super.onNext(data);
                createFavorites(data);
            }
        });
    }

    //拿到发言详情准备收藏，群名取自详情
    public void getSpeakingDetail(String bizId) {
        mModel.getSpeakingDetail(bizId).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<DigestDetailBean>(this, 0, false) {
            @Override
            public void onNext(DigestDetailBean data) {
                super.onNext(data);
                createFavorites(data);
            }
        });
    }

    //立即收藏
    public void createFavorites(DigestDetailBean data, String groupName) {
        // The field is preferred over the argument. With field "A" and argument "B", the source
        // name uses "A"; with an empty field it uses "B", even when "B" is null.
        String name = groupName;
        if (!TextUtils.isEmpty(this.groupName.get())) {
            name = this.groupName.get();
        }
        // SourceName is the collect_digest_tag string followed by the chosen name, and CoverUrl is
        // always empty. EssenceType is the list's current type, so type must still match the item
        // when this runs.
        RequestBody requestBody = JsonUtils.json("Type", "5", "EssenceId", data.getBizId(), "EssenceType", type.get(), "Title", data.getTitle(), "CoverUrl", "", "Des", data.getType() + 1, "SourceName", BaseApplication.getInstance().getString(R.string.collect_digest_tag) + name, "Content", data.getContent(), "ContentTime", data.getCreateTime());
        mModel.createFavorites(requestBody).compose(RxAdapter.resultTransformer(false)).subscribe(new RxObserver<String>(this) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // collectPos is read when the response arrives, so it must still hold the index of
                // the collected row and lie within mList. Each success also shows the success
                // toast.
                DigestListBean.DigestBean digest = mList.get(collectPos.get());
                digest.setFavoritesStatus(1);
                mList.set(collectPos.get(), digest);
                ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.msg_collect_success_tips));
            }
        });
    }

    //立即收藏，未设置群名时用详情里的群名
    public void createFavorites(DigestDetailBean data) {
        // Here the field is tried first and the detail's own group name is the fallback. For
        // example, an empty field with a detail group name "G" gives the tag followed by "G".
        String name = this.groupName.get();
        if (TextUtils.isEmpty(name)) {
            name = data.getGroupName();
        }
        // The request body has the same keys as the two-argument overload; only the way the source
        // name is chosen differs.
        RequestBody requestBody = JsonUtils.json("Type", "5", "EssenceId", data.getBizId(), "EssenceType", type.get(), "Title", data.getTitle(), "CoverUrl", "", "Des", data.getType() + 1, "SourceName", BaseApplication.getInstance().getString(R.string.collect_digest_tag) + name, "Content", data.getContent(), "ContentTime", data.getCreateTime());
        mModel.createFavorites(requestBody).compose(RxAdapter.resultTransformer(false)).subscribe(new RxObserver<String>(this) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                DigestListBean.DigestBean digest = mList.get(collectPos.get());
                digest.setFavoritesStatus(1);
                mList.set(collectPos.get(), digest);
                ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.msg_collect_success_tips));
            }
        });
    }

    //指南列表
    public void getGuideList() {
        RequestBody requestBody;
        // An empty or null order leaves out SortBy and Order. Any other value adds SortBy
        // createTime with that value as Order.
        if (TextUtils.isEmpty(order.get())) {
            requestBody = JsonUtils.json("GroupId", groupId.get(), "Keywords", searchWords.get(), "ReadStatus", readStatus.get(), "Classify", "", "PageNumber", mPageNumber, "PageSize", mPageSize);
        } else {
            requestBody = JsonUtils.json("GroupId", groupId.get(), "Keywords", searchWords.get(), "ReadStatus", readStatus.get(), "SortBy", "createTime", "Classify", "", "Order", order.get(), "PageNumber", mPageNumber, "PageSize", mPageSize);
        }
        mModel.getGuideList(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver<DigestListBean>(this) {
            // One entity and one pair of events is made per request and shared by the callbacks
            // below. The same code goes to both the activity and the fragment.
            DigestEventEntity entity = new DigestEventEntity();
            BaseActivityEvent<DigestEventEntity> event = new BaseActivityEvent(EventCode.MsgCode.MSG_SHOW_DIGEST_SEARCH);
            BaseFragmentEvent<DigestEventEntity> eventFragment = new BaseFragmentEvent(EventCode.MsgCode.MSG_SHOW_DIGEST_SEARCH);

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The type is captured when the request subscribes, so the event reports the kind
                // that was requested even if type changes before the response arrives.
                entity.setType(type.get());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure reports no data only during a keyword search; a failed plain listing
                // posts no event.
                if (!TextUtils.isEmpty(searchWords.get())) {
                    entity.setHasData(false);
                    event.setData(entity);
                    EventBus.getDefault().post(event);
                    eventFragment.setData(entity);
                    EventBus.getDefault().post(eventFragment);
                }
            }

            @Override
            public void onNext(DigestListBean bean) {
                super.onNext(bean);
                // hasData is true only for a non-null, non-empty list. For example, keyword "abc"
                // with 0 items posts hasData false. With no keyword nothing is posted, whatever
                // the list holds.
                if (bean.getList() != null && bean.getList().size() != 0) {
                    // 列表不为空表示有数据
                    if (!TextUtils.isEmpty(searchWords.get())) {
                        entity.setHasData(true);
                        event.setData(entity);
                        EventBus.getDefault().post(event);
                        eventFragment.setData(entity);
                        EventBus.getDefault().post(eventFragment);
                    }
                } else {
                    //有关键字而无数据就搜不到
                    if (!TextUtils.isEmpty(searchWords.get())) {
                        entity.setHasData(false);
                        event.setData(entity);
                        EventBus.getDefault().post(event);
                        eventFragment.setData(entity);
                        EventBus.getDefault().post(eventFragment);
                    }

                }
            }
        });
    }

    //发言列表
    public void getSpeakingList() {
        RequestBody requestBody;
        if (TextUtils.isEmpty(order.get())) {
            requestBody = JsonUtils.json("GroupId", groupId.get(), "Keywords", searchWords.get(), "ReadStatus", readStatus.get(), "Classify", "", "PageNumber", mPageNumber, "PageSize", mPageSize);
        } else {
            requestBody = JsonUtils.json("GroupId", groupId.get(), "Keywords", searchWords.get(), "ReadStatus", readStatus.get(), "SortBy", "createTime", "Classify", "", "Order", order.get(), "PageNumber", mPageNumber, "PageSize", mPageSize);
        }
        // Same request rules and event posting as getGuideList, sent to the speaking endpoint;
        // here both events get their data before either is posted.
        mModel.getSpeakingList(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver<DigestListBean>(this) {
            DigestEventEntity entity = new DigestEventEntity();
            BaseActivityEvent<DigestEventEntity> event = new BaseActivityEvent(EventCode.MsgCode.MSG_SHOW_DIGEST_SEARCH);
            BaseFragmentEvent<DigestEventEntity> eventFragment = new BaseFragmentEvent(EventCode.MsgCode.MSG_SHOW_DIGEST_SEARCH);

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                entity.setType(type.get());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!TextUtils.isEmpty(searchWords.get())) {
                    entity.setHasData(false);
                    event.setData(entity);
                    eventFragment.setData(entity);
                    EventBus.getDefault().post(event);
                    EventBus.getDefault().post(eventFragment);
                }
            }

            @Override
            public void onNext(DigestListBean bean) {
                super.onNext(bean);
                if (bean.getList() != null && bean.getList().size() != 0) {
                    // 列表不为空表示有数据
                    if (!TextUtils.isEmpty(searchWords.get())) {
                        entity.setHasData(true);
                        event.setData(entity);
                        eventFragment.setData(entity);
                        EventBus.getDefault().post(event);
                        EventBus.getDefault().post(eventFragment);
                    }
                } else {
                    //有关键字而无数据就搜不到
                    if (!TextUtils.isEmpty(searchWords.get())) {
                        entity.setHasData(false);
                        event.setData(entity);
                        eventFragment.setData(entity);
                        EventBus.getDefault().post(event);
                        EventBus.getDefault().post(eventFragment);
                    }

                }
            }
        });
    }

    //请示列表
    public void getReferInfoList() {
        RequestBody requestBody;
        if (TextUtils.isEmpty(order.get())) {
            requestBody = JsonUtils.json("GroupId", groupId.get(), "Keywords", searchWords.get(), "ReadStatus", readStatus.get(), "Classify", "", "PageNumber", mPageNumber, "PageSize", mPageSize);
        } else {
            requestBody = JsonUtils.json("GroupId", groupId.get(), "Keywords", searchWords.get(), "ReadStatus", readStatus.get(), "SortBy", "createTime", "Classify", "", "Order", order.get(), "PageNumber", mPageNumber, "PageSize", mPageSize);
        }
        // Same request rules and event posting as getGuideList, sent to the refer-info endpoint.
        mModel.getReferInfoList(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxRefreshObserver<DigestListBean>(this) {
            DigestEventEntity entity = new DigestEventEntity();
            BaseActivityEvent<DigestEventEntity> event = new BaseActivityEvent(EventCode.MsgCode.MSG_SHOW_DIGEST_SEARCH);
            BaseFragmentEvent<DigestEventEntity> eventFragment = new BaseFragmentEvent(EventCode.MsgCode.MSG_SHOW_DIGEST_SEARCH);

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                entity.setType(type.get());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!TextUtils.isEmpty(searchWords.get())) {
                    entity.setHasData(false);
                    event.setData(entity);
                    EventBus.getDefault().post(event);
                    eventFragment.setData(entity);
                    EventBus.getDefault().post(eventFragment);
                }
            }

            @Override
            public void onNext(DigestListBean bean) {
                super.onNext(bean);
                if (bean.getList() != null && bean.getList().size() != 0) {
                    // 列表不为空表示有数据
                    if (!TextUtils.isEmpty(searchWords.get())) {
                        entity.setHasData(true);
                        event.setData(entity);
                        EventBus.getDefault().post(event);
                        eventFragment.setData(entity);
                        EventBus.getDefault().post(eventFragment);
                    }
                } else {
                    //有关键字而无数据就搜不到
                    if (!TextUtils.isEmpty(searchWords.get())) {
                        entity.setHasData(false);
                        event.setData(entity);
                        EventBus.getDefault().post(event);
                        eventFragment.setData(entity);
                        EventBus.getDefault().post(eventFragment);
                    }

                }
            }
        });
    }

    /**
     * Removes the favourite with this essence id and posts the response to mCancelFavor; unlike
     * createFavorites, it changes no row in mList.
     */
    public void cancleFavorites(String essenceId) {
        RequestBody requestBody = JsonUtils.json("EssenceId", essenceId);
        mModel.deleteFavorites(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<String>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Null on failure lets the observer tell a failed removal apart from a successful
                // one.
                mCancelFavor.setValue(null);
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                mCancelFavor.setValue(s);
            }
        });


    }
}
