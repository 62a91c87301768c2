/*
 * Fetches each group's remind setting from the message service, resending a failed request up to
 * two more times. The response passes through RxAdapter's scheduler and result transformers. On
 * success, the whole LitePal table of MessageRemindBean is replaced on ThreadHelper's executor,
 * and then ConversationManagerKit rebuilds its remind map. On failure nothing changes. The single
 * shared instance keeps every subscription in one composite, so clear() can cancel pending
 * requests.
 */
package com.tencent.zx.base.manager;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.message.MessageRemindBean;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import org.litepal.LitePal;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 群消息提醒设置：从服务端取回每个群的提醒方式，存入本地库后刷新会话列表
 */
public class RemindUpdateManger {

    /**
     * Created on the first getInstance call; that method is synchronized, so concurrent first
     * calls still get one instance.
     */
    private static RemindUpdateManger instance;

    private RemindUpdateManger() {
    }

    public static synchronized RemindUpdateManger getInstance() {
        if (instance == null) {
            instance = new RemindUpdateManger();
        }
        return instance;
    }

    /**
     * clear() disposes the held subscriptions but leaves the composite usable, so later
     * initRemindValue calls can still register.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 重试次数
     */
    private final int RETRY_COUNT = 2;

    /**
     * 取消所有订阅
     */
    public void clear() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void initRemindValue() {
        // retry(RETRY_COUNT) resubscribes after an error, so the request is sent at most three
        // times before onError runs.
        RetrofitManager
                .getMessageService()
                .getMsgRemindData()
                .retry(RETRY_COUNT)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new Observer<List<MessageRemindBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(List<MessageRemindBean> reminds) {
                        // The server's list replaces the stored one, off the main thread.
                        ThreadHelper.INST.execute(() -> {
                            // Deleting first makes the table equal the server list; an empty list
                            // removes every stored setting.
                            LitePal.deleteAll(MessageRemindBean.class);
                            for (MessageRemindBean remind : reminds) {
                                remind.save();
                            }
                            // Runs after all saves, so the map is rebuilt from the new rows.
                            ConversationManagerKit.getInstance().refreshRemindMap();
                        });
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
