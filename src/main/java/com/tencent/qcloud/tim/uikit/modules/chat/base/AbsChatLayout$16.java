/*
 * Resets the layout's forward state with the left title captured at construction, the same action
 * AbsChatLayout$14 performs under a different descriptor. Clicks are passed to DoubleClickAspect
 * as a closure. The reset in onClick_aroundBody0 runs only when that closure's run is called.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$16 implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  
  public final AbsChatLayout layout;
  
  /**
   * Kept as a CharSequence and converted with toString at click time, so the text it holds at that
   * moment is what gets passed.
   */
  public final CharSequence leftTitle;
  
  static {
    ajc$preClinit();
  }
  
  public AbsChatLayout$16(AbsChatLayout layout, CharSequence leftTitle) {
    this.layout = layout;
    this.leftTitle = leftTitle;
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("AbsChatLayout.java", AbsChatLayout$16.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout$16", "android.view.View", "v", "", "void"), 1086);
  }
  
  public static final void onClick_aroundBody0(AbsChatLayout$16 listener, View view, JoinPoint joinPoint) {
    listener.layout.resetForwardState(listener.leftTitle.toString());
  }
  
  public void onClick(View view) {
    try {
      // Routes the click through the double-click aspect
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      DoubleClickAspect doubleClickAspect = DoubleClickAspect.aspectOf();
      AbsChatLayout$16$AjcClosure1 closure = new AbsChatLayout$16$AjcClosure1(new Object[] { this, view, joinPoint });
      // The closure carries this listener, the clicked view and the join point in the order its
      // run unpacks them.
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
