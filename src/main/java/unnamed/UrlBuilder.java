package unnamed;

import android.os.Bundle;

/**
 * A request or an action in a bundle: build joins a server address and a path into a URL; a card
 * fills getBundle() with what the user asked for and doAction hands it to the page's host.
 */
public class UrlBuilder {
    public final Bundle bundle;

    public UrlBuilder(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String build(String server, String path) {
        return server + path;
    }

    /** url with params added to its query (each value encoded). */
    public static String addParams(String url, java.util.Map<String, String> params) {
        android.net.Uri.Builder builder = android.net.Uri.parse(url).buildUpon();
        for (java.util.Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    public void doAction(CardEventListener listener) {
        if (listener != null) {
            listener.doFunction(bundle);
        }
    }
}
