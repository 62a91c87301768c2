/*
 * Fetches fold-group IDs from the message service and mirrors them into the local LitePal table,
 * then asks the conversation manager to refresh folded groups. One lazily created instance holds a
 * CompositeDisposable that collects each request's subscription, so clear() can cancel pending
 * requests. Database writes run on ThreadHelper's executor after the Rx chain delivers the list.
 */
package com.tencent.zx.base.manager;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.message.FoldGroupBean;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import org.litepal.LitePal;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class FoldGroupManager {

    private static FoldGroupManager instance;

    private FoldGroupManager() {

    }

    public static synchronized FoldGroupManager getInstance() {
        if (instance == null) {
            synchronized (FoldGroupManager.class) {
                if (instance == null) {
                    instance = new FoldGroupManager();
                }
            }
        }
        return instance;
    }

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 取消所有订阅
     */
    public void clear() {
        if (mCompositeDisposable != null) {
            // CompositeDisposable.clear disposes the current subscriptions but keeps the container
            // usable, so later initFoldGroup calls can still register.
            mCompositeDisposable.clear();
        }
    }

    /**
     * 重试次数
     */
    private final int RETRY_COUNT = 2;


    public void initFoldGroup() {
        RetrofitManager
                .getMessageService()
                .getFoldGroups()
                .retry(RETRY_COUNT)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(List<String> groups) {
                        // The lookups and saves for the whole list run as one task on the helper
                        // executor.
                        ThreadHelper.INST.execute(() ->{
                            for (String group:groups) {
                                // Only IDs without a stored row are inserted, so repeated fetches
                                // add no duplicates. Rows whose IDs are missing from the new list
                                // stay in the table.
                                FoldGroupBean foldGroupBean = LitePal.where("groupId=?", group).findFirst(FoldGroupBean.class);
                                if (foldGroupBean == null){
                                    foldGroupBean = new FoldGroupBean(group);
                                    foldGroupBean.save();
                                }
                            }
                            // Runs once per batch, after the loop, even when nothing new was
                            // saved.
                            ConversationManagerKit.getInstance().refreshFoldGroup();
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
