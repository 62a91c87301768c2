/*
 * Holds one pending enter/exit animation pair in static state. On first use it registers an
 * application-wide lifecycle listener that applies the pair. Each call overwrites the pair, and
 * the next activity to pause uses it once and clears the flag. The static method and the callback
 * read and write the fields only under the class lock.
 */
package com.qq.reader.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import unnamed.ReaderApplication;

/**
 * The transition of the next screen change. Callers without an activity at hand name it just
 * before they start a screen; the screen being left plays it when it pauses for the new one.
 */
public class AnimationComm {
    private static int pendingEnter;
    private static int pendingExit;
    private static boolean pending;
    private static boolean registered;

    public static synchronized void overridePendingTransition(int enterAnim, int exitAnim) {
        pendingEnter = enterAnim;
        pendingExit = exitAnim;
        pending = true;
        // If getApp() is null, the pair is stored but nothing applies it. A later call that finds
        // the app registers the listener, and only that call's pair plays.
        if (!registered && ReaderApplication.getApp() != null) {
            registered = true;
            ReaderApplication.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityPaused(Activity activity) {
                    synchronized (AnimationComm.class) {
                        // Clearing the flag before applying means a second pause, such as another
                        // activity's, keeps its own transition.
                        if (pending) {
                            pending = false;
                            activity.overridePendingTransition(pendingEnter, pendingExit);
                        }
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }
}
