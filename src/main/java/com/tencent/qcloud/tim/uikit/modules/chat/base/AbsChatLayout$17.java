/*
 * On a click, deletes the messages selected in the layout's adapter and then resets the forward
 * state. When nothing is selected, it instead shows a short toast asking for a selection. onClick
 * wraps the work in a closure for DoubleClickAspect. onClick_aroundBody0 holds the logic and is
 * reached only through the closure's run.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.view.View;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$17 implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  
  public final AbsChatLayout layout;
  
  public final CharSequence leftTitle;
  
  static {
    ajc$preClinit();
  }
  
  public AbsChatLayout$17(AbsChatLayout layout, CharSequence leftTitle) {
    this.layout = layout;
    this.leftTitle = leftTitle;
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("AbsChatLayout.java", AbsChatLayout$17.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout$17", "android.view.View", "v", "", "void"), 1093);
  }
  
  public static final void onClick_aroundBody0(AbsChatLayout$17 listener, View view, JoinPoint joinPoint) {
    List list = new ArrayList();
    list = listener.layout.mAdapter.getSelectedItem();
    // A null or empty selection takes the toast branch. deleteMessageInfos therefore never
    // receives an empty list, and the forward state is left as it was.
    if (list == null || list.isEmpty()) {
      ToastUtil.toastShortMessage(listener.layout.getContext().getString(R.string.please_select_message));
    } else {
      // Deletion runs first, on the list read from mAdapter at click time. resetForwardState then
      // follows with the captured left title.
      listener.layout.deleteMessageInfos(list);
      listener.layout.resetForwardState(listener.leftTitle.toString());
    } 
  }
  
  public void onClick(View view) {
    try {
      // Routes the click through the double-click aspect
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      DoubleClickAspect doubleClickAspect = DoubleClickAspect.aspectOf();
      AbsChatLayout$17$AjcClosure1 closure = new AbsChatLayout$17$AjcClosure1(new Object[] { this, view, joinPoint });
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
