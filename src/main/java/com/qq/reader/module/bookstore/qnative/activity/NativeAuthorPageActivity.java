/*
 * Placeholder author page that fills the screen with one centered text label and supplies itself
 * as the source activity the abstract base class requires.
 */
package com.qq.reader.module.bookstore.qnative.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAuthorPageActivity extends NativeBookStoreConfigBaseActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// No layout is inflated, so the base class's list and loading views are never found here.
		TextView tView = new TextView(this);
		tView.setText("作家主页");
		tView.setGravity(Gravity.CENTER);
		setContentView(tView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
	

	@Override
	public Activity getFromActivity()
	{
		return this;
	}

}
