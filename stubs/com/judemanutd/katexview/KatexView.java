// Stand-in for KatexView (com.judemanutd.katexview, not served): a WebView showing a text that may hold HTML
// markup. The KaTeX script that typesets formulas is not bundled, so formula sources show as written.
package com.judemanutd.katexview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class KatexView extends WebView {

    public KatexView(Context context) {
        super(context);
    }

    public KatexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + (text != null ? text : "") + "</body></html>";
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
