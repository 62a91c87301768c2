/*
 * On a click, starts a merged forward in forward mode 1, unless the captured list holds more than
 * 50 messages. In that case a long toast is shown and nothing changes. As in the other listeners,
 * onClick passes a closure to DoubleClickAspect, and the logic in onClick_aroundBody0 is reached
 * only through its run.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.app.Dialog;
import android.view.View;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import java.util.List;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AbsChatLayout$19 implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  
  public final AbsChatLayout layout;
  
  public final List messageInfoList;
  
  public final Dialog bottomDialog;
  
  static {
    ajc$preClinit();
  }
  
  public AbsChatLayout$19(AbsChatLayout layout, List messageInfoList, Dialog bottomDialog) {
    this.layout = layout;
    this.messageInfoList = messageInfoList;
    this.bottomDialog = bottomDialog;
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("AbsChatLayout.java", AbsChatLayout$19.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout$19", "android.view.View", "v", "", "void"), 1184);
  }
  
  public static final void onClick_aroundBody0(AbsChatLayout$19 listener, View view, JoinPoint joinPoint) {
    // The limit includes 50: 50 messages proceed, while 51 show the toast and leave the dialog
    // open.
    if (listener.messageInfoList.size() > 50) {
      ToastUtil.toastLongMessage("合并消息转发最多不能超过50条");
    } else {
      // Unlike AbsChatLayout$18, forward is changed only on the accepted path.
      listener.layout.forward = 1;
      listener.bottomDialog.dismiss();
      // The size check uses the captured list, but the activity receives mAdapter's selection as
      // read at this moment.
      listener.layout.startSelectForwardActivity(listener.layout.forward, listener.layout.mAdapter.getSelectedItem());
      listener.layout.resetForwardState("");
    } 
  }
  
  public void onClick(View view) {
    try {
      // Routes the click through the double-click aspect
      JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
      DoubleClickAspect doubleClickAspect = DoubleClickAspect.aspectOf();
      AbsChatLayout$19$AjcClosure1 closure = new AbsChatLayout$19$AjcClosure1(new Object[] { this, view, joinPoint });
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
