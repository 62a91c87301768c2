/*
 * Shows an ad's title as text and, when tapped, opens the ad's link. setAdvert keeps the ad and
 * ignores null, so the last ad stays. A click reports the ad, adds the common query parameters to
 * its URL, then passes the URL to URLCenter if isMatchQURL accepts it. Otherwise it opens the URL
 * in WebBrowserForContents.
 */
package com.qq.reader.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.qq.reader.activity.WebBrowserForContents;
import com.qq.reader.common.qurl.URLCenter;

import unnamed.UrlConfig;
import unnamed.AdItem;

public class PageAdvertismentView extends TextView implements OnClickListener {

	public Context context;
	public AdItem advert;
	public Activity activity;

	public PageAdvertismentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOnClickListener(this);
	}

	public PageAdvertismentView(Context context) {
		super(context);
		this.context = context;
		this.setOnClickListener(this);
	}

	public void setAdvert(AdItem advert) {
		if (advert == null) {
			return;
		}
		this.advert = advert;
		this.setText(advert.getTitle());
	}

	@Override
	public void onClick(View v) {
		if (advert == null) {
			return;
		}
		Intent intent = new Intent();
		advert.reportClick();
		String url = advert.getUrl();
		// A null URL becomes empty, so the result is just "?" followed by the common parameters.
		url = url == null ? "" : url;
		// Append the common parameters as a new query or onto the existing one
		if (url.indexOf("?") == -1) {
			// For example, "a/b" becomes "a/b?params", and "a?x=1" becomes "a?x=1&params".
			url = url + "?";
		} else {
			// No second separator is added when one is already last, so "a?" stays "a?" and
			// "a?x=1&" stays "a?x=1&".
			url = url.endsWith("?") || url.endsWith("&") ? url : url + "&";
		}
		url += UrlConfig.getCommonParams(context);

		if (URLCenter.isMatchQURL(url)) {
			try {
				// Uses the activity given to setActivity, not context; any exception is only
				// printed and the click ends there.
				URLCenter.excuteURL(activity, url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			intent.setClass(context, WebBrowserForContents.class);
			// If the browser activity is already in the task, the activities above it are cleared
			// instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("com.qq.reader.WebContent", url);
			context.startActivity(intent);
		}
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

}
