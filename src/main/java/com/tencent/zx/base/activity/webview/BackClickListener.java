/*
 * Toolbar back-button listener for GMWebActivity that passes each click through DoubleClickAspect
 * before calling the activity's back(). onClick builds an AspectJ join point from a static part
 * that is prepared once, when the class loads. onClickWithAspect then decides whether the click
 * proceeds. The join point only describes the call to the aspect; the listener's own work is the
 * single back() call.
 */
package com.tencent.zx.base.activity.webview;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class BackClickListener implements View.OnClickListener {
  public BackClickListener(GMWebActivity activity) {
    this.activity = activity;
  }

  private final GMWebActivity activity;

  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
    onClickWithAspect(this, v, joinPoint, DoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Filled by initJoinPoints in the static initializer, so it is set before any onClick can run.
   */
  private static JoinPoint.StaticPart onClickJoinPoint = null;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("GMWebActivity.java", BackClickListener.class);
    // Describes the join point as the method execution of onClick(View) returning void; this
    // metadata is what the aspect receives.
    onClickJoinPoint = factory.makeSJP(
        "method-execution",
        factory.makeMethodSig("1", "onClick", "com.tencent.zx.base.activity.webview.GMWebActivity$1",
            "android.view.View", "v", "", "void"), 135);
  }

  private static final void invokeBack(BackClickListener withinAspect, View v, JoinPoint joinPoint) {
    // back() is package-private on GMWebActivity, which is why this listener lives in the same
    // package.
    withinAspect.activity.back();
  }

  // 双击拦截：仅在未判定为重复点击时执行返回
  private static final void onClickWithAspect(BackClickListener withinAspect, View v, JoinPoint joinPoint,
      DoubleClickAspect ajc$aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    // The click is dropped only when the aspect's isDoubleClick field is false and
    // DoubleClickAspect.isDoubleClick() reports true. If the field is true, back() runs whatever
    // the timing, and the field is then reset to false, so the override lasts for a single click.
    if (!DoubleClickAspect.ajc$inlineAccessFieldGet$com_tencent_zx_base_aspect_click_DoubleClickAspect$com_tencent_zx_base_aspect_click_DoubleClickAspect$isDoubleClick(ajc$aspectInstance)
        && DoubleClickAspect.isDoubleClick())
      return;
    invokeBack(withinAspect, v, proceedingJoinPoint);
    DoubleClickAspect.ajc$inlineAccessFieldSet$com_tencent_zx_base_aspect_click_DoubleClickAspect$com_tencent_zx_base_aspect_click_DoubleClickAspect$isDoubleClick(ajc$aspectInstance,
        false);
  }
}
