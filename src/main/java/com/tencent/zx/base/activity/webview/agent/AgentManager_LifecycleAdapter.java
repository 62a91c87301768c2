/*
 * Dispatches lifecycle events to AgentManager's ON_RESUME, ON_PAUSE and ON_DESTROY handlers
 * through the lifecycle library's GeneratedAdapter interface, calling them directly instead of
 * through reflection.
 */
package com.tencent.zx.base.activity.webview.agent;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;

public class AgentManager_LifecycleAdapter implements GeneratedAdapter {

    public final AgentManager mReceiver;

    public AgentManager_LifecycleAdapter(AgentManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger flags) {
        boolean hasFlags = flags != null;
        // AgentManager has no ON_ANY handler, so calls for the any-event pass do nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a flags accumulator is passed, each method runs only if approveCall returns
            // true for its name. Without one, the method always runs.
            if (!hasFlags || flags.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasFlags || flags.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
            return;
        }
        // Each matched event calls exactly one handler; any other event calls none.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasFlags || flags.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
        }
    }
}
