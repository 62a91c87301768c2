/*
 * Routes the lifecycle events of an observed owner to UpdateManager: ON_RESUME calls onRestart and
 * ON_DESTROY calls onDestroy, while other events and any-event passes do nothing. When a
 * MethodCallsLogger is passed, approveCall must allow a method before it runs.
 */
package com.tencent.zx.base.manager;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class UpdateManager_LifecycleAdapter implements GeneratedAdapter {

    public final UpdateManager mReceiver;

    public UpdateManager_LifecycleAdapter(UpdateManager feed) {
        this.mReceiver = feed;
    }

    @Override
    public void callMethods(final LifecycleOwner owner, final Lifecycle.Event event,
                            final boolean onAny, final MethodCallsLogger e) {
        final boolean flag = e != null;
        if (onAny) return;
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!flag || e.approveCall("onRestart", 1)) {
                mReceiver.onRestart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!flag || e.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
