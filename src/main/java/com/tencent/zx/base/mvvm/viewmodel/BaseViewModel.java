/*
 * The base view model for every screen. It holds the screen's model, collects request
 * subscriptions and sends state-view events to the page. post chooses setValue on the main thread
 * and postValue elsewhere, so requests can report from any thread. The events sit in a lazily
 * created UIChangeLiveData, and each postShow method picks one of them. onCleared releases the
 * model and disposes every collected subscription, once the owning screen is gone for good.
 */
package com.tencent.zx.base.mvvm.viewmodel;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.model.BaseModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * ViewModel基类：持有Model，通过UIChangeLiveData通知界面切换状态视图
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements Consumer<Disposable> {
    /**
     * Public so subclasses and request observers can call the model's request methods directly.
     */
    public M mModel;
    private UIChangeLiveData mUIChangeLiveData;
    /**
     * Made in the constructor, so accept never sees null; onCleared disposes it.
     */
    private CompositeDisposable mCompositeDisposable;

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.mModel = model;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Lazy; one holder per view model, so observers and posters meet on the same events.
     */
    public UIChangeLiveData getUC() {
        if (mUIChangeLiveData == null) {
            mUIChangeLiveData = new UIChangeLiveData();
        }
        return mUIChangeLiveData;
    }

    /**
     * Sends a view event: at once on the main thread, else through the main thread (requests start
     * on worker threads too).
     */
    static <T> void post(MutableLiveData<T> event, T value) {
        // The main looper check decides between immediate delivery and a deferred hand-off;
        // postValue, run from a worker thread, delivers later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            event.postValue(value);
        }
    }

    /**
     * 统一管理请求的订阅
     */
    @Override
    public void accept(Disposable disposable) throws Exception {
        // Each subscription handed to this consumer is kept until onCleared, so a request still
        // running when the screen closes is cut off, not left to post into a dead view.
        mCompositeDisposable.add(disposable);
    }

    public void postShowInitLoadViewEvent(boolean show) {
        post(getUC().getShowInitLoadViewEvent(), show);
    }

    public void postShowTransLoadingViewEvent(boolean show) {
        post(getUC().getShowTransLoadingViewEvent(), show);
    }

    public void postShowNoDataViewEvent(boolean show) {
        post(getUC().getShowNoDataViewEvent(), show);
    }

    public void postShowNetWorkErrViewEvent(boolean show) {
        post(getUC().getShowNetWorkErrViewEvent(), show);
    }

    public void postShowUnauthorizedViewEvent(boolean show) {
        post(getUC().getShowUnauthorizedViewEvent(), show);
    }

    public void postShowSystemErrViewEvent(boolean show) {
        post(getUC().getShowSystemErrViewEvent(), show);
    }

    public void postShowContentViewEvent(boolean show) {
        post(getUC().getShowContentViewEvent(), show);
    }

    public void postShowDataDeleteEvent(boolean show) {
        post(getUC().getShowDataDeleteEvent(), show);
    }

    /**
     * Carries null; the event itself tells the page to finish.
     */
    public void postFinishActivityEvent() {
        post(getUC().getFinishActivityEvent(), null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Model cleared first, then subscriptions disposed; both are null-checked.
        if (mModel != null) {
            mModel.onCleared();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * 界面状态事件，由BaseMvvmActivity/BaseMvvmFragment观察
     */
    public static final class UIChangeLiveData {
        private SingleLiveEvent<Boolean> showInitLoadViewEvent;
        private SingleLiveEvent<Boolean> showTransLoadingViewEvent;
        private SingleLiveEvent<Boolean> showNoDataViewEvent;
        private SingleLiveEvent<Boolean> showNetWorkErrViewEvent;
        private SingleLiveEvent<Boolean> showUnauthorizedViewEvent;
        private SingleLiveEvent<Boolean> showSystemErrViewEvent;
        private SingleLiveEvent<Boolean> showContentViewEvent;
        private SingleLiveEvent<Boolean> showDataDeleteEvent;
        private SingleLiveEvent<Void> finishActivityEvent;

        public SingleLiveEvent<Boolean> getShowInitLoadViewEvent() {
            // Assigning back into the field makes every call return the same event once it exists.
            return showInitLoadViewEvent = createLiveData(showInitLoadViewEvent);
        }

        public SingleLiveEvent<Boolean> getShowTransLoadingViewEvent() {
            return showTransLoadingViewEvent = createLiveData(showTransLoadingViewEvent);
        }

        public SingleLiveEvent<Boolean> getShowNoDataViewEvent() {
            return showNoDataViewEvent = createLiveData(showNoDataViewEvent);
        }

        public SingleLiveEvent<Boolean> getShowNetWorkErrViewEvent() {
            return showNetWorkErrViewEvent = createLiveData(showNetWorkErrViewEvent);
        }

        public SingleLiveEvent<Boolean> getShowUnauthorizedViewEvent() {
            return showUnauthorizedViewEvent = createLiveData(showUnauthorizedViewEvent);
        }

        public SingleLiveEvent<Boolean> getShowSystemErrViewEvent() {
            return showSystemErrViewEvent = createLiveData(showSystemErrViewEvent);
        }

        public SingleLiveEvent<Boolean> getShowContentViewEvent() {
            return showContentViewEvent = createLiveData(showContentViewEvent);
        }

        public SingleLiveEvent<Boolean> getShowDataDeleteEvent() {
            return showDataDeleteEvent = createLiveData(showDataDeleteEvent);
        }

        public SingleLiveEvent<Void> getFinishActivityEvent() {
            return finishActivityEvent = createLiveData(finishActivityEvent);
        }

        /**
         * Returns the passed event, or a new one only when it is null.
         */
        private <T> SingleLiveEvent<T> createLiveData(SingleLiveEvent<T> liveData) {
            if (liveData == null) {
                liveData = new SingleLiveEvent<>();
            }
            return liveData;
        }
    }
}
