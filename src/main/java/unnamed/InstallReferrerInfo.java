/*
 * Read-only view over an install-referrer Bundle; a missing referrer yields null and a missing
 * timestamp yields 0.
 */
package unnamed;

import android.os.Bundle;

public class InstallReferrerInfo {
    public final Bundle extras;

    public InstallReferrerInfo(Bundle bundle) {
        this.extras = bundle;
    }


    public String getInstallReferrer() {
        return this.extras.getString("install_referrer");
    }


    public long getInstallBeginSeconds() {
        return this.extras.getLong("install_begin_timestamp_seconds");
    }

}
