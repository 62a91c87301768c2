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

    public void doAction(CardEventListener listener) {
        if (listener != null) {
            listener.doFunction(bundle);
        }
    }
}
