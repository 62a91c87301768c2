package unnamed;

import android.widget.ImageView;

import com.tencent.smtt.sdk.WebView;

/** Lets go of a closed window's heavy views: its web page, its picture. */
public class ViewReleaseHelper {

    public static void releaseWebView(WebView webView) {
        WebViewHelper.onDestroy(webView);
    }

    public static void releaseImageView(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }
}
