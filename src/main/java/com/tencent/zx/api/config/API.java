/*
 * Static helpers that build service URLs. The host comes from the system property zx.api.host,
 * with a built-in fallback. Bare file names become file-download URLs on that host, and integer
 * types select preview or list pages.
 */
package com.tencent.zx.api.config;

import android.text.TextUtils;

import com.tencent.zx.api.util.ZxUrlConfig;

public interface API {
    static String getHostWithoutHttp() {
        String host = getHost();
        // Removes the scheme; for the fallback host, "://" is found at index 5, so the result
        // starts at index 8, giving "service.example/ebus/dushu/api/".
        return host.substring(host.indexOf("://") + 3);
    }

    static String getHost() {
        return System.getProperty("zx.api.host", "https://service.example/ebus/dushu/api/");
    }

    static String getFileUrl(String url) {
        if (!TextUtils.isEmpty(url) && !(url.contains("http://") || url.contains("https://"))) {
            url = getHost() + "ClientFile/File/Client/V1/GetFile?File=" + url;
        }
        return url;
    }

    /**
     * 预览资源路径
     */
    static String getNewCode(int type) {
        // Type 0 selects the df URL; any other value selects the qg one.
        if (type == 0) {
            return ZxUrlConfig.go_date_url_df;
        }
        return ZxUrlConfig.go_date_url_qg;
    }

    static String getGuangMingWang(int type) {
        String url = "https://reading.example/api/";
        // Types outside 1 to 5 return the base URL with no page appended.
        switch (type) {
            case 1:
                url += "audio/list.html";
                break;
            case 2:
                url += "video/list.html";
                break;
            case 3:
                url += "spsx/list.html";
                break;
            case 4:
                url += "jdsd/list.html";
                break;
            case 5:
                url += "booklist/list.html";
                break;
        }
        return url;
    }
}
