package com.tencent.zx.api.util;

/**
 * Addresses of the web pages the app opens beside its API.
 */
public class ZxUrlConfig {
    /** "Go date" page of the local platform (API.getNewCode(0)). */
    public static final String go_date_url_df = "https://reading.example/godate/df.html";
    /** "Go date" page of the national platform (API.getNewCode(other)). */
    public static final String go_date_url_qg = "https://reading.example/godate/qg.html";
}
