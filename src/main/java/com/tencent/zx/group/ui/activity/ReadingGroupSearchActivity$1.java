/*
 * Handles the search page's back button by passing each click through DoubleClickAspect rather
 * than acting directly. onClick builds a join point for the call and packs it, with this listener
 * and the view, into an AjcClosure1 that goes to the aspect. The closure calls onClickBody, which
 * hides the soft keyboard when a view has focus and then finishes the activity.
 */
package com.tencent.zx.group.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * 返回按钮点击：隐藏键盘并关闭页面
 */
public class ReadingGroupSearchActivity$1 implements View.OnClickListener {
  /**
   * Set once by the static initializer; onClick needs it to build each call's join point.
   */
  private static JoinPoint.StaticPart clickJoinPoint = null;
  public final ReadingGroupSearchActivity activity;

  static {
    ajc$preClinit();
  }

  public ReadingGroupSearchActivity$1(ReadingGroupSearchActivity _activity){
    activity=_activity;

  }

  private static void ajc$preClinit(){
    Factory factory = new Factory("ReadingGroupSearchActivity.java",ReadingGroupSearchActivity$1.class);
    // Describes onClick(View v) as a public void method of this class, for the join points built
    // from it.
    clickJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.tencent.zx.group.ui.activity.ReadingGroupSearchActivity$1","android.view.View","v","","void"),99);
  }

  public static final void onClickBody(ReadingGroupSearchActivity$1 listener,View v,JoinPoint joinPoint){
    InputMethodManager imm = (InputMethodManager)listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // getCurrentFocus returns null when no view has focus. The keyboard is then left alone, but
    // finish still runs.
    if (listener.activity.getCurrentFocus() != null) {
      imm.hideSoftInputFromWindow(listener.activity.getCurrentFocus().getWindowToken(), 0); //隐藏键盘
    }
    listener.activity.finish();
  }

  @Override
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint,this,this,v);
      // The body is handed to DoubleClickAspect.onClickListener inside the closure, so the aspect
      // decides whether onClickBody runs.
      DoubleClickAspect.aspectOf().onClickListener(new ReadingGroupSearchActivity$1$AjcClosure1(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Rethrows the original Throwable unchanged, so checked exceptions from the aspect leave
      // onClick without being wrapped.
      throw sneakyThrow(throwable);
    }
  }

  // 原样抛出任意异常（含受检异常），不做包装
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
