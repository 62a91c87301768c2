/*
 * Handles clicks on the toolbar back button: onClick hands a closure to DoubleClickAspect, and
 * onClickBody runs only when the aspect invokes that closure. The body hides the soft keyboard and
 * then finishes the activity it was built with.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class GroupMembersActivity$1 implements View.OnClickListener {
  private static JoinPoint.StaticPart onClickJoinPoint;
  
  public final GroupMembersActivity activity;
  
  static {
    initJoinPoints();
  }
  
  private static void initJoinPoints() {
    Factory factory = new Factory("GroupMembersActivity.java", GroupMembersActivity$1.class);
    // Describes the public onClick(View v) method once for the class; each click builds its join
    // point from this static part.
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.msg.ui.activity.GroupMembersActivity$1", "android.view.View", "v", "", "void"), 178);
  }
  
  public GroupMembersActivity$1(GroupMembersActivity activity) {
    this.activity = activity;
  }
  
  public static final void onClickBody(GroupMembersActivity$1 listener, View v, JoinPoint joinPoint) {
    // Focus is checked first because a null focus has no window token; the keyboard is hidden
    // before finish.
    if (listener.activity.getCurrentFocus() != null)
      ((InputMethodManager)listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(listener.activity.getCurrentFocus().getWindowToken(), 0); 
    listener.activity.finish();
  }
  
  // The click body runs through DoubleClickAspect.
  @Override
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
      // The closure state holds this, v and joinPoint in the order that AjcClosure1.run unpacks
      // them.
      DoubleClickAspect.aspectOf().onClickListener(new GroupMembersActivity$1$AjcClosure1(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // onClick cannot declare checked exceptions, so anything thrown by the aspect passes through
      // unchanged.
      throw rethrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
