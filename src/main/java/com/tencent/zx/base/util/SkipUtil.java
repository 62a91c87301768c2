/*
 * Handles navigation triggered by an "isSkip" intent extra, and hand-off to an external app.
 * isLogin and switchToMsgFragment act only when the activity's intent carries that extra.
 * goToZwApp first calls validHasZwApp, which shows a download dialog and returns false when the
 * target package is absent. Otherwise it opens the app through its URL scheme and falls back to
 * launching it by package name.
 */
package com.tencent.zx.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.res.util.RomUtils;
import com.tencent.zx.res.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class SkipUtil {

	/**
	 * 带有跳转标记时检查是否已登录，未登录则打开登录页面
	 */
	public static final boolean isLogin(Activity activity) {
		// Without the extra this returns false even when a user id is stored. It returns true only
		// when the extra is present and BizId is non-empty.
		if (activity.getIntent().hasExtra("isSkip")) {
			String userId = (String) SPUtils.get(activity, "BizId", "");
			if (TextUtils.isEmpty(userId)) {
				// The login page is opened as a side effect before false is returned.
				ARouter.getInstance().build("/login/LoginActivity").navigation();
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 带有跳转标记时，发送切换到消息页面的事件
	 *
	 * @param activity
	 */
	public static final void switchToMsgFragment(Activity activity) {
		if (activity.getIntent().hasExtra("isSkip")) {
			BaseEvent mEvent = new BaseActivityEvent<>(EventCode.MainCode.SWITCH_FRAGMENT);
			// The posted event carries 0 as its data for subscribers of SWITCH_FRAGMENT.
			mEvent.setData(0);
			EventBus.getDefault().post(mEvent);
		}
	}

	public static final void openMainActivity(Activity activity) {
	}

	public static void goToZwApp(Context context) {
		if (SkipUtil.validHasZwApp(context)) {
			try {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("cngovcppcc://"));
				context.startActivity(intent);
			} catch (Exception e) {
				DeviceUtils.doStartApplicationWithPackageName(context, "cn.gov.cppcc");
			}
		}
	}

	/**
	 * 未安装委员履职平台时弹窗提示前去下载
	 */
	public static boolean validHasZwApp(Context context) {
		if (!DeviceUtils.hasPackage(context, "cn.gov.cppcc")) {
			// The method returns false right after showing the dialog; the choice between app
			// store and web page happens later, in the click listener.
			CommonDialog commonDialog = new CommonDialog(context, "提示", "检测到您没有安装委员履职平台，是否前去下载？", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The market detail page is used only when the ROM check passes and the market
					// app is installed. Every other case opens the same web page in
					// WebViewActivity.
					if (RomUtils.check("EMUI")) {
						if (MarkUtils.isInstallHUAWEIMarket(context)) {
							MarkUtils.launchHUAWEIAppDetail(context, "cn.gov.cppcc");/* 转跳华为应用商店 */
						} else {
							Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
							postcard.withString("webViewUrl", "https://work.weixin.qq.com/ld/5QZjIOy-Di-L7tXaC-90NNqm7quiRx_JbXv8DsWnJMo");
							postcard.withString("webViewTitle", "履职平台");
							postcard.navigation();
						}
					} else {
						Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
						postcard.withString("webViewUrl", "https://work.weixin.qq.com/ld/5QZjIOy-Di-L7tXaC-90NNqm7quiRx_JbXv8DsWnJMo");
						postcard.withString("webViewTitle", "履职平台");
						postcard.navigation();
					}
				}
			});
			commonDialog.show();
			return false;
		}
		return true;
	}

}
