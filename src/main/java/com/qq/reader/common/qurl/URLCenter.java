package com.qq.reader.common.qurl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.qq.reader.activity.WebBrowserForContents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActionTask;
import unnamed.HelpCenterDetailAction;

/**
 * Opens an address that a reader page holds. Web addresses open in the reader's web page; the
 * app's own "uniteqqreader://nativepage/SERVER/ACTION?k=v" addresses go to the handler of their
 * server (HANDLERS), which opens the action's screen as the caller's parameter asks; an address no
 * handler takes is refused (false).
 */
public class URLCenter {
    public static final String QURL_SCHEME = "uniteqqreader://";
    /** The handlers of the reader's own addresses, by server (made with activity, server, address). */
    public static final HashMap<String, Class<? extends ActionTask>> HANDLERS = new HashMap<>();

    static {
        HANDLERS.put("helpcenter", HelpCenterDetailAction.class);
        HANDLERS.put("fansclub", unnamed.ReaderRouteHandler.class);
        HANDLERS.put("book", unnamed.DetailUrlHandler.class);
        HANDLERS.put("authors", unnamed.AuthorMainPageAction.class);
        HANDLERS.put("client", HelpCenterDetailAction.class);
    }

    public static boolean isMatchQURL(String url) {
        return url != null && url.startsWith(QURL_SCHEME);
    }

    public static boolean excuteURL(Activity activity, CharSequence url) {
        return excuteURL(activity, url, null);
    }

    public static boolean excuteURL(Activity activity, CharSequence url, JumpActivityParameter parameter) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (isMatchQURL(url.toString())) {
            return handleQURL(activity, url.toString(), parameter);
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

    /** Hands a reader address and the caller's parameter to its server's handler if that handler takes the address's action. */
    public static boolean handleQURL(Activity activity, String url, JumpActivityParameter parameter) {
        Uri uri = Uri.parse(url);
        List<String> path = uri.getPathSegments();
        Class<? extends ActionTask> type = path.size() < 2 ? null : HANDLERS.get(path.get(0));
        if (type == null) {
            return false;
        }
        try {
            ActionTask task = type.getConstructor(Activity.class, String.class, String.class)
                    .newInstance(activity, path.get(0), url);
            task.setJumpParams(parameter);
            List<String> actions = new ArrayList<>();
            task.addActions(actions);
            for (String action : actions) {
                if (action.equalsIgnoreCase(task.getAction())) {
                    return task.handleUrl();
                }
            }
        } catch (Exception e) {
            Log.e("URLCenter", "cannot open " + url, e);
        }
        return false;
    }
}
