/*
 * On a click, forwards the captured messages in forward mode 0 after two checks. The body sets the
 * layout's forward field to 0 and sends lists longer than 30 to showForwardLimitDialog. It stops
 * when YnAutio returns false. Otherwise it dismisses the bottom dialog, calls
 * startSelectForwardActivity and clears the forward state. The body is reached only via the
 * closure given to DoubleClickAspect.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.app.Dialog;
import android.view.View;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import java.util.List;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$18 implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  
  public final AbsChatLayout layout;
  
  public final List messageInfoList;
  
  public final Dialog bottomDialog;
  
  static {
    ajc$preClinit();
  }
  
  public AbsChatLayout$18(AbsChatLayout layout, List messageInfoList, Dialog bottomDialog) {
    this.layout = layout;
    this.messageInfoList = messageInfoList;
    this.bottomDialog = bottomDialog;
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("AbsChatLayout.java", AbsChatLayout$18.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout$18", "android.view.View", "v", "", "void"), 1168);
  }
  
  public static final void onClick_aroundBody0(AbsChatLayout$18 listener, View view, JoinPoint joinPoint) {
    // Set before any check, so forward is 0 even when the limit dialog or the toast path is taken.
    listener.layout.forward = 0;
    // The check is strictly greater than 30. A list of 31 goes to the limit dialog, which receives
    // both the dialog and the list, while a list of exactly 30 continues.
    if (listener.messageInfoList.size() > 30) {
      listener.layout.showForwardLimitDialog(listener.bottomDialog, listener.messageInfoList);
    } else {
      if (!listener.layout.YnAutio(listener.messageInfoList)) {
        ToastUtil.toastLongMessage("语音消息不能逐条转发");
        // Returns with the bottom dialog still showing and nothing forwarded. The long toast is
        // the only feedback.
        return;
      } 
      listener.bottomDialog.dismiss();
      // Uses the captured list, not the adapter's current selection. The state reset runs only
      // after the dialog is dismissed and the activity call is made.
      listener.layout.startSelectForwardActivity(listener.layout.forward, listener.messageInfoList);
      listener.layout.resetForwardState("");
    } 
  }
  
  public void onClick(View view) {
    try {
      // Routes the click through the double-click aspect
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      DoubleClickAspect doubleClickAspect = DoubleClickAspect.aspectOf();
      AbsChatLayout$18$AjcClosure1 closure = new AbsChatLayout$18$AjcClosure1(new Object[] { this, view, joinPoint });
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
