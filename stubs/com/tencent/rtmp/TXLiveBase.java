// Stand-in for the Tencent LiteAV SDK (not served): the SDK-wide licence. The player stand-in
// plays only once a licence (URL and key) has been set.
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

public class TXLiveBase {

    private static final TXLiveBase instance = new TXLiveBase();

    private String licenceUrl = "";
    private String licenceKey = "";

    private TXLiveBase() {
    }

    public static TXLiveBase getInstance() {
        return instance;
    }

    public void setLicence(Context context, String url, String key) {
        licenceUrl = url == null ? "" : url;
        licenceKey = key == null ? "" : key;
    }

    /** The licence URL in force, or "" when no complete licence has been set. */
    public String getLicenceInfo(Context context) {
        return TextUtils.isEmpty(licenceUrl) || TextUtils.isEmpty(licenceKey) ? "" : licenceUrl;
    }
}
