package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;

import com.tencent.smtt.sdk.WebView;

/**
 * The channel advert: the advert's page in the advert window. Showing it notes the day (an advert
 * that does not repeat shows once a day) and, for a type 0 advert, the advert itself.
 */
public class ChannelAdvDialog extends NativeAdvDialog {
    public final AdItem adItem;

    public ChannelAdvDialog(Activity activity, AdItem adItem) {
        super(activity, 0, Gravity.CENTER);
        this.adItem = adItem;
    }

    @Override
    public void onPageLoadStart(WebView view, String url, Bitmap favicon) {
        // the advert's page loads itself
    }

    @Override
    public void initBridge(BridgeCallback callback, Handler handler) {
        this.webView.loadUrl(this.adItem.getUrl());
        AdItem.markTime(this.activity, "ADV_SHOW_DATE");
        AdItem.markTime(this.activity, String.valueOf(this.adItem.getAdvId()));
        callback.onShowCallback();
    }
}
