/*
 * Closes the host screen on a click by finishing the layout's Activity. onClick never does the
 * work itself: it builds a join point from the static descriptor, wraps that with the listener and
 * view in a closure, and hands the closure to DoubleClickAspect. The body in onClick_aroundBody0
 * is reached only through the closure's run.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.app.Activity;
import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$13 implements View.OnClickListener {
  /**
   * Assigned once by ajc$preClinit from the static initializer, so it is non-null before any
   * onClick call reads it.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  
  public final AbsChatLayout layout;
  
  static {
    ajc$preClinit();
  }
  
  public AbsChatLayout$13(AbsChatLayout layout) {
    this.layout = layout;
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("AbsChatLayout.java", AbsChatLayout$13.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout$13", "android.view.View", "v", "", "void"), 1039);
  }
  
  public static final void onClick_aroundBody0(AbsChatLayout$13 listener, View view, JoinPoint joinPoint) {
    // When the layout's context is not an Activity, the click does nothing.
    if (listener.layout.getContext() instanceof Activity)
      ((Activity)listener.layout.getContext()).finish(); 
  }
  
  public void onClick(View view) {
    try {
      // Routes the click through the double-click aspect
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      DoubleClickAspect doubleClickAspect = DoubleClickAspect.aspectOf();
      AbsChatLayout$13$AjcClosure1 closure = new AbsChatLayout$13$AjcClosure1(new Object[] { this, view, joinPoint });
      doubleClickAspect.onClickListener(closure.linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Any Throwable from the hand-off leaves onClick unwrapped, checked ones included.
      throw rethrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
