/*
 * Resets the layout's forward state on a click, passing the left title captured when the listener
 * was created. onClick builds a join point from the static descriptor and packs listener, view and
 * join point into a closure for DoubleClickAspect. Only the closure's run reaches
 * onClick_aroundBody0.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$14 implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  
  public final AbsChatLayout layout;
  
  /**
   * Captured at construction. toString is called on every click, so a null title would throw a
   * NullPointerException at that point.
   */
  public final CharSequence leftTitle;
  
  static {
    ajc$preClinit();
  }
  
  public AbsChatLayout$14(AbsChatLayout layout, CharSequence leftTitle) {
    this.layout = layout;
    this.leftTitle = leftTitle;
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("AbsChatLayout.java", AbsChatLayout$14.class);
    // The descriptor strings name the method onClick on this class, with a View parameter v and a
    // void result.
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout$14", "android.view.View", "v", "", "void"), 1070);
  }
  
  public static final void onClick_aroundBody0(AbsChatLayout$14 listener, View view, JoinPoint joinPoint) {
    listener.layout.resetForwardState(listener.leftTitle.toString());
  }
  
  public void onClick(View view) {
    try {
      // Routes the click through the double-click aspect
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      DoubleClickAspect doubleClickAspect = DoubleClickAspect.aspectOf();
      AbsChatLayout$14$AjcClosure1 closure = new AbsChatLayout$14$AjcClosure1(new Object[] { this, view, joinPoint });
      doubleClickAspect.onClickListener(closure.linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
