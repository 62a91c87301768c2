/*
 * Hosts a web page for browsing, buying, downloading and managing text-to-speech speakers, and
 * bridges that page to native code. The page calls JSHandler.jsCall with a tag string, and the tag
 * picks a method that reads or saves speaker data, drives a downloader loaded from a plugin
 * package, or starts payment. Most of these return JSON strings built by buildResult, with code 0
 * or 1 plus the speaker. Native events go back to the page through invokeJS, which loads a
 * javascript: URL into the web view. Payment runs in this order: jsPay stores the speaker and
 * order, a balance query posts handler message 1001, then handleMessageImp shows either a top-up
 * dialog or sends a pay request whose success rewrites the local voicelist file.
 */
package com.qq.reader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dynamicload.Lib.DLPluginManager;
import com.dynamicload.Lib.DLPluginPackage;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderNetTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.QueryUserBalanceTask;
import com.qq.reader.common.web.js.JSPay;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.plugin.tts.SpeakerDownloadListener;
import com.qq.reader.plugin.tts.SpeakerUtils;
import com.qq.reader.view.AlertDialog;
import com.qq.reader.view.FixedWebView;
import com.qq.reader.xunfeiplugin.bridge.ISpeakerDownloader;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DbConstants;
import unnamed.WebViewHelper;
import unnamed.UrlConfig;
import unnamed.BalanceInfo2;
import unnamed.ReaderTaskExecutor;
import unnamed.ProtocolTaskListener;
import unnamed.DialogFactory;

public class SpeakerSettingActivity extends ReaderBaseActivity implements
		SpeakerDownloadListener {

	/**
	 * One toast shared by showToast, so each new message replaces the text of this same toast.
	 */
	public Toast toast;
	/**
	 * 是否处于管理模式
	 */
	public boolean manageMode = false;
	/**
	 * Visible outside manage mode and hidden while it is on; onBackPressed and onKeyDown show it
	 * again when leaving manage mode.
	 */
	public Button manageButton;
	public static final String logTag = SpeakerSettingActivity.class.getSimpleName();
	/**
	 * Set by jsPay together with orderJson and read back in handleMessageImp when the balance
	 * arrives; a second jsPay before then overwrites both.
	 */
	public String speakerJson;
	public String orderJson;

	/**
	 * webview实例
	 */
	public FixedWebView webView = null;
	/**
	 * Shown in place of the web view after a load or HTTP error; reload hides it again.
	 */
	public View errorLayout;
	
	/**
	 * Set asynchronously by loadPluginDownloader once the plugin loads. It stays null until then,
	 * or if loading fails, and in that window local downloads, pause and resume return null.
	 */
	public ISpeakerDownloader downloader;
	//local provide data
	public SharedPreferences preferences;

	/**
	 * Object registered on the web view as jsHandler; its single method is the only entry point
	 * from the page.
	 */
	public class JSHandler {
		/**
		 * Synchronized, so calls from the page run one at a time. Only the data, user, download,
		 * pause, resume and remove tags return a value; back, reload, pay, free_trial and unknown
		 * tags return null.
		 */
		@JavascriptInterface
		@SuppressLint("NewApi")
		public synchronized String jsCall(String tag, String param1,
				String param2, String param3) {

			Logger.d(logTag, "jsCall:" + tag);

			if ("tag_get_user".equals(tag)) {
				return getUserInfo();
			} else if ("tag_get_data".equals(tag)) {
				return readSpeakerData(param1);
			} else if ("tag_put_data".equals(tag)) {
				return savePreferenceData(param1);
			} else if ("tag_download".equals(tag)) {
				return downloadSpeaker(param1);
			} else if ("tag_pause_download".equals(tag)) {
				return pauseDownload(param1);
			} else if ("tag_resume_download".equals(tag)) {
				return resumeDownload(param1);
			} else if ("tag_remove".equals(tag)) {
				return removeSpeaker(param1);
			} else if ("tag_back".equals(tag)) {
				finishOnUiThread();
			} else if ("tag_reload".equals(tag)) {
				reload();
			}else if("tag_pay".equals(tag)){
				jsPay(param1,param2);
			}else if("tag_free_trial".equals(tag)){
				jsFreeTrial(param1);
			}

			return null;
		}

	}
	
	/**
	 * Posts finish to the UI thread so that the page bridge can close the screen.
	 */
	public final void finishOnUiThread() {
		runOnUiThread(new Runnable() {
			
			public void run() {

				finish();
			}
		});
	}

     /**
      * Shows the top-up dialog when the balance is short. mYue is the current balance, price the
      * full price and mBuyCount the shortfall; for example, balance 30 and price 100 give a button
      * text of tts_buy_msg formatted with 70. Confirming dismisses the dialog and starts a direct
      * charge for that shortfall.
      */
     public final void showBuyDialog(int mYue,String dialogTitle,final int price,final int mBuyCount){
		AlertDialog dialog1 = DialogFactory.create(this,
				606, null);
		LayoutInflater linf = LayoutInflater.from(getBaseContext());
		final View mView = linf.inflate(R.layout.book_buy_view_new, null);
		TextView payBalance = (TextView) mView.findViewById(R.id.tv_user_balance);
		TextView bookName = (TextView) mView.findViewById(R.id.book_name);
		TextView priceView = (TextView) mView.findViewById(R.id.tv_price);
		bookName.setText(dialogTitle);
		payBalance.setText(""+mYue);
		priceView.setText(price+"");
		dialog1.setCustomView(mView);

		dialog1.setTitle(getString(R.string.alert_dialog_buy));

		final int count = mBuyCount;
		
		String msg = String.format(getResources().getString(R.string.tts_buy_msg), count);

		final AlertDialog dialog = dialog1;
		// The balance is already known here, so the dialog's balance spinner is hidden; the null
		// check covers a layout without it.
		ProgressBar pb = (ProgressBar) dialog1.findViewById(R.id.pb_user_balance);
		if(pb != null){
			pb.setVisibility(View.GONE);
		}
		dialog.setPositiveButton(msg, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
					dialog.dismissDialog();
					JSPay jspay = new JSPay(SpeakerSettingActivity.this);
					jspay.startChargeDirectly(SpeakerSettingActivity.this, count,
							8);
			}
		});
		dialog.setButtonBackground(-1, com.qq.reader.R.drawable.selector_orange_button);
		dialog.show();
		progressCancel();
	}
	
	/**
	 * A speaker whose engineType is "local" is downloaded by the plugin into dataDir/tts_voices/.
	 * Any other engineType is only registered through SpeakerUtils.addSpeaker and reported as
	 * success. Returns null for empty input, unparseable JSON, or a local speaker before the
	 * downloader has loaded.
	 */
	public final String downloadSpeaker(String speaker) {
		if (TextUtils.isEmpty(speaker)) {
			return null;
		}

		try {
			JSONObject object = new JSONObject(speaker);
			String type = object.optString("engineType");

			if ("local".equals(type)) {
				String wavPath = DbConstants.dataDir + "/tts_voices/";
				if (downloader != null) {
					// The code reflects the boolean that download returns; progress and completion
					// arrive later through onProgress, onSuccess and onError.
					return buildResult(speaker, downloader.download(wavPath, speaker));
				}
			} else {
				SpeakerUtils.addSpeaker(speaker, this);
				return buildResult(speaker, true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void finish() {
		
		Logger.d(logTag, "finsh");
		
		super.finish();
	}
	
	/**
	 * For the free-trial tag this only shows a toast.
	 */
	public final void jsFreeTrial(String param){
		
		showToast("领取试用");
	}

	/**
	 * On success the coin count is sent as arg1 of message 1001 to mHandler, which leads to
	 * handleMessageImp. On error it shows a toast and cancels progress, and the stored order stays
	 * in place for a later attempt.
	 */
	public void getUserBalance(){
		QueryUserBalanceTask mTTSBookBuyTask = new QueryUserBalanceTask(new QueryUserBalanceTask.Callback(){
			@Override
			public void onError() {
				showToast("获取余额失败，请重试！");
				progressCancel();
			}
			@Override
			public void onBalanceLoaded(BalanceInfo2 info) {
				Message m = mHandler.obtainMessage(1001);
				m.arg1 = info.bookCoinCount;
				mHandler.sendMessage(m);
			}
		}, "",0);
		ReaderTaskExecutor.getInstance().execute(mTTSBookBuyTask);
	}
	
	/**
	 * Answers tag_get_user with appid, an empty user object and the device object from
	 * buildDeviceInfo; returns null only if building the JSON fails.
	 */
	public String getUserInfo() {
		try {
			JSONObject object = new JSONObject();
			JSONObject user = new JSONObject();
			JSONObject device = new JSONObject(buildDeviceInfo());
			object.put("appid", "YOUR_APP_ID");
			object.put("user", user);
			object.put("device", device);

			Logger.d(logTag, "data_user=" + object.toString());
			return object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Produces a JSON string with os, osVersion and mac. Any failure while reading the Wi-Fi info
	 * is swallowed, and a null address leaves the mac key out, because JSONObject.put removes a
	 * key whose value is null.
	 */
	public final String buildDeviceInfo() {

		JSONObject result = new JSONObject();

		// 前台操作系统
		try {
			result.put("os", "android");

			// 系统版本
			String osVersion = Build.VERSION.RELEASE;
			result.put("osVersion", osVersion);
		} catch (JSONException e3) {
			e3.printStackTrace();
		}

		TelephonyManager TelephonyMgr = (TelephonyManager) this
				.getSystemService(TELEPHONY_SERVICE);

		// 获取mac地址
		try {
			WifiManager wifi = (WifiManager) this.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String mac = info.getMacAddress();
			result.put("mac", mac);
		} catch (Throwable e) {

		}

		return result.toString();
	}

	/**
	 * Handles message 1001 from getUserBalance by comparing arg1 with the order price. For
	 * example, with price "100" a balance of 30 shows the buy dialog for 70, while a balance of
	 * 120 sends the pay request. A parse failure, such as a missing speakerJson or a non-numeric
	 * price, is caught and the flow stops; every message still reaches the superclass.
	 */
	@Override
	public boolean handleMessageImp(Message msg) {
		
		if (msg.what == 1001) {
			try {
				JSONObject json = new JSONObject(speakerJson);
				JSONObject orderJsonJb = new JSONObject(orderJson);
				final String resId = orderJsonJb.optString("resId");
				final String packId = orderJsonJb.optString("packId");
				final String price = orderJsonJb.optString("price");
				final String nickname = json.optString("nickname");
				// Integer.valueOf throws on an empty or non-integer price, and the outer catch
				// then ends the purchase.
				final int priceValue = Integer.valueOf(price);
				final int balance = msg.arg1;
			
				if (balance < priceValue) {
					//需要购买积分
					runOnUiThread(new Runnable() {
						
						public void run() {
							showBuyDialog(balance, "在线发音人——"+nickname, priceValue, priceValue-balance);
						}
					});
				} else {
					//重新组装一个json数据传递给js
					ReaderNetTask readerProtocolJSONTask = new ReaderProtocolJSONTask(new ProtocolTaskListener() {
						
						@Override
						public void onConnectionRecieveData(ReaderProtocolTask task, String json, long serverTime) {
							try {
								
								JSONObject ttsdata = new JSONObject(json);
								// The response carries ttsdata as a JSON string, so it is parsed a
								// second time to reach its data object.
								JSONObject data1 = new JSONObject(ttsdata.optString("ttsdata"));
								// Holds code 0, the stored speaker and order, and the server data;
								// it is passed to onPayCompleted on the UI thread.
								final JSONObject data = new JSONObject();
								data.put("code", 0);
								data.put("speaker", new JSONObject(speakerJson));
								data.put("order", new JSONObject(orderJson));
								data.put("data", data1.optJSONObject("data"));
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										
										invokeJS("iflytek.jsHandler.onPayCompleted", data.toString());
										showToast("购买完成");
									}
								});
								
								//由于这里没有回调，所以处理购买成功后直接将voicelist里对应的付费标志置为false
								File f = new File(DbConstants.dataDir + "/tts_voices/voicelist");
								// Finds the voicelist entry whose resId matches the order and
								// passes its name to markSpeakerPurchased. That method matches by
								// name on a fresh parse and rewrites the file; only the first
								// match is changed.
								if(f.exists()){
									String voiceListSrc = Config.FileStore.readText(f);
									JSONObject voiceList = new JSONObject(voiceListSrc);
									JSONArray infoJa = voiceList.optJSONArray("info");
									for(int i = 0,len = infoJa.length();i < len;i++){
										JSONObject speaker = infoJa.getJSONObject(i);
										String speakerId = speaker.optString("resId");
										String speakerName = speaker.optString("name");
										if (resId.equals(speakerId)) {
											markSpeakerPurchased(voiceListSrc, speakerName);
											break;
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Runs after success and after any parse failure, so progress ends
							// whenever a response arrives.
							progressCancel();
						}
						
						@Override
						public void onConnectionError(ReaderProtocolTask task, Exception exception) {
							showToast("购买错误，请重试！");
							progressCancel();
						}
						
					});
					
					// Only the device value is URL-encoded; resId, packId and price go in exactly
					// as the order supplied them.
					String url = UrlConfig.TTS_PAY_URL + "resId=" + resId
							+ "&packId=" + packId + "&price=" + price + "&device=" + URLEncoder.encode(SpeakerUtils.getDevice(this));
					readerProtocolJSONTask.setUrl(url);
					ReaderTaskExecutor.getInstance().execute(readerProtocolJSONTask);
				}
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
		
		return super.handleMessageImp(msg);
	}
	
	
	
	/**
	 * Code is 0 on success and 1 otherwise, with the speaker re-parsed as an object. If the
	 * speaker is not valid JSON, the exception is swallowed and the result holds only the code.
	 */
	public String buildResult(String speaker, boolean succeed) {
		JSONObject object = new JSONObject();
		
		try {
			if (succeed) {
				object.put("code", 0);
			} else {
				object.put("code", 1);
			}
			object.put("speaker", new JSONObject(speaker));
		} catch (JSONException e) {
		}
		return object.toString();
	}

	/**
	 * Without a param this calls tag(); with one it calls tag('param'). Backslashes are escaped
	 * before quotes, so the backslash added for a quote is not escaped again; for example, it's
	 * becomes it\'s. A null webView makes this a no-op, and the method returns null in every case.
	 */
	public String invokeJS(String tag, String param) {
		try {
			if (webView == null) {
				return null;
			}
			Logger.d(logTag, " invokeJS tag = " + tag + ",param :" + param);
			String url = "";
			if (TextUtils.isEmpty(param)) {
				url = "javascript:" + tag + "()";
			} else {
				// 转义反斜杠和单引号，避免参数破坏 JS 字符串
				String escaped = param.replace("\\", "\\\\").replace("'", "\\'");
				url = "javascript:" + tag + "('" + escaped + "')";
			}
			// Callers in this class reach this on the UI thread: the download callbacks and the
			// pay response wrap it in runOnUiThread, and the button and back handlers already run
			// there.
			webView.loadUrl(url);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * A param of "speaker" (in any case) returns the saved speaker preference, and
	 * "currentSpeaker" returns the raw voicelist file text. Any other value, a missing file, or
	 * JSON without a param key gives null.
	 */
	public final String readSpeakerData(String json) {
		Logger.d(logTag, "get_data:" + json);

		try {
			JSONObject object = new JSONObject(json);
			if ("speaker".equalsIgnoreCase(object.getString("param"))) {
				return preferences.getString("speaker", null);
			
			} else if ("currentSpeaker".equalsIgnoreCase(object
					.getString("param"))) {
				File f = new File(DbConstants.dataDir + "/tts_voices/voicelist");
				if (f.exists()) {
					return Config.FileStore.readText(f);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * 保存待支付的发音人和订单信息
	 */
	public final String jsPay(String speaker,String order){
		// This stores the order and queries the balance. Payment starts when the balance result message arrives.
		speakerJson = speaker;
		orderJson = order;
		getUserBalance();
		
		return null;
	}

	/**
	 * Stores the page's speaker string under "speaker", the key that readSpeakerData reads back.
	 * An empty string is not stored, so the existing value stays; commit writes synchronously.
	 */
	public final String savePreferenceData(String speaker) {

		Logger.d(logTag, "put_data:" + speaker);

		if (preferences != null && !TextUtils.isEmpty(speaker)) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("speaker", speaker);
			editor.commit();
		}

		return null;
	}

	/**
	 * 将付过费的发音人在voicelist里的expired字段置为false
	 * @param voiceListSrc
	 * @param speakerName
	 */
	public final void markSpeakerPurchased(String voiceListSrc,String speakerName){
		
		try {
			
			// Re-parses the source text, so the written file differs only in the one expired flag;
			// if no name matches, the file is rewritten unchanged.
			JSONObject voiceList = new JSONObject(voiceListSrc);
			JSONArray infoJa = voiceList.optJSONArray("info");
			for(int i = 0,len = infoJa.length();i < len;i++){
				JSONObject speaker = infoJa.getJSONObject(i);
				String speakerNameSrc = speaker.optString("name");
				if(speakerName.equals(speakerNameSrc)){
					speaker.put("expired", false);
					break;
				}
			}
			Config.FileHelper.writeFile(DbConstants.dataDir + "/tts_voices/voicelist", voiceList.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 20001 with result 0 fetches the balance again, which re-enters handleMessageImp
        // with the order that is still stored, so the purchase goes ahead if the new balance
        // covers the price.
        if (requestCode == 20001) {
            if (resultCode == 0) {
                Logger.d(logTag, "onActivityResult PAYRESULT_SUCC");
                getUserBalance();
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onBackPressed() {
		// Result 11002 is set on every back press, including one that only leaves manage mode.
		setResult(11002);
		// In manage mode, back tells the page to leave it and restores the button instead of
		// closing the screen.
		if (manageMode) {
			invokeJS("iflytek.jsHandlerIOS.onBackTapped", null);
			manageMode = false;
			manageButton.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_speak_setting);

		// Uses the same SETTING file and "speaker" key that readSpeakerData and savePreferenceData
		// use.
		preferences = getSharedPreferences("SETTING", MODE_PRIVATE);
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		// Starts the plugin load before the page loads, but the load completes asynchronously, so
		// early download calls may still see a null downloader.
		loadPluginDownloader(this);
		webView = (FixedWebView) findViewById(R.id.webview_speaker);
		errorLayout = findViewById(R.id.error_layout);
		TextView titlbar = (TextView) findViewById(R.id.profile_header_title);
		titlbar.setText("发音人");
		findViewById(R.id.profile_header_left_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		manageButton = (Button) findViewById(R.id.profile_header_right_button);
		manageButton.setText("管理");
		manageButton.setVisibility(View.VISIBLE);
		manageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Entering manage mode hides the button; a back press is what leaves manage mode.
				manageMode = true;
				invokeJS("iflytek.jsHandlerIOS.onManageTapped", null);
				manageButton.setVisibility(View.GONE);
			}
		});
		initWebView();

	}

	/**
	 * Enables JavaScript, caching and DOM storage, installs the error and SSL handlers, registers
	 * JSHandler as jsHandler, and then loads the speaker URL.
	 */
	public final void initWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setAppCacheEnabled(true);
		// LOAD_DEFAULT
		settings.setCacheMode(-1);

		settings.setAppCachePath(getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath());
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);

		// Both network errors and HTTP errors swap the web view for errorLayout; the page's reload
		// tag swaps them back.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				webView.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				webView.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}
			
			
			@Override
			public void onReceivedSslError(WebView view,
					final SslErrorHandler handler, SslError error) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(SpeakerSettingActivity.this);
				String message = "SSL Certificate error.";
				// Picks the message from the primary SSL error code; any code not listed keeps the
				// generic text.
				switch (error.getPrimaryError()) {
					// 证书颁发机构不受信任
					case 3:
						message = "The certificate authority is not trusted.";
						break;
						
					// 证书已过期
					case 1:
						message = "The certificate has expired.";
						break;
						
					// 主机名不匹配
					case 2:
						message = "The certificate Hostname mismatch.";
						break;
						
					// 证书尚未生效
					case 0:
						message = "The certificate is not yet valid.";
						break;
				}
				message += " Do you want to continue anyway?";
				
				builder.setTitle("SSL Certificate Error");
				builder.setMessage(message);
				builder.setPositiveButton("continue",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								handler.cancel();
							}
						});
				builder.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								handler.cancel();
							}
						});
				final AlertDialog dialog = builder.create();
				Activity activity = SpeakerSettingActivity.this;
				// The dialog is shown only while the activity is not finishing.
				if( activity!= null &&!activity.isFinishing()){
					dialog.show();
				}
			}

		});
		// 注册供网页调用的 JS 接口
		webView.addJavascriptInterface(new JSHandler(), "jsHandler");

		// ブラウザーにHTMLのロードを指示します
		String url = UrlConfig.SPEAKER_SETTING_URL;
		
		// An optional "tag" extra from the launching intent is appended to the URL as a type
		// parameter.
		String type = getIntent().getStringExtra("tag");

		if (!TextUtils.isEmpty(type)) {
			url += ("&type=" + type);
		}
		Logger.d(logTag, "type=" + type);

		webView.loadUrl(url);
	}

	@Override
	public void onDestroy() {
		
		// Detaches this activity from the plugin downloader so that its callbacks no longer reach
		// a destroyed activity.
		if(downloader != null){
			downloader.setListener(null);
		}
		WebViewHelper.onDestroy(webView);
		super.onDestroy();
	}

	@Override
	public void onError(final String param) {
		Logger.d(logTag, "onError, param :" + param);
		showToast("下载出错");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				try {
					JSONObject obj = new JSONObject();
					obj.put("code", 1);
					obj.put("speaker", param);
					invokeJS("iflytek.jsHandler.onDownloadCompleted", obj.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In manage mode the back key is consumed here by returning true, so it does not reach the
		// superclass. Otherwise progress is cancelled and the key continues to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (manageMode) {
				invokeJS("iflytek.jsHandlerIOS.onBackTapped", null);
				manageMode = false;
				manageButton.setVisibility(View.VISIBLE);
				return true;
			} else {
				progressCancel();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		// The web view is paused and resumed together with the activity through WebViewHelper.
		WebViewHelper.onPause(webView);
		super.onPause();
	}

	@Override
	public void onProgress(final int progress, final String param) {
		Logger.d(logTag, "onProgress, param :" + param);

		showToast("下载进度" + progress + '%');
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				try {
					JSONObject obj = new JSONObject();
					obj.put("progress", progress);
					obj.put("speaker", new JSONObject(param));
					invokeJS("iflytek.jsHandler.onDownloadProgress", obj.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onResume() {
		WebViewHelper.onResume(webView);
		super.onResume();
	}

	@Override
	public void onSuccess(final String param) {
		Logger.d(logTag, "onError, param :" + param);
		showToast("下载完成");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				try {
					JSONObject obj = new JSONObject();
					obj.put("code", 0);
					obj.put("speaker", new JSONObject(param));
					invokeJS("iflytek.jsHandler.onDownloadCompleted", obj.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 暂停下载
	 * 
	 * @param speaker
	 * @return
	 */
	public final String pauseDownload(String speaker) {
		// Returns code 0 or 1 from the downloader's pause result, or null before the plugin has
		// loaded; the toast shows in either case.
		Logger.d(logTag, "pause download");

		showToast("暂停下载");

		if (downloader != null) {
			boolean result = downloader.pause(speaker);
			if (result) {
				return buildResult(speaker, true);
			} else {
				return buildResult(speaker, false);
			}
		}

		return null;
	}

	/**
	 * 删除发音人
	 * 
	 * @param speaker
	 * @return
	 */
	public final String removeSpeaker(String speaker) {

		// Empty input shows a toast and falls through to code 1, and so does a failed removal, so
		// the page receives a result object in every case.
		if (TextUtils.isEmpty(speaker)) {
			showToast("信息有误");
		} else {
			boolean result = SpeakerUtils.removeSpeaker(speaker, this);
			if (result) {
				return buildResult(speaker, true);
			}
		}
		
		return buildResult(speaker, false);
	}

	/**
	 * 继续下载
	 * 
	 * @param speaker
	 * @return
	 */
	public final String resumeDownload(String speaker) {
		// Mirrors pauseDownload: the code comes from resume, and the method returns null while
		// downloader is unset.
		Logger.d(logTag, "resume download");
		showToast("继续下载");
		if (downloader != null) {
			if (downloader.resume(speaker)) {
				return buildResult(speaker, true);
			} else {
				return buildResult(speaker, false);
			}
		}

		return null;
	}
	
	/**
	 * 加载插件
	 */
	public final void loadPluginDownloader(final Context context) {
		
		// Loads the plugin package asynchronously, then looks up SpeakDownloaderDelegate by
		// reflection and calls its Context constructor. Load errors and reflection failures leave
		// downloader null.
		String packageName = "com.qq.reader.xunfeiplugin";

		DLPluginManager.getInstance().asyncLoadPackage(packageName,
				new DLPluginManager.OnApkLoadListener() {

					@Override
					public void onLoadError(String packageName, int errorcode,
							Throwable e) {
					}

					@Override
					public void onLoadSuccess(String paramPkgName,
							DLPluginPackage paramDLPluginPackage) {
						try {
							Class downloaderClzz = DLPluginManager.getInstance()
									.getPluginClass(
											"com.qq.reader.xunfeiplugin",
											"com.qq.reader.xunfeiplugin.SpeakDownloaderDelegate");
							Constructor constructor = downloaderClzz
									.getConstructor(Context.class);
							downloader = (ISpeakerDownloader) constructor
									.newInstance(context);

							if (downloader != null) {
								// Registers this activity for progress, success and error
								// callbacks; onDestroy clears the listener.
								downloader.setListener(SpeakerSettingActivity.this);
							}

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					@Override
					public Handler getNotifyHandler() {
						return null;
					}

				});
	}

	/**
	 * Reloads the page and shows the web view again while hiding errorLayout, posted to the UI
	 * thread because the page bridge calls it.
	 */
	public final void reload() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webView.reload();
				webView.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
			}
		});
		showToast("refresh");
	}

	/**
	 * Empty strings are skipped. The text is set on the shared toast on the UI thread, so any
	 * thread may call this.
	 */
	public final void showToast(String s) {
		if (!TextUtils.isEmpty(s)) {
			final String msg = s;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					toast.setText(msg);
					toast.show();
				}
			});
		}
	}
}
