package com.tencent.zx.api;

import android.app.Application;

import com.tencent.zx.api.port.IBackgroundListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Root of the application chain. The network layer reaches the app through it: logout() on a
 * forced sign-out, reportCrash() for errors, and the foreground/background listeners that the
 * app's lifecycle callbacks notify. The upper layers hand in what these do through the setters.
 */
public class ApiBaseApplication extends Application {

    public interface LogoutCallBack {
        void logout();
    }

    public interface MessageCallBack {
        void onMessage(String message);
    }

    private static ApiBaseApplication instance;

    private final List<IBackgroundListener> mBackgroundListeners = new CopyOnWriteArrayList<>();
    private LogoutCallBack mLogoutCallBack;
    private MessageCallBack mLogcatCallBack;
    private MessageCallBack mCrashReportCallBack;

    public static ApiBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void setLogoutCallBack(LogoutCallBack callBack) {
        mLogoutCallBack = callBack;
    }

    public void setLogcatCallBack(MessageCallBack callBack) {
        mLogcatCallBack = callBack;
    }

    public void setCrashReportCallBack(MessageCallBack callBack) {
        mCrashReportCallBack = callBack;
    }

    /**
     * Ends the session through the callback the app set (sign-out of IM, data cleared, login page).
     */
    public void logout() {
        if (mLogoutCallBack != null) {
            mLogoutCallBack.logout();
        }
    }

    public void logcat(String message) {
        if (mLogcatCallBack != null) {
            mLogcatCallBack.onMessage(message);
        }
    }

    public void reportCrash(String message) {
        if (mCrashReportCallBack != null) {
            mCrashReportCallBack.onMessage(message);
        }
    }

    public void addBackgroundListener(IBackgroundListener listener) {
        if (listener != null && !mBackgroundListeners.contains(listener)) {
            mBackgroundListeners.add(listener);
        }
    }

    public void removeBackgroundListener(IBackgroundListener listener) {
        mBackgroundListeners.remove(listener);
    }

    public void notifyReturnFront() {
        for (IBackgroundListener listener : mBackgroundListeners) {
            listener.returnFront();
        }
    }

    public void notifyGoBackground() {
        for (IBackgroundListener listener : mBackgroundListeners) {
            listener.goBackground();
        }
    }
}
