/*
 * Runs a splash screen that plays an ad video or falls back to a default splash, and reports the
 * time left to the hosting activity's countdown. init must run first to bind the video view and
 * skip button and wire their click handlers. showSplash then picks a bundled resource, an already
 * downloaded local file, or the default splash, and for a local ad it also queues a download of
 * the resource to the same path. startTime, splashDuration and videoStarted together drive
 * getRemainingTime, which onResume consults after a pause, and statistics run on background tasks
 * through postShortTask.
 */
package com.qq.reader.view.splash;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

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

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.AbstractSplashStat;
import unnamed.AdItem;
import unnamed.AppPaths;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;

public class SplashVideoUI extends AbstractSplashStat {
   /**
    * Directory under the app root where ad videos are stored, each named after the last path
    * segment of the ad's resource URL.
    */
   public static final String videoDir;
   public SplashBaseActivity activity;
   public long startTime = 0;
   /**
    * splashDuration is in milliseconds (the ad's seconds times 1000) and defaults to 2000;
    * pauseTime is set in onPause and reset to zero in onResume.
    */
   public long splashDuration = 2000, pauseTime;
   /**
    * Selects the ad-duration branch of getRemainingTime; it is set when playback is requested and
    * cleared if the player reports an error.
    */
   public boolean videoStarted = false;
   public boolean splashShown = false;
   public TextView skipButton;
   public VideoView videoView;
   /**
    * Starts true and becomes false only once the video actually starts in onPrepared, which is
    * what lets the skip button appear.
    */
   public boolean showingDefault = true;

   static {
      videoDir = AppPaths.rootPath
            + File.separator + "splash" + File.separator + "video" + File.separator;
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
      // The skip button is hidden while the default splash is shown, but its text is updated
      // either way, e.g. countDown 3 gives "跳过3".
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
      
      videoView.setVisibility(View.GONE);
      ReaderApplication.timingLogger.addSplit("showDefaultSplash createFixtScreenBitmap");
      // Resetting startTime makes getRemainingTime measure from this moment.
      startTime = System.currentTimeMillis();
      showingDefault = true;
      skipButton.setVisibility(View.GONE);
      ReaderApplication.timingLogger.addSplit("showDefaultSplash setImageBitmap");
      splashShown = true;
      // The countdown is started here only when the activity reports it is ready.
      if (activity.isReady) {
         activity.startCountDown();
      }
   }

   /**
    * 显示屏闪
    */
   @Override
   public void showSplash() {
      if (videoView == null) {
         return;
      }
      String tempUrl = adSlot == null ? null : adSlot.getResUrl();
      // A bundled android.resource URI is played directly, skipping the started-app, validity and
      // local-file checks below, and no download is queued for it.
      if (tempUrl != null && tempUrl.startsWith("android.resource://")) {
         splashDuration = adSlot.getDuration() * 1000;
         playVideo(tempUrl);
         return;
      }
      // Falls back to the default when the app was already started, there is no ad, or the ad is
      // not valid.
      if (ReaderApplication.isStarted || adSlot == null || !adSlot.isValid(ReaderApplication.getApp())) {
         showDefaultSplash();
         return;
      }
      if (TextUtils.isEmpty(adSlot.getResUrl())) {
         showDefaultSplash();
         return;
      }
      // The local name is the URL text after its last slash, e.g. a URL ending in "/a/b.mp4" maps
      // to videoDir + "b.mp4".
      File file = new File(videoDir + adSlot.getResUrl().substring(adSlot.getResUrl().lastIndexOf("/") + 1));
      if (file.exists()) {
         clearPreviousState();
         splashDuration = adSlot.getDuration() * 1000;
         // Ads of type 5 are not tagged on the video view, so tapping the placeholder does not
         // open them; the skip button is still tagged for its statistic.
         if (adSlot.getType() != 5) {
            videoView.setTag(adSlot);
         }
         skipButton.setTag(adSlot);

         ReaderApplication.timingLogger.addSplit("setSplashImage setTag");
         playVideo(file.getAbsolutePath());
         ReaderApplication.timingLogger.addSplit("setSplashImage play video method end ");
         // The splash show count is raised only while an ad exists for the id "204108".
         if (AdvertisementHandle.hasAdv(ReaderApplication.getContext(), "204108")) {
            AdvertisementHandle.setSplashShowCount(AdvertisementHandle.getSplashShowCount() + 1);
         }
      } else
         showDefaultSplash();
      // The download is queued whether or not the file already existed, and writes to the same
      // path the exists check above reads.
      ReaderDownloadTask readerTask = new ReaderDownloadTask(ReaderApplication.getApp(), file.getPath(), adSlot.getResUrl());
      ReaderTaskExecutor.getInstance().execute(readerTask);
   }

   @Override
   public boolean isSplashShown() {
      return splashShown;
   }


   @Override
   public int getLayoutId() {
      return R.layout.splash_video;
   }

   /**
    * 获取剩余时间
    *
    * @return 0或剩下的时间
    */
   @Override
   public long getRemainingTime() {
      // Example: with a video started and splashDuration 5000, 3200 ms after startTime this
      // returns 1800; without a video it returns 450 ms (250 ms if the app was already started)
      // minus the elapsed time, floored at 0, so 100 ms after start it gives 350.
      long remaining;
      long duration = System.currentTimeMillis() - startTime;
      if (videoStarted) {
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
      videoView = (VideoView) activity.findViewById(R.id.videoView);
      skipButton = (TextView) this.activity.findViewById(R.id.btn_splash_skip);
      skipButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The skip statistic records origin "0" unless the skip button carries an ad, in which
            // case the ad id is used; the dismiss message is sent at once without waiting for the
            // statistic.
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

                  RDM.stat("event_D320", obj, SplashVideoUI.this.activity.getApplicationContext());
               }
            });

            SplashVideoUI.this.activity.sendDismissMsg();
         }
      });
      // Taps act only when the video view carries an ad: a matching QURL is opened with request
      // code 10000, otherwise the ad's own action runs; then the pending dismiss is cancelled and
      // a click is reported.
      activity.findViewById(R.id.view_placeholder).setOnClickListener(
            new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  if (videoView.getTag() != null && videoView.getTag() instanceof AdItem) {
                     final AdItem adv = (AdItem) videoView.getTag();
                     String url = adv.getJumpUrl();
                     if (URLCenter.isMatchQURL(url)) {
                        try {
                           URLCenter.excuteURL(SplashVideoUI.this.activity, url, new JumpActivityParameter().setRequestCode(10000));
                        } catch (Exception e) {
                           e.printStackTrace();
                           return;
                        }
                     } else {
                        adv.getAction().execute(SplashVideoUI.this.activity);
                     }
                     SplashVideoUI.this.activity.removeDismissMsg();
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

   @Override
   public void handleIntent(Intent intent) {
   }

   @Override
   public void onDestroy() {
      videoView.stopPlayback();
   }

   @Override
   public void onPause() {
      // The pause moment lets onResume move the video forward by the time spent paused; the
      // dismiss and countdown messages are removed so the splash does not close in the background.
      pauseTime = System.currentTimeMillis();
      videoView.pause();
      activity.removeDismissMsg();
      activity.removeCountDown();
   }

   @Override
   public void onResume() {
      // Nothing is resumed when there was no pause, the activity is not ready, or the splash is
      // not yet shown; pauseTime is just cleared.
      if (pauseTime == 0 || !activity.isReady || !isSplashShown()) {
         pauseTime = 0;
      } else {
         // If the shown time ran out while paused, playback stops and the splash closes instead of
         // resuming.
         if (getRemainingTime() <= 0) {
            videoView.stopPlayback();
            activity.sendDismissMsg();
            return;
         }
         // Seeks ahead by the paused time, e.g. a video at 2000 ms paused for 1500 ms seeks to
         // 3500 ms, keeping the picture in step with the wall-clock countdown.
         long duration = System.currentTimeMillis() - pauseTime;
         videoView.seekTo((int) (videoView.getCurrentPosition() + duration));
         videoView.resume();
         activity.startCountDown();
         pauseTime = 0;
      }
   }

   public final void playVideo(String url) {
      // startTime is taken when playback is requested, not when frames appear, so preparation time
      // counts against splashDuration.
      videoStarted = true;
      startTime = System.currentTimeMillis();
      videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
         @Override
         public boolean onError(MediaPlayer mp, int what, int extra) {
            // On error the splash is marked shown and videoStarted is cleared, so getRemainingTime
            // uses the short fixed window and the countdown can still end the splash; returning
            // true tells the player the error was handled.
            if (!splashShown) {
               splashShown = true;
               videoStarted = false;
               if (activity.isReady) {
                  activity.startCountDown();
               }
            }
            Logger.e("video", "splash video is on error");
            long id = 0;
            if (skipButton != null){
               if(skipButton.getTag() instanceof AdItem){
                  id = ((AdItem)skipButton.getTag()).getId();
               }
            }
            // The report carries the ad id from the skip button tag, or 0 when there is none.
            Utility.reportError(new RuntimeException("advId is " + id),"play_video_fail");
            return true;
         }
      });
      // The info listener is set only on API 17 and later, where the rendering-start info code
      // exists.
      if (Build.VERSION.SDK_INT >= 17) {
         videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
               if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                  // Once the first frame renders the background is made transparent; a lagging
                  // video track switches to the default splash instead.
                  videoView.setBackgroundColor(0);
               } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING) {
                  showDefaultSplash();
               }
               return false;
            }
         });
      }
      videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
         @Override
         public void onPrepared(MediaPlayer mp) {
            ReaderApplication.timingLogger.addSplit("onPrepared Video");
            videoView.setVisibility(View.VISIBLE);
            // If starting the player throws, the default splash is shown and the ad is not
            // recorded as shown.
            try {
               mp.setLooping(false);
               mp.start();
            } catch (Exception e) {
               showDefaultSplash();
               e.printStackTrace();
               return;
            }
            ServerLog.report(90, 1);
            // Clearing showingDefault here lets updateSkipCountdown show the skip button.
            showingDefault = false;

            ReaderApplication.timingLogger.addSplit("Video tag about");
            if (adSlot != null) {
               adSlot.saveShowTime(ReaderApplication.getApp());
            }
            ReaderApplication.timingLogger.addSplit("Video save adv time");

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

            // Guarded by splashShown so the countdown is started only once, even if an error or
            // the default splash already started it.
            if (!splashShown) {
               splashShown = true;
               if (activity.isReady) {
                  activity.startCountDown();
               }
            }
         }
      });
      // Bundled resources are given as a URI, downloaded files as a plain path.
      if (url.startsWith("android.resource://")) {
         videoView.setVideoURI(Uri.parse(url));
      } else {
         videoView.setVideoPath(url);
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

   public final void clearPreviousState() {
   }

}
