/*
 * Back-button listener whose onClick does not run the click body directly. It wraps itself, the
 * view and a join point in a closure and hands that to the double-click aspect. The click body is
 * handleClick, reached only through that closure, which hides the soft keyboard when a view has
 * focus and then finishes the activity. The static join-point descriptor is built once, when the
 * class loads, and reused for every click.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class GroupMembersManageActivity$1 implements View.OnClickListener {
  private final GroupMembersManageActivity activity;

  private static JoinPoint.StaticPart joinPoint = null;

  @Override
  public void onClick(View v) {
    try {
      GroupMembersManageActivity$1$AjcClosure1 closure=new GroupMembersManageActivity$1$AjcClosure1(new Object[]{this, v, Factory.makeJP(joinPoint, this, this, v)});
      DoubleClickAspect.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory=new Factory("GroupMembersManageActivity.java",GroupMembersManageActivity$1.class);
    joinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.tencent.zx.msg.ui.activity.GroupMembersManageActivity$1","android.view.View","v","","void"),103);
  }

  public GroupMembersManageActivity$1(GroupMembersManageActivity activity) {
    this.activity = activity;
  }

  public static final void handleClick(GroupMembersManageActivity$1 listener, View v, JoinPoint joinPoint) {
    //隐藏键盘
    if (listener.activity.getCurrentFocus() != null) {
      InputMethodManager imm = (InputMethodManager)
              listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(listener.activity.getCurrentFocus()
              .getWindowToken(), 0);
    }
    listener.activity.finish();
  }

  // 不经包装地重新抛出受检异常
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
