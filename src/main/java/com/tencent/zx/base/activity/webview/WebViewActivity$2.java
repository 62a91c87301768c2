package com.tencent.zx.base.activity.webview;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import unnamed.nf4;
import unnamed.of4;
import unnamed.uf4;

public class WebViewActivity$2 implements View.OnClickListener {
	public final WebViewActivity activity;

	@Override
	public void onClick(View view)
	{
		nf4 clickPoint = uf4.b(joinPoint, this, this, view);
		performClickWithAdvice(this, view, clickPoint, DoubleClickAspect.aspectOf(), (of4) clickPoint);
	}

	private static nf4.a joinPoint = null;
	static {
        initJoinPoint();
    }
 	private static void initJoinPoint() 
    {
        uf4 factory = new uf4("WebViewActivity.java", WebViewActivity$2.class);
        joinPoint = factory.e("method-execution", factory.d("1","onClick","com.tencent.zx.base.activity.webview.WebViewActivity$2","android.view.View","v",""  , "void" ), 151);
    }
 	public WebViewActivity$2(WebViewActivity activity)
	{
		this.activity = activity;
	}

	private static final  void performClick(WebViewActivity$2 instance ,View view , nf4 joinPoint)
	{
		instance.activity.showDeletePopup(instance.activity.id);
		
	}

	private static final  void performClickWithAdvice(WebViewActivity$2 instance ,View view , nf4 joinPoint,DoubleClickAspect aspectInstance, of4 methodInvoc)
	{
		if (DoubleClickAspect.ajc$inlineAccessFieldGet$com_tencent_zx_base_aspect_click_DoubleClickAspect$com_tencent_zx_base_aspect_click_DoubleClickAspect$isDoubleClick((DoubleClickAspect)(aspectInstance))||!DoubleClickAspect.isDoubleClick()) 
	      {   performClick(instance,view,methodInvoc);
	          DoubleClickAspect.ajc$inlineAccessFieldSet$com_tencent_zx_base_aspect_click_DoubleClickAspect$com_tencent_zx_base_aspect_click_DoubleClickAspect$isDoubleClick((DoubleClickAspect)aspectInstance, (boolean)false);
	       }


   }
}
