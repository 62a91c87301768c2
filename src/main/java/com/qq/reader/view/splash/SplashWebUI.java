/*
 * Runs a splash screen that shows an unpacked HTML ad in a web view or falls back to a default
 * splash, and reports the time left to the hosting activity's countdown. init must run first to
 * bind the web view and skip button and wire their click handlers. On a first start with a valid
 * ad, showSplash shows index.html from the html directory when present, otherwise the default, and
 * in both cases queues a download of the ad archive that is unzipped into that directory.
 * startTime, splashDuration and webStarted drive getRemainingTime, and the paused flag lets
 * onResume decide whether to restart the countdown or close.
 */
package com.qq.reader.view.splash;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.activity.SplashBaseActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.readertask.ordinal.ReaderDownloadTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.view.FixedWebView;
import com.tencent.smtt.sdk.WebSettings;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.AbstractSplashStat;
import unnamed.AdItem;
import unnamed.ActivityHelper;
import unnamed.AppPaths;
import unnamed.DownloadCallback2;
import unnamed.FileSizeUtil;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.WebViewHelper;

public class SplashWebUI extends AbstractSplashStat {
   /**
    * Receives both the downloaded archive, named after the last segment of the resource URL, and
    * its unzipped contents including index.html.
    */
   public static final String htmlDir;
    public SplashBaseActivity activity;
    public long startTime = 0;
    /**
     * Milliseconds; replaced by the ad's duration in seconds times 1000 when the HTML splash is
     * shown.
     */
    public long splashDuration = 2000;
    public boolean webStarted = false;
    public boolean splashShown = false;
    public TextView skipButton;
    public FixedWebView webView;
    /**
     * Becomes false only in showWebSplash, which makes the skip button visible on the next
     * countdown update.
     */
    public boolean showingDefault = true;
    /**
     * Set by onPause and read by onResume to tell a return from the background apart from a first
     * resume.
     */
    public boolean paused = false;
   static {
      htmlDir = AppPaths.rootPath
            + File.separator + "splash" + File.separator + "html" + File.separator;
   }

    @Override
    public void setAdvInfo(AdItem advInfo) {
        this.adSlot = advInfo;
    }

    /**
     * 屏闪状态改变
     */
    @Override
    public void updateSkipCountdown(int countDown) {
        // The skip button stays hidden during the default splash, while its countdown text is
        // updated either way.
        if (!showingDefault) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }
        skipButton.setText("跳过" + countDown);
    }

    @Override
    public void showDefaultSplash() {
       // The statistic is posted to a background task so recording it does not delay the splash.
       postShortTask(new Runnable() {
          @Override
          public void run() {
             RDM.stat("event_D231", null, ReaderApplication.getContext());
          }
       });
        ReaderApplication.timingLogger.addSplit("showDefaultSplash showDefaultSplash begin");
        webView.setVisibility(View.GONE);
        // Resetting startTime makes getRemainingTime measure from this moment, using the 450 ms
        // (or 250 ms) window while webStarted is false.
        startTime = System.currentTimeMillis();
        showingDefault = true;
        skipButton.setVisibility(View.GONE);
        ReaderApplication.timingLogger.addSplit("showDefaultSplash showDefaultSplash end");
        splashShown = true;
        if (activity.isReady) {
            activity.startCountDown();
        }
    }

    /**
     * 显示屏闪
     */
    @Override
    public void showSplash() {
        if (webView == null) {
            return;
        }
        // Only a first start may show the HTML ad; otherwise the default is shown and nothing is
        // downloaded.
        if (!ReaderApplication.isStarted) {
            ReaderApplication.timingLogger.addSplit("showDefaultSplash readAdvDB begin");
            ReaderApplication.timingLogger.addSplit("showDefaultSplash readAdvDB end");
            if (adSlot == null || !adSlot.isValid(ReaderApplication.getApp())) {
                showDefaultSplash();
            } else {
                // The archive path is htmlDir plus the URL text after its last slash, e.g. a URL
                // ending in "/pkg.zip" gives htmlDir + "pkg.zip"; the page shown is always htmlDir
                // + "index.html", i.e. whatever was unpacked there earlier.
                File file = new File(htmlDir + adSlot.getResUrl().substring(adSlot.getResUrl().lastIndexOf("/") + 1));
                final File indexFile = new File(htmlDir + "index.html");
                if(indexFile.exists()){
                    splashDuration = adSlot.getDuration() * 1000;
                    // Type 5 ads are not tagged on the web view, so a placeholder tap does not
                    // open them; the skip tag still feeds the skip statistic.
                    if (adSlot.getType() != 5) {
                        webView.setTag(adSlot);
                    }
                    skipButton.setTag(adSlot);

                    ReaderApplication.timingLogger.addSplit("setSplashImage setTag");
                    ReaderApplication.timingLogger.addSplit("setSplashImage getAdvImage_");
                    showWebSplash(indexFile.getPath());
                    // The splash show count is raised only while an ad exists for the id "204108".
                    if (AdvertisementHandle.hasAdv(ReaderApplication.getContext(), "204108")) {
                        AdvertisementHandle.setSplashShowCount(AdvertisementHandle.getSplashShowCount() + 1);
                    }
                }else{
                    showDefaultSplash();
                }
                // The download is queued whether or not index.html existed, so the unpacked
                // content in htmlDir is refreshed.
                downloadAndUnzip(adSlot.getResUrl(), file, htmlDir);
            }
        } else {
            showDefaultSplash();
        }
    }

    @Override
    public boolean isSplashShown() {
        return splashShown;
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_web;
    }

    /**
     * 获取剩余时间
     *
     * @return 0或剩下的时间
     */
    @Override
    public long getRemainingTime() {
        // Example: with the page shown and splashDuration 3000, 1000 ms after startTime this
        // returns 2000; on a first start without the page, 100 ms after startTime it returns 450
        // minus 100, i.e. 350, floored at 0.
        long remaining;
        long duration = System.currentTimeMillis() - startTime;
        if (webStarted) {
            if (duration < splashDuration) {
                remaining = splashDuration - duration;
            } else {
                remaining = 0;
            }
            return remaining;
        }
        remaining = (ReaderApplication.isStarted ? 250L : 450L) - duration;
        return remaining < 0 ? 0 : remaining;
    }

    /**
     * 初始化
     */
    @Override
    public void init(SplashBaseActivity activity) {
        this.activity = activity;
        webView = (FixedWebView) activity.findViewById(R.id.webview);
        // JavaScript is enabled at bind time; configureWebView applies the rest of the settings
        // just before a page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        skipButton = (TextView) this.activity.findViewById(R.id.btn_splash_skip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The skip statistic records origin "0" unless the skip button carries an ad, then
               // its id; the dismiss message is sent at once.
               postShortTask(new Runnable() {
                  @Override
                  public void run() {
                     Map<String, String> obj = new HashMap<String, String>();
                     obj.put("origin", "0");

                     if (skipButton.getTag() != null) {
                        AdItem adv = (AdItem) skipButton.getTag();
                        if (adv != null) {
                           obj.put("origin", adv.getId() + "");
                        }
                     }

                     RDM.stat("event_D320", obj, SplashWebUI.this.activity.getApplicationContext());
                  }
               });

                SplashWebUI.this.activity.sendDismissMsg();
            }
        });
        activity.findViewById(R.id.view_placeholder).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps act only when the web view carries an ad: a matching QURL opens
                        // with request code 10000, otherwise the ad's own action runs.
                        if (webView.getTag() != null && webView.getTag() instanceof AdItem) {
                            final AdItem adv = (AdItem) webView.getTag();
                            String url = adv.getJumpUrl();
                            if (URLCenter.isMatchQURL(url)) {
                                try {
                                    URLCenter.excuteURL(SplashWebUI.this.activity, url, new JumpActivityParameter().setRequestCode(10000));
                                } catch (Exception e) {
                                    // There is no return in this catch, so a failed jump still
                                    // cancels the dismiss and reports a click.
                                    e.printStackTrace();
                                }
                            } else {
                                adv.getAction().execute(SplashWebUI.this.activity);
                            }
                            SplashWebUI.this.activity.removeDismissMsg();
                            postShortTask(new Runnable() {
                               @Override
                               public void run() {
                                  reportStat("ad_clicked", "100100",
                                          String.valueOf(adv.getId()), null);
                               }
                            });
                        }
                    }
                });
    }

    /**
     * Wide viewport with overview mode fits the page to the view width; on API 16 and later file
     * and content access are allowed, while scripts in file URLs may neither read other file URLs
     * nor content from any origin.
     */
    public final void configureWebView(FixedWebView wv){
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    @Override
    public void onDestroy() {
        WebViewHelper.destroy(webView);
        ActivityHelper.release(activity);
    }

    @Override
    public void onPause() {
        // Dismiss and countdown messages are removed so the splash does not close in the
        // background, and the page is paused as well.
        paused = true;
        activity.removeDismissMsg();
        activity.removeCountDown();
        WebViewHelper.pause(webView);
    }

    @Override
    public void onResume() {
        // The countdown restarts only after a pause with a ready activity and a shown splash;
        // otherwise the flag is just cleared.
        if (!paused || !activity.isReady || !isSplashShown()) {
            paused = false;
        } else {
            // If the time ran out while paused, the splash closes at once and the web view is not
            // resumed.
            if (getRemainingTime() <= 0) {
                activity.sendDismissMsg();
                return;
            }
            activity.startCountDown();
            paused = false;
        }
        WebViewHelper.resume(webView);
    }

    /**
     * When the download ends, an existing archive is unzipped into outDir and then deleted,
     * whatever the success flag says; the logged result is true only if index.html exists
     * afterwards, and an exception leaves it false and the archive in place.
     */
    public final void downloadAndUnzip(String url, final File targetFile, final String outDir) {
        ReaderDownloadTask readerTask = new ReaderDownloadTask(ReaderApplication.getApp(), targetFile.getPath(), url);
        readerTask.setStrongRefListener(new DownloadCallback2() {
            @Override
            public void onDone(boolean success) {
                boolean unzipResult = false;
                if (targetFile.exists()) {
                    try {
                        Utility.unzip(targetFile.getPath(), outDir);
                        boolean indexExists = new File(outDir + "index.html").exists();
                        FileSizeUtil.deleteFile(targetFile, true);
                        unzipResult = indexExists;
                    } catch (Exception ex) {
                    }
                }
                Logger.d(SplashWebUI.class.getSimpleName(), "downloadAndUnzipFile: unzipResult = " + unzipResult);
            }
        });

        ReaderTaskExecutor.getInstance().execute(readerTask);
    }

    public final void showWebSplash(String entryFilePath) {
        // webStarted and startTime are set before loading so getRemainingTime counts
        // splashDuration from the load request.
        webStarted = true;
        startTime = System.currentTimeMillis();
        configureWebView(webView);
        webView.postLoadUrl("file://"+entryFilePath);
        ServerLog.report(90, 1);
        // Clearing showingDefault lets updateSkipCountdown show the skip button.
        showingDefault = false;
        if (adSlot != null) {
            adSlot.saveShowTime(ReaderApplication.getApp());
        }
        postShortTask(new Runnable() {
                @Override
                public void run() {
                    if(adSlot != null) {
                    reportStat("ad_shown", "100100",
                        String.valueOf(adSlot.getId()), null);
                    }
                }
            });
        ReaderApplication.timingLogger.addSplit("setSplashImage RDMEvent");

        // The splash is marked shown and the countdown started right after the load is posted,
        // without waiting for the page to finish.
        splashShown = true;
        if (activity.isReady) {
            activity.startCountDown();
        }
    }

   /**
    * Runs the given runnable after the ReaderShortTask base run, on the shared task executor.
    */
   public final void postShortTask(final Runnable rdmRun) {
      ReaderShortTask shortTask = new ReaderShortTask() {
         @Override
         public void run() {
            super.run();
            rdmRun.run();
         }
      };
      ReaderTaskExecutor.getInstance().execute(shortTask);
   }

    @Override
    public void handleIntent(Intent intent) {
    }
}
