/*
 * Asks the message service for the user's joined groups as a map of string keys to string lists.
 * On success it replaces the in-memory copy in one locked step. The request runs once with no
 * retry, and errors are ignored, so the last good map stays. The shared instance keeps
 * subscriptions in a composite that clear() cancels.
 */
package com.tencent.zx.base.manager;

import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.res.http.RxAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 已加入的预约群：消息页每次显示时向服务端查询，结果保存在内存中
 */
public class SelfGroupManager {

    private static SelfGroupManager instance;

    /**
     * Replaced whole by each successful response; access is guarded by locking on the map itself.
     */
    private final Map<String, List<String>> mSelfGroups = new HashMap<>();

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private SelfGroupManager() {
    }

    public static synchronized SelfGroupManager getInstance() {
        if (instance == null) {
            instance = new SelfGroupManager();
        }
        return instance;
    }

    /**
     * 取消所有订阅
     */
    public void clear() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * Each call sends a new request; its result overwrites whatever an earlier call stored.
     */
    public void initSelfGroup() {
        RetrofitManager
                .getMessageService()
                .getSelfGroup()
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new Observer<Map<String, List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so clear() can cancel a request still in flight.
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(Map<String, List<String>> groups) {
                        // clear and putAll share one lock, so code locking the same map never sees
                        // it half-filled.
                        synchronized (mSelfGroups) {
                            mSelfGroups.clear();
                            mSelfGroups.putAll(groups);
                        }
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
