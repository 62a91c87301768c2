/*
 * Handles taps on the toolbar's delete icon, which WebViewActivity attaches only when isCollect is
 * true. Each click is wrapped in an AspectJ join point and passed through DoubleClickAspect. When
 * the click is let through, it opens the bottom delete popup for the activity's id. The static
 * join point part is created once at class load and shared by every click.
 */
package com.tencent.zx.base.activity.webview;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebViewActivity$2 implements View.OnClickListener {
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
        Factory factory = new Factory("WebViewActivity.java", WebViewActivity$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","com.tencent.zx.base.activity.webview.WebViewActivity$2","android.view.View","v",""  , "void" ), 151);
    }
 	public WebViewActivity$2(WebViewActivity activity)
	{
		this.activity = activity;
	}

	private static final  void performClick(WebViewActivity$2 instance ,View view , JoinPoint joinPoint)
	{
		// Passes the injected id, which is null when the launching intent had no id extra.
		instance.activity.showDeletePopup(instance.activity.id);
		
	}

	private static final  void performClickWithAdvice(WebViewActivity$2 instance ,View view , JoinPoint joinPoint,DoubleClickAspect aspectInstance, ProceedingJoinPoint methodInvoc)
	{
		// Runs the body if the aspect instance's isDoubleClick field is true or the static check
		// returns false, then clears the field.
		if (DoubleClickAspect.ajc$inlineAccessFieldGet$com_tencent_zx_base_aspect_click_DoubleClickAspect$com_tencent_zx_base_aspect_click_DoubleClickAspect$isDoubleClick(aspectInstance)||!DoubleClickAspect.isDoubleClick()) 
	      {   performClick(instance,view,methodInvoc);
	          DoubleClickAspect.ajc$inlineAccessFieldSet$com_tencent_zx_base_aspect_click_DoubleClickAspect$com_tencent_zx_base_aspect_click_DoubleClickAspect$isDoubleClick(aspectInstance, false);
	       }


   }
}
