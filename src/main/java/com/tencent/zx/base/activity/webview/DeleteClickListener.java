/*
 * Toolbar delete-icon listener for GMWebActivity that passes each click through DoubleClickAspect
 * and then opens the activity's delete popup for the current item. It builds an AspectJ join point
 * from a static part prepared once, when the class loads, and lets onClickWithAspect decide
 * whether to proceed. GMWebActivity attaches it only when the page was opened with isCollect true.
 */
package com.tencent.zx.base.activity.webview;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class DeleteClickListener implements View.OnClickListener {
  public DeleteClickListener(GMWebActivity activity) {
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
    Factory factory = new Factory("GMWebActivity.java", DeleteClickListener.class);
    // Describes the join point as the method execution of onClick(View) returning void; this
    // metadata is what the aspect receives.
    onClickJoinPoint = factory.makeSJP(
        "method-execution",
        factory.makeMethodSig("1", "onClick", "com.tencent.zx.base.activity.webview.GMWebActivity$2",
            "android.view.View", "v", "", "void"), 145);
  }

  private static final void invokeDelete(DeleteClickListener withinAspect, View v, JoinPoint joinPoint) {
    // Passes the activity's itemId, which comes from the "id" extra and is null when that extra is
    // missing.
    withinAspect.activity.showDeletePopup(withinAspect.activity.itemId);
  }

  // 双击拦截：仅在未判定为重复点击时弹出删除框
  private static final void onClickWithAspect(DeleteClickListener withinAspect, View v, JoinPoint joinPoint,
      DoubleClickAspect ajc$aspectInstance, ProceedingJoinPoint proceedingJoinPoint) {
    // The click is dropped only when the aspect's isDoubleClick field is false and
    // DoubleClickAspect.isDoubleClick() reports true. Otherwise the popup opens and the field is
    // reset to false, so a true field lets exactly one click through.
    if (!DoubleClickAspect.ajc$inlineAccessFieldGet$com_tencent_zx_base_aspect_click_DoubleClickAspect$com_tencent_zx_base_aspect_click_DoubleClickAspect$isDoubleClick(ajc$aspectInstance)
        && DoubleClickAspect.isDoubleClick())
      return;
    invokeDelete(withinAspect, v, proceedingJoinPoint);
    DoubleClickAspect.ajc$inlineAccessFieldSet$com_tencent_zx_base_aspect_click_DoubleClickAspect$com_tencent_zx_base_aspect_click_DoubleClickAspect$isDoubleClick(ajc$aspectInstance,
        false);
  }
}
