/*
 * Opens the layout's forward dialog on a click by calling showForwardDialog with true. As in the
 * sibling listeners, onClick defers to DoubleClickAspect through a closure. The dialog call sits
 * in onClick_aroundBody0, which only the closure's run invokes.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$15 implements View.OnClickListener {
  /**
   * Null until the static block runs ajc$preClinit. Every later onClick reads this same shared
   * descriptor.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  
  public final AbsChatLayout layout;
  
  static {
    ajc$preClinit();
  }
  
  public AbsChatLayout$15(AbsChatLayout layout) {
    this.layout = layout;
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("AbsChatLayout.java", AbsChatLayout$15.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout$15", "android.view.View", "v", "", "void"), 1079);
  }
  
  public static final void onClick_aroundBody0(AbsChatLayout$15 listener, View view, JoinPoint joinPoint) {
    listener.layout.showForwardDialog(true);
  }
  
  public void onClick(View view) {
    try {
      // Routes the click through the double-click aspect
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      DoubleClickAspect doubleClickAspect = DoubleClickAspect.aspectOf();
      AbsChatLayout$15$AjcClosure1 closure = new AbsChatLayout$15$AjcClosure1(new Object[] { this, view, joinPoint });
      doubleClickAspect.onClickListener(closure.linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Checked throwables from the aspect leave onClick unchanged, without being wrapped.
      throw rethrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
