/*
 * A content browser whose back view simply finishes the activity and whose refresh reloads mUrl
 * into mWebPage.
 */
package com.qq.reader.activity;

import android.os.Bundle;
import android.view.View;

public class ScanLoginWebBrowserForContents extends WebBrowserForContents
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mBackView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				ScanLoginWebBrowserForContents.this.finish();
			}
		});
	}
	/*
	 * 刷新浏览器
	 */
	@Override
	public void refresh() {
		// Reloads the stored URL from scratch.
		mWebPage.loadUrl(mUrl);
	}
}
