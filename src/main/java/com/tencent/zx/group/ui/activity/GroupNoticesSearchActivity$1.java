package com.tencent.zx.group.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The back-button listener for GroupNoticesSearchActivity. Clicks are routed through
 * DoubleClickAspect rather than handled directly.
 */
public class GroupNoticesSearchActivity$1 implements View.OnClickListener {
  private static JoinPoint.StaticPart onClickJoinPoint = null;

  public final GroupNoticesSearchActivity activity;

  public GroupNoticesSearchActivity$1(GroupNoticesSearchActivity activity) {
    this.activity = activity;
  }

  private static void initJoinPoints() {
    Factory factory=new Factory("GroupNoticesSearchActivity.java",GroupNoticesSearchActivity$1.class);
    // Runs from the static initializer, so onClickJoinPoint is set before any onClick.
    onClickJoinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.tencent.zx.group.ui.activity.GroupNoticesSearchActivity$1","android.view.View","v","","void"),79);
  }
  public static final void handleBackClick(GroupNoticesSearchActivity$1 owner,View v,JoinPoint joinPoint) {
    // With no focused view there is no window token to close the keyboard against, so only finish
    // runs.
    if(owner.activity.getCurrentFocus()!=null) {
      ((InputMethodManager)owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(owner.activity.getCurrentFocus().getWindowToken(),0);
    }
    owner.activity.finish();
  }

  @Override
  public void onClick(View v) {
    // handleBackClick runs only if DoubleClickAspect.onClickListener runs the closure it is given.
    try {
      JoinPoint joinPoint=Factory.makeJP(onClickJoinPoint,this,this,v);
      DoubleClickAspect aspect=DoubleClickAspect.aspectOf();
      aspect.onClickListener( new GroupNoticesSearchActivity$1$BackClickClosure( new Object[]{
          this,v,joinPoint
      } ).linkClosureAndJoinPoint(69648));
    } catch(Throwable e) {
      throw rethrow(e);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    initJoinPoints();
  }
}
