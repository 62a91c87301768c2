// Stand-in for the Tencent theme library (not served): per-activity theme-change dispatcher. On a
// theme change it tells the registered callbacks before and after, and each SkinnableView in the
// activity's window in between.
package com.tencent.theme;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Null and repeated callbacks are dropped. onThemeChanged works on a copy of the list, so a
 * callback can register or unregister while it runs. Each view is notified before its children.
 */
public class SkinnableActivityProcesser {

    public interface Callback {
        void onPreThemeChanged();

        void onPostThemeChanged();
    }

    private final Activity activity;
    private final List<Callback> callbacks = new ArrayList<>();

    public SkinnableActivityProcesser(Activity activity, Callback callback) {
        this.activity = activity;
        registerCallback(callback);
    }

    public void registerCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unRegisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void onThemeChanged() {
        List<Callback> current = new ArrayList<>(callbacks);
        for (Callback callback : current) {
            callback.onPreThemeChanged();
        }
        if (activity.getWindow() != null) {
            notifyViews(activity.getWindow().getDecorView());
        }
        for (Callback callback : current) {
            callback.onPostThemeChanged();
        }
    }

    private static void notifyViews(View view) {
        if (view instanceof SkinnableView) {
            ((SkinnableView) view).onThemeChanged();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                notifyViews(group.getChildAt(i));
            }
        }
    }
}
