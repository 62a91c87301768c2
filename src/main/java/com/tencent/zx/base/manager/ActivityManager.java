package com.tencent.zx.base.manager;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, kept by the application's lifecycle callbacks: the newest on top.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public synchronized boolean isActivityStackEmpty() {
        return mActivities.isEmpty();
    }

    /** The activity on top, or null. */
    public synchronized Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** The activity below the top one, or null. */
    public synchronized Activity preActivity() {
        return mActivities.size() < 2 ? null : mActivities.get(mActivities.size() - 2);
    }

    public synchronized boolean isOpenActivity(Class<?> cls) {
        return findActivity(cls) != null;
    }

    public synchronized Activity findActivity(Class<?> cls) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            if (mActivities.get(i).getClass().equals(cls)) {
                return mActivities.get(i);
            }
        }
        return null;
    }

    /** Finishes the open activities whose class has this simple name. */
    public synchronized void finishActivity(String simpleName) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (TextUtils.equals(activity.getClass().getSimpleName(), simpleName)) {
                activity.finish();
            }
        }
    }

    /** Finishes every activity above the newest one of this class. */
    public synchronized void returnToActivity(Class<?> cls) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (activity.getClass().equals(cls)) {
                break;
            }
            activity.finish();
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
