/*
 * Handles taps on the web page's toolbar back button. Each click builds an AspectJ join point and
 * goes through DoubleClickAspect before the body runs. The body hides the soft keyboard, then
 * either closes the activity or goes through its back() logic, using the same rule as
 * WebViewActivity.onBackPressed. The static join point part is built once when the class loads and
 * is reused for every click.
 */
package com.tencent.zx.base.activity.webview;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebViewActivity$1 implements View.OnClickListener {
	public final WebViewActivity activity;

	@Override
	public void onClick(View view)
	{
		JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, view);
		performClickWithAdvice(this, view, clickPoint, DoubleClickAspect.aspectOf(), (ProceedingJoinPoint) clickPoint);
	}

	private static JoinPoint.StaticPart joinPoint = null;
	static {
        initJoinPoint();
    }
 	private static void initJoinPoint() 
    {
        Factory factory = new Factory("WebViewActivity.java", WebViewActivity$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","com.tencent.zx.base.activity.webview.WebViewActivity$1","android.view.View","v",""  , "void" ), 121);
    }
 	public WebViewActivity$1(WebViewActivity activity)
	{
		this.activity = activity;
	}

	private static final  void performClick(WebViewActivity$1 instance ,View view , JoinPoint joinPoint)
	{
		// The keyboard is hidden only when some view holds focus, because the window token comes
		// from that focused view.
		if (instance.activity.getCurrentFocus() != null) {
            ((InputMethodManager) instance.activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    instance.activity.getCurrentFocus().getWindowToken(),
                    0
            );
        }

        // When isDate is set, a page whose title is one of the three fixed titles closes the
        // activity outright, even if the WebView has history. Any other page goes through back().
        if (instance.activity.isDate) {
            if (instance.activity.getIsOneHtml(instance.activity.webViewHtmlTitle)) {
                instance.activity.finish();
            } else {
                instance.activity.back();
            }
        } else {
            instance.activity.back();
        }
		
	}

	private static final  void performClickWithAdvice(WebViewActivity$1 instance ,View view , JoinPoint joinPoint,DoubleClickAspect aspectInstance, ProceedingJoinPoint methodInvoc)
	{
		// The body runs when the aspect instance's isDoubleClick field is set or
		// DoubleClickAspect.isDoubleClick() returns false, and the field is reset to false
		// afterwards.
		if (DoubleClickAspect.ajc$inlineAccessFieldGet$com_tencent_zx_base_aspect_click_DoubleClickAspect$com_tencent_zx_base_aspect_click_DoubleClickAspect$isDoubleClick(aspectInstance)||!DoubleClickAspect.isDoubleClick()) 
	      {   performClick(instance,view,methodInvoc);
	          DoubleClickAspect.ajc$inlineAccessFieldSet$com_tencent_zx_base_aspect_click_DoubleClickAspect$com_tencent_zx_base_aspect_click_DoubleClickAspect$isDoubleClick(aspectInstance, false);
	       }


   }
}
