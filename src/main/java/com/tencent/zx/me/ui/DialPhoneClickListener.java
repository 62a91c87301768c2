/*
 * Opens the phone dialer from a fragment on click, after routing the click through
 * DoubleClickAspect's around advice. onClick packs itself, the view and a join point into a
 * DialPhoneClickClosure and hands it to the aspect, which decides whether to run it. Running the
 * closure calls onClickAroundBody0, which starts the dial intent or shows a toast if that fails.
 * The static join-point part is built once in the static initializer, before any click can use it.
 */
package com.tencent.zx.me.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.tencent.zx.me.R;
import com.tencent.zx.res.util.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DialPhoneClickListener implements View.OnClickListener {
    public final MeFragment fragment;
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    public DialPhoneClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MeFragment.java", DialPhoneClickListener.class);
        // Describes the execution of onClick(View) on the MeFragment$4 type; the aspect receives
        // this signature with each click.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.me.ui.MeFragment$4", "android.view.View", "v", "", "void"), 241);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            DoubleClickAspect doubleClickAspect = DoubleClickAspect.aspectOf();
            doubleClickAspect.onClickListener(new DialPhoneClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any Throwable from the advice propagates unchanged, without being wrapped.
            throw rethrow(th);
        }
    }

    public static final void onClickAroundBody0(DialPhoneClickListener listener, View view, JoinPoint joinPoint) {
        try {
            // Starting the activity can throw, for example ActivityNotFoundException when no app
            // handles ACTION_DIAL, and that case ends in a toast.
            listener.fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-00000000")));
        } catch (Exception unused) {
            ToastUtil.showToast(listener.fragment.getResources().getString(R.string.pad_call_phone));
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable itself is thrown; the
        // declared return type only lets callers write "throw rethrow(th)".
        throw (T) thrown;
    }
}
