package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.qq.reader.common.qurl.URLCenter;
import com.tencent.smtt.sdk.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bridge between a reader web page and the app: the script objects a screen hands in are
 * put on its web view under their names, and the app's own addresses ("uniteqqreader://") that
 * the page opens are run by the app instead of being loaded.
 */
public class JsBridgeHelper {

    public WebView webView;
    public final Map<String, Object> interfaces = new LinkedHashMap<>();

    public void attachWebView(WebView webView) {
        this.webView = webView;
    }

    /** Puts the script objects handed in so far on the web view. */
    public void registerInterfaces(WebView webView) {
        for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
    }

    public void addJsInterface(Object object, String name) {
        interfaces.put(name, object);
        if (webView != null) {
            webView.addJavascriptInterface(object, name);
        }
    }

    /** True when the address is the app's own and was handed to it. */
    public boolean handleUrl(WebView webView, String url) {
        if (!URLCenter.isMatchQURL(url)) {
            return false;
        }
        Context context = webView.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            URLCenter.excuteURL((Activity) context, url);
        }
        return true;
    }
}
