/*
 * Dismisses the bottom dialog it was built with when the view is clicked, and does nothing else to
 * the layout. The dismissal sits in onClick_aroundBody0. onClick only builds a join point, wraps
 * it with the listener and view in a closure and hands the closure to DoubleClickAspect. The body
 * is reached only through the closure's run.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.app.Dialog;
import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$20 implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  
  public final AbsChatLayout layout;
  
  /**
   * Captured at construction. layout is stored too, but the click body reads only this field.
   */
  public final Dialog bottomDialog;
  
  static {
    ajc$preClinit();
  }
  
  public AbsChatLayout$20(AbsChatLayout layout, Dialog bottomDialog) {
    this.layout = layout;
    this.bottomDialog = bottomDialog;
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("AbsChatLayout.java", AbsChatLayout$20.class);
    // Built once per class. The descriptor names onClick on this listener, with a View parameter
    // and a void result.
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout$20", "android.view.View", "v", "", "void"), 1198);
  }
  
  public static final void onClick_aroundBody0(AbsChatLayout$20 listener, View view, JoinPoint joinPoint) {
    listener.bottomDialog.dismiss();
  }
  
  public void onClick(View view) {
    try {
      // Routes the click through the double-click aspect
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      DoubleClickAspect doubleClickAspect = DoubleClickAspect.aspectOf();
      AbsChatLayout$20$AjcClosure1 closure = new AbsChatLayout$20$AjcClosure1(new Object[] { this, view, joinPoint });
      doubleClickAspect.onClickListener(closure.linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Throwables raised during the hand-off propagate unchanged, checked ones included.
      throw rethrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
