package unnamed;

import java.util.Map;

/**
 * The reader's web page view as its controllers use it (FixedWebView): load a page, set the user
 * agent, run something on its thread.
 */
public interface ScrollAwareView {

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> additionalHttpHeaders);

    /** Appends ua to the page view's user agent. */
    void setUA(String ua);

    boolean post(Runnable action);
}
