package com.qq.reader.common.qurl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.qq.reader.activity.WebBrowserForContents;

/**
 * Opens an address that a reader page holds. Web addresses open in the reader's web page; the
 * app's own "uniteqqreader://" pages have no screen here, so they are refused (false).
 */
public class URLCenter {
    public static final String QURL_SCHEME = "uniteqqreader://";

    public static boolean isMatchQURL(String url) {
        return url != null && url.startsWith(QURL_SCHEME);
    }

    public static boolean excuteURL(Activity activity, CharSequence url) {
        return excuteURL(activity, url, null);
    }

    public static boolean excuteURL(Activity activity, CharSequence url, JumpActivityParameter parameter) {
        if (activity == null || TextUtils.isEmpty(url) || isMatchQURL(url.toString())) {
            return false;
        }
        Intent intent = new Intent(activity, WebBrowserForContents.class);
        intent.putExtra("com.qq.reader.WebContent", url.toString());
        if (parameter != null && parameter.needBackMainAct) {
            intent.putExtra("need_back_main_act", true);
        }
        if (parameter != null && parameter.flag != 0) {
            intent.addFlags(parameter.flag);
        }
        if (parameter != null && parameter.requestCode >= 0) {
            activity.startActivityForResult(intent, parameter.requestCode);
        } else {
            activity.startActivity(intent);
        }
        return true;
    }
}
