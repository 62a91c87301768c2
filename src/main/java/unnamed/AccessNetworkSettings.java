/*
 * Keeps one shared settings object that overlays a stored enableAccessNetwork preference onto a
 * NetworkConfig.
 */
package unnamed;

import com.huawei.agconnect.datastore.annotation.DefaultCrypto;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public class AccessNetworkSettings {
    public static AccessNetworkSettings instance;

    public SharedPrefUtil prefUtil = SharedPrefUtil.getInstance();

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls get the same
     * object.
     */
    public static synchronized AccessNetworkSettings getInstance() {
        if (instance == null) {
            instance = new AccessNetworkSettings();
        }
        return instance;
    }

    public void loadAccessSetting(NetworkConfig config) {
        if (config != null) {
            // The config's own value is the default, so a missing preference leaves it unchanged.
            Boolean enableAccessNetwork = (Boolean) prefUtil.get(
                    "AGConnectAccessNetwork",
                    "enableAccessNetwork",
                    Boolean.class,
                    config.accessNetworkEnabled,
                    DefaultCrypto.class);
            config.accessNetworkEnabled = enableAccessNetwork;
        }
    }
}
