package com.qq.reader.common.web.js;

import android.app.Activity;
import android.content.Context;

import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** The script object "JSAddToShelf" of a store page or advert dialog: the screen a book is put on the shelf from. */
public class JSAddToBookShelf {
    public final Activity activity;

    public JSAddToBookShelf(Activity activity) {
        this.activity = activity;
    }

    /** The shelf of a view's screen (context is its activity). */
    public JSAddToBookShelf(Context context) {
        this((Activity) context);
    }

    /** Puts book bid on the user's shelf (the app's book rack); showTip "true" tells the user when it is there. */
    public void addById(String bid, final String showTip) {
        addByIdWithCallBack(bid, showTip, null);
    }

    /** Told whether the book went on the shelf. */
    public interface AddCallback {
        void onSuccess();

        void onFailed();
    }

    /** addById, telling callback (when not null) whether the book went on the shelf. */
    public void addByIdWithCallBack(String bid, final String showTip, final AddCallback callback) {
        RetrofitManager.getAcademyService().createBookRack(JsonUtils.json("Cbid", bid))
                .compose(RxAdapter.schedulersTransformer()).compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        if ("true".equals(showTip)) {
                            ToastUtil.showToast("已加入书架");
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
