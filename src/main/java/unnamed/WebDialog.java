package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qq.reader.view.BaseDialog;

/**
 * A web page of the reader's server (an event or a pay explanation) in a dialog over the page. The
 * page is loaded first; the screen shows the dialog when it is ready (message 300025).
 */
public class WebDialog extends BaseDialog {
    public static final int MSG_LOADED = 300025;

    public final int type;
    public final WebView webView;

    public WebDialog(Activity activity, int type) {
        this.type = type;
        webView = new WebView(activity);
        initDialog(activity, webView, 0, POSITION_CENTER, true);
    }

    /** Loads url; handler gets MSG_LOADED when the page has loaded. */
    public void load(String url, final Handler handler) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String u) {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_LOADED);
                }
            }
        });
        webView.loadUrl(url);
    }
}
