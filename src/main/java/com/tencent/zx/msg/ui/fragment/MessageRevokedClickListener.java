/*
 * A click listener on the chat fragment's copy dialog whose real work runs through
 * DoubleClickAspect's around advice. onClick builds a join point for this click and packs the
 * listener, view and join point into a MessageRevokedClickClosure. It passes the linked join point
 * to the aspect, and running that closure calls onClickBody. onClickBody dismisses the fragment's
 * copy dialog and clears copyMsgId. The static join-point part is created once, when the class
 * loads.
 */
package com.tencent.zx.msg.ui.fragment;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class MessageRevokedClickListener implements View.OnClickListener {
    private final ChatFragment.MessageRevokedBroadcastReceiver broadcastReceiver;

    public MessageRevokedClickListener(ChatFragment.MessageRevokedBroadcastReceiver broadcastReceiver) {
        this.broadcastReceiver = broadcastReceiver;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatFragment.java", MessageRevokedClickListener.class);
        // The static part describes the execution of onClick(View) and is shared by every click;
        // only the per-click join point is built in onClick.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.msg.ui.fragment.ChatFragment$MessageRevokedBroadcastReceiver$1", "android.view.View", "v", "", "void"), 3082);
    }

    public static final void onClickBody(MessageRevokedClickListener listener, View v, JoinPoint joinPoint) {
        // The fragment is reached through the broadcast receiver given at construction.
        listener.broadcastReceiver.chatFragment.copyDialog.dismiss();
        listener.broadcastReceiver.chatFragment.copyMsgId = null;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            // The order listener, view, join point must match the indexes
            // MessageRevokedClickClosure reads.
            Object[] state = new Object[]{this, v, joinPoint};
            MessageRevokedClickClosure closure = new MessageRevokedClickClosure(state);
            aspect.onClickListener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable from the aspect leave onClick unchanged, though onClick declares
            // no checked exceptions.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The return type only
        // lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        // Runs at class load, so clickJoinPoint is set before any onClick can use it.
        MessageRevokedClickListener.initJoinPoints();
    }
}
