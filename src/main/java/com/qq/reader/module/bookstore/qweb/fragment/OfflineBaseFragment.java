package com.qq.reader.module.bookstore.qweb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.common.readertask.ordinal.ReaderDownloadTask;
import com.qq.reader.common.utils.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

import okio.ByteString;

import unnamed.AppConfig;
import unnamed.FeatureFlags;
import unnamed.JsBridgeHelper;
import unnamed.OfflineResManager2;
import unnamed.ReaderTaskExecutor;
import unnamed.UrlConfig;
import unnamed.UrlUtils;

public abstract class OfflineBaseFragment extends BaseFragment {
    public Context context;
    public JsBridgeHelper jsBridge = null;
    public View rootView;
    public volatile Handler handler2;

    public OfflineBaseFragment() {
        new HashMap<>();
    }

    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    public abstract void setupWebView();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set here so openResourceStream can check connectivity and build download tasks; it stays
        // null until onCreate runs.
        this.context = getAppContext();
        this.handler2 = getHandler();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root view is kept when the view is recreated, so createView and setupWebView run at
        // most once per fragment instance. Anything setupWebView reads must be assigned inside
        // createView.
        if (this.rootView == null) {
            this.rootView = createView(layoutInflater, viewGroup, bundle);
            setupWebView();
        }
        super.onCreateView(layoutInflater, viewGroup, bundle);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * True when the directory at AppConfig.offlineUnzipDir does not exist.
     */
    public boolean isBaseDirMissing() {
        File file = new File(AppConfig.offlineUnzipDir);
        return !file.exists();
    }

    // Maps a page address to its offline copy or to the configured resource host.
    public String resolveUrl(String url) {
        // Null or empty input falls through to the bundled web_error.html page on the resource
        // host.
        if (url != null && !url.equals("")) {
            if (FeatureFlags.isModeTwoEnabled()) {
                // In mode two, http addresses only get the staging prefix swapped for resBaseUrl,
                // and a bare name such as "index.html" becomes pageBaseUrl + "/index.html".
                if (UrlUtils.isHttpUrl(url)) {
                    if (url.startsWith("http://staging-res.example/book_res/reader/android/") || url.startsWith("http://staging-res.example/book_res/reader/common/")) {
                        url = url.replace("http://staging-res.example/", UrlConfig.resBaseUrl);
                    }
                } else {
                    url = UrlConfig.pageBaseUrl + "/" + url;
                }
            } else {
                String fileName;
                if (UrlUtils.isHttpUrl(url)) {
                    // http addresses outside the android resource paths return early. They become
                    // a local file URL if OfflineResManager2 recognises them; otherwise the common
                    // host is rewritten to resBaseUrl.
                    if (!(url.contains("reader-res.example/android/") || url.contains(UrlConfig.resBaseUrl + "android/"))) {
                        if (OfflineResManager2.isOfflineDirPath(url)) {
                            return OfflineResManager2.toLocalFileUrl(url);
                        }
                        return url.startsWith("http://reader-res.example/common/") ? url.replace("http://reader-res.example/", UrlConfig.resBaseUrl) : url;
                    }
                    String[] split = url.split("/");
                    if (split.length <= 1) {
                        return url;
                    }
                    fileName = split[split.length - 1];
                } else {
                    fileName = url;
                }
                String localPath = AppConfig.offlineResDir + "/" + fileName;
                // The query is cut only from the path used for the existence check. In the example
                // that check looks at offlineResDir + "/a.html", while a file URL built below
                // still carries "?x=1".
                if (localPath.indexOf("?") != -1) {
                    localPath = localPath.substring(0, localPath.indexOf("?"));
                }
                File file = new File(localPath);
                if (isBaseDirMissing() && file.exists()) {
                    url = "file:///" + AppConfig.offlineResDir + "/" + fileName;
                } else if (fileName.equals(url)) {
                    url = UrlConfig.pageBaseUrl + "/" + fileName;
                } else if (url.startsWith("http://reader-res.example/android/") || url.startsWith("http://reader-res.example/common/")) {
                    url = url.replace("http://reader-res.example/", UrlConfig.resBaseUrl);
                }
            }
        } else {
            url = UrlConfig.resBaseUrl + "android/7_1_3/web_error.html";
        }
        // The early returns above all sit in the non-mode-two branch, so every mode-two result
        // passes through here.
        if (FeatureFlags.isModeTwoEnabled()) {
            return toTestUrl(url);
        }
        return url;
    }

    // Adds the dotest=1 query parameter, keeping any fragment at the end.
    public final String toTestUrl(String url) {
        // Already marked URLs come back unchanged, so repeated calls never add the parameter
        // twice.
        if (url.contains("dotest=1")) {
            return url;
        }
        // With a fragment, the parameter must come before '#': "a.html#top" becomes
        // "a.html?dotest=1#top" and "a.html?x=1#top" becomes "a.html?dotest=1&x=1#top".
        if (url.contains("#")) {
            if (url.contains("?")) {
                return url.replace("?", "?dotest=1&");
            }
            return url.replace("#", "?dotest=1#");
        }
        if (url.contains("?")) {
            return url + "&dotest=1";
        }
        return url + "?dotest=1";
    }

    // Returns the cached copy of the resource, or starts a download and returns null.
    public InputStream openResourceStream(String url) {
        // The cache file name is the 32-character hex MD5 of the whole URL, query included, so
        // each distinct URL has its own cache entry.
        String fileName = ByteString.encodeUtf8(url).md5().hex();
        File file = new File(AppConfig.OFFLINE_IMG_CACHE_DIR + fileName);
        if (file.exists()) {
            try {
                // The stream is opened here, so the caller owns it and must close it.
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
        if (Utility.isNetworkAvailable(this.context)) {
            // The download writes to the same cache path, so a later request for this URL finds
            // the file. This call still returns null, as it also does when the network is
            // unavailable.
            ReaderDownloadTask asyncTask = new ReaderDownloadTask(this.context, file.getAbsolutePath(), url);
            ReaderTaskExecutor.getInstance().execute(asyncTask);
            return null;
        }
        return null;
    }
}
