/*
 * Turns clicks on a View into an Observable that emits Notification.INSTANCE per click.
 * Subscribing on the main thread installs a ClickListener that also serves as the subscription's
 * disposable; disposing it clears the view's click listener. Each click is packaged with an
 * AspectJ join point before reaching onClickBody.
 */
package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ViewClickObservable2 extends Observable<Object> {
    public final View view;

    public ViewClickObservable2(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
      // When checkMainThread returns false the method stops before any listener is set.
      if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        ViewClickObservable2.ClickListener listener = new ViewClickObservable2.ClickListener(view, observer);
        // onSubscribe comes before setOnClickListener, so the observer holds its disposable before
        // any click can reach it.
        observer.onSubscribe(listener);
        view.setOnClickListener(listener);
    }

    public static final class ClickListener extends MainThreadDisposable implements View.OnClickListener {
        public static JoinPoint.StaticPart clickJoinPoint = null;
        public final View view;
        public final Observer<? super Object> observer;

        public ClickListener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where clearing the listener
            // is allowed.
            view.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            // The click is routed through DoubleClickAspect, which runs onClickBody
            try {
                // clickJoinPoint must already exist here; the static initializer builds it before
                // any instance can receive a click.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                DoubleClickAspect.aspectOf().onClickListener(new ViewStateAction(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // sneakyThrow rethrows whatever the aspect chain throws, checked or not, without
                // wrapping it.
                throw sneakyThrow(throwable);
            }
        }

        static {
            initJoinPoints();
        }

        public static final void onClickBody(ClickListener listener, View v, JoinPoint joinPoint) {
            // Clicks arriving after disposal are not emitted.
            if (!listener.isDisposed()) {
                listener.observer.onNext(Notification.INSTANCE);
            }
        }


        public static void initJoinPoints() {
            Factory factory = new Factory("ViewClickObservable.java", ViewClickObservable2.ClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jakewharton.rxbinding2.view.ViewClickObservable$Listener", "android.view.View", "v", "", "void"), 38);
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
