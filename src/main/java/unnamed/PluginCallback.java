package unnamed;

import android.os.Bundle;

/** What a plugin (the speech engine) asks of the screen that installs it. */
public interface PluginCallback {
    void doLogin(Plugin plugin);

    void doLogic(Plugin plugin, Bundle transBundle);

    void refurbish(String message, boolean checkSession);

    void onErrorMsg(String headerMsg, String bodyMsg);

    void jumpUrl(Plugin plugin, String url);
}
