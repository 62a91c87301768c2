/*
 * Remembers the last page url as a referer for a WebView. When a url contains the payment host, it
 * loads that url itself and sends the remembered referer in a Referer header. Any other url
 * becomes the new referer and is left to normal loading.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefererHandler {

    // Urls containing one of these hosts are never kept as referer
    public List<String> excludedHosts;

    public String referer;

    public RefererHandler() {
        excludedHosts = new ArrayList<String>();
        excludedHosts.add("wx.tenpay.com");
    }

    public boolean handleUrl(String str, WebView webView) {
        // The host match is a case-insensitive substring check; returning true means this method
        // already loaded the url.
        if (str.toLowerCase().contains("wx.tenpay.com")) {
            Map<String, String> headers = new HashMap<String, String>();
            // If no referer has been recorded yet, the page loads with no Referer header.
            if (referer != null) {
                headers.put("Referer", referer);
            }
            Logger.i("HEADERREFERER", "handle yes = " + referer);
            webView.loadUrl(str, headers);
            return true;
        } else {
            referer = str;
            Logger.i("HEADERREFERER", "handle no = " + referer);
            return false;
        }
    }

    public void initReferer(String str) {
        boolean isTrustedReferer = true;
        for (String host : excludedHosts) {
            // A null url matches no host, so it is stored and resets the referer to null.
            if (str != null && str.toLowerCase().contains(host)) {
                isTrustedReferer = false;
                break;
            }
        }
        if (isTrustedReferer) {
            referer = str;
        }

        Logger.i("HEADERREFERER", "init = " + referer);
    }
}
