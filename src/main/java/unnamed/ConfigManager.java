package unnamed;

import com.qq.reader.appconfig.Config;

/**
 * The configurations the reader's server hands out, by number (a JSON text each, "{}" when none
 * was handed out), and the addresses among them; kept in the reader's settings.
 */
public class ConfigManager {
    public static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    public String getConfig(int id) {
        return Config.getString(ReaderApplication.getContext(), "server_config_" + id, "{}");
    }

    public String getUrl(int id) {
        return Config.getString(ReaderApplication.getContext(), "server_url_" + id, null);
    }
}
