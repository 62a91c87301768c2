/*
 * Accepts clicks without acting on them. onClick_aroundBody0 is empty, so a click only goes
 * through the join point, closure and DoubleClickAspect hand-off that every listener here shares.
 * The static descriptor is still built when the class initializes.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$21 implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  
  public final AbsChatLayout layout;
  
  static {
    ajc$preClinit();
  }
  
  public AbsChatLayout$21(AbsChatLayout layout) {
    this.layout = layout;
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("AbsChatLayout.java", AbsChatLayout$21.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout$21", "android.view.View", "v", "", "void"), 1237);
  }
  
  /**
   * Changes nothing on the layout or the view.
   */
  public static final void onClick_aroundBody0(AbsChatLayout$21 listener, View view, JoinPoint joinPoint) {}
  
  public void onClick(View view) {
    try {
      // Routes the click through the double-click aspect
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      DoubleClickAspect doubleClickAspect = DoubleClickAspect.aspectOf();
      AbsChatLayout$21$AjcClosure1 closure = new AbsChatLayout$21$AjcClosure1(new Object[] { this, view, joinPoint });
      doubleClickAspect.onClickListener(closure.linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Any Throwable from the aspect call leaves onClick as is, checked ones included.
      throw rethrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
