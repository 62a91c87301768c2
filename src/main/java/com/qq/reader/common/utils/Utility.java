package com.qq.reader.common.utils;

import com.qq.reader.R;
import androidx.core.app.NotificationCompat;
import android.os.Build;
import android.os.Environment;
import android.app.NotificationManager;
import android.app.NotificationChannel;
import android.widget.TextView;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.os.Trace;
import android.provider.Settings;
import android.text.TextPaint;
import android.util.LruCache;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.reader.appconfig.Config;
import com.qq.reader.module.bookstore.search.SearchParam.CommonBookSearchParamCollection;
import com.qq.reader.module.bookstore.search.SearchParam.ISearchParamCollection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ReaderApplication;
import unnamed.UrlConfig;

/**
 * Small helpers of the reader: dates, percentages, file names, screen units and the network.
 */
public class Utility {

    /** Today's date as year, month and day joined by the separator: "2024-05-01". */
    public static String buildDataStr(String separator) {
        return new SimpleDateFormat("yyyy" + separator + "MM" + separator + "dd", Locale.CHINA).format(new Date());
    }

    /** A reading progress 0..1 as a percentage with one decimal: 0.4567 gives "45.7%". */
    public static String formatPercent(double progress) {
        return String.format(Locale.CHINA, "%.1f%%", progress * 100);
    }

    /** The file name of a path without its directory and extension. */
    public static String getFileNameNoExt(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * A file name made safe to show and store: characters a file system refuses become "_".
     * Null for an empty name.
     */
    public static String formatFileName(StringBuffer name) {
        if (name == null || name.toString().trim().length() == 0) {
            return null;
        }
        return name.toString().replaceAll("[\\\\/:*?\"<>|\\r\\n]", "_").trim();
    }

    /** The font setting of the page: 0 the system font. */
    public static int getFontType() {
        return com.qq.reader.appconfig.Config.UserConfig.fontType;
    }

    /** The file of a downloaded font. */
    public static String getFontPath(String name) {
        return unnamed.DbConstants.FONT_DIR + name;
    }

    /** The file of the font the page is set in; null for the system font. */
    public static File getFontFile() {
        String name = com.qq.reader.appconfig.Config.getString(null, com.qq.reader.appconfig.Config.KEY_FONT_NAME, "");
        if (name == null || name.length() == 0 || "SystemFont".equals(name)) {
            return null;
        }
        return new File(getFontPath(name));
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The drawable level of a user-level mark (a level-list by user level): the user level, from 0. */
    public static int getUserLevelImageLevel(int userLevel) {
        return Math.max(userLevel, 0);
    }

    public static boolean copyFile(File src, File dest) {
        return unnamed.FileUtils2.copyFile(src.getPath(), dest.getPath());
    }

    /** Copies src to dest: {true, null} when done, else {false, why not}. */
    public static Object[] copyFileWithResult(File src, File dest) {
        try {
            java.nio.file.Files.copy(src.toPath(), dest.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return new Object[]{Boolean.TRUE, null};
        } catch (Exception e) {
            return new Object[]{Boolean.FALSE, e.toString()};
        }
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static final LruCache<Integer, Bitmap> BITMAPS = new LruCache<Integer, Bitmap>(16);

    /** The bitmap of drawable resource id (decoded once, then kept). */
    public static Bitmap decodeBitmap(Context context, int id) {
        Bitmap b = BITMAPS.get(id);
        if (b == null || b.isRecycled()) {
            b = BitmapFactory.decodeResource(context.getResources(), id);
            if (b != null) {
                BITMAPS.put(id, b);
            }
        }
        return b;
    }

    /**
     * The bitmap's bytes in format: JPEG loses quality in steps of 10 until it fits in maxKb
     * kilobytes (or reaches quality 10); PNG is lossless and not cut down.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxKb, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(format, quality, out);
        while (format == Bitmap.CompressFormat.JPEG && out.size() > maxKb * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(format, quality, out);
        }
        return out.toByteArray();
    }

    /** The bitmap of the image file at path, or null. */
    public static Bitmap decodeBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The address of the cover of the online book bid on the reader's server. */
    /** A book id as the server's addresses write it. */
    public static String bidToString(long bid) {
        return String.valueOf(bid);
    }

    /** A time (ms) as the date it falls on, e.g. 2026-12-16. */
    public static String formatDate(long time) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(time));
    }

    public static String getCoverUrl(long bid) {
        return UrlConfig.url("cover/" + bid);
    }

    /** A file in dir. */
    public static String buildPath(String dir, Object fileName) {
        return new File(dir, String.valueOf(fileName)).getPath();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** How long (ms) this app has read books in all, as saved by the reading timer. */
    public static long getTotalReadTime() {
        return Config.getLong(Config.appContext, "total_read_time", 0L);
    }

    /** The book's name as a share title: 《name》. */
    public static String formatShareTitle(String bookName) {
        return "\u300a" + (bookName == null ? "" : bookName) + "\u300b";
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** A system property (android.os.SystemProperties), or "" when it cannot be read. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object v = c.getMethod("get", String.class).invoke(null, key);
            return v == null ? "" : v.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** text broken into lines no wider than width. */
    public static List<char[]> splitTextLines(String text, TextPaint paint, float width) {
        List<char[]> lines = new ArrayList<char[]>();
        if (text == null) {
            return lines;
        }
        int start = 0;
        while (start < text.length()) {
            int n = Math.max(1, paint.breakText(text, start, text.length(), true, Math.max(1f, width), null));
            lines.add(text.substring(start, start + n).toCharArray());
            start += n;
        }
        return lines;
    }

    /** The reader's font fontId (Utility.getFontPath), or null when it is not there. */
    public static Typeface loadTypeface(String fontId) {
        File file = new File(getFontPath(fontId));
        try {
            return file.exists() ? Typeface.createFromFile(file) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The reader's font fontId, or null (the default face) when it is not there. */
    public static Typeface getTypeface(String fontId, boolean cache) {
        return loadTypeface(fontId);
    }

    public static boolean traceOpen;

    /** Opens a trace section on the first call and closes it on the next. */
    public static void trace() {
        if (traceOpen) {
            Trace.endSection();
        } else {
            Trace.beginSection("reader");
        }
        traceOpen = !traceOpen;
    }

    /** The loading animation of the reader's dialogs: turns until the dialog goes. */
    public static void initLottieView(Activity activity, LottieAnimationView view) {
        if (view != null) {
            view.setRepeatCount(-1);
        }
    }

    public static int ttsPlayState;
    public static Object ttsPlayKey;

    /** What the reader's speech is doing (1 stopped, 3 paused, 4 playing). */
    public static void setTtsPlayState(int state) {
        ttsPlayState = state;
    }

    public static void markTtsPlaying(Object playKey, boolean playing) {
        ttsPlayKey = playKey;
        ttsPlayState = playing ? 4 : 3;
    }

    public static void markTtsStopped(Object playKey) {
        ttsPlayKey = playKey;
        ttsPlayState = 1;
    }

    // ---- a second storage (a memory card), scanned for local books after the first

    /** The root of the second storage volume (a memory card), or null when the device has none. */
    public static String getExtraStoragePath() {
        File[] dirs = ReaderApplication.getApp().getExternalFilesDirs(null);
        if (dirs.length < 2 || dirs[1] == null) {
            return null;
        }
        String path = dirs[1].getAbsolutePath();
        int end = path.indexOf("/Android/");
        return end > 0 ? path.substring(0, end) : path;
    }

    public static boolean isExtraStorageEnabled() {
        return getExtraStoragePath() != null;
    }

    public static boolean isExtraStorageReady() {
        String path = getExtraStoragePath();
        return path != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(new File(path)));
    }

    // ---- the reading screen's window

    /** The brightness set in the reader (0..1), or -1 to follow the system. */
    public static float getBrightnessLevel(Activity activity, boolean night) {
        return Config.getFloat(activity, night ? "night_brightness" : "brightness", -1f);
    }

    /** Applies the reader's brightness to the screen's window. */
    public static void applyBrightness(Activity activity) {
        setWindowBrightness(activity.getWindow(), getBrightnessLevel(activity, Config.UserConfig.nightMode));
    }

    /** follow true: the window follows the system brightness again. */
    public static void applyBrightness(Window window, boolean follow) {
        setWindowBrightness(window, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    /** The night brightness (or, leaving, the system's). */
    public static void applyNightBrightness(Activity activity, boolean leaving) {
        setWindowBrightness(activity.getWindow(), leaving ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : getBrightnessLevel(activity, true));
    }

    public static void applyNightModeWindow(Activity activity, boolean leaving) {
        applyNightBrightness(activity, leaving);
    }

    /** Back on the screen: the reader's brightness again. */
    public static void restoreBrightness(Activity activity) {
        applyBrightness(activity);
    }

    public static void setWindowBrightness(Window window, float level) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = level < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(1f, level);
        window.setAttributes(lp);
    }

    public static void setKeepScreenOn(Window window, boolean on) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** The screen-off time set for reading (ms), -1 for never; else the system's. */
    public static int getScreenOffTimeout(Context context, boolean system) {
        int set = Config.getInt(context, "screen_off_timeout", 0);
        if (!system && set != 0) {
            return set;
        }
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
    }

    public static void setFullScreen(Activity activity, boolean full) {
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** The reader's screen mode again (full screen unless the status bar is shown). */
    public static void restoreScreenMode(Activity activity) {
        setFullScreen(activity, !Config.UserConfig.showStatusBar);
    }

    /** Status bar in the reading colours: dark icons by day, light at night. */
    public static void updateStatusBarColor(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Config.UserConfig.nightMode) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** System bars drawn over (translucent) or beside the page. */
    public static void updateSystemBarColor(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        updateStatusBarColor(activity);
    }

    /** Devices that lose the window's brightness on pause get it set again. */
    public static void applyDeviceWorkaround(Activity activity, int times) {
        for (int i = 0; i < times; i++) {
            applyBrightness(activity);
        }
    }

    public static long uptime() {
        return SystemClock.uptimeMillis();
    }

    /** The screen is gone or going (finishing or destroyed). */
    public static boolean isActivityFinished(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** An advert may show over context's screen: a live screen, and no advert window holds it. */
    public static boolean canShowAdv(Context context) {
        return context instanceof Activity && !isActivityFinished((Activity) context)
                && com.qq.reader.cservice.adv.AdvertisementHandle.canShowDialog();
    }

    /** The soft keyboard. */
    public static class InputMethodUtil {
        public static void hideSoftInput(android.os.IBinder windowToken, Context context) {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && windowToken != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    /** The search's parameters, or the plain book search's when none are given. */
    public static ISearchParamCollection checkSearchParamCollection(ISearchParamCollection collection) {
        return collection != null ? collection : new CommonBookSearchParamCollection();
    }

    /** Whether a reply from activity must stop here: the user has not signed in (the app keeps "BizId" once signed in). */
    public static boolean interceptReply(Activity activity) {
        return android.text.TextUtils.isEmpty((String) com.tencent.zx.api.util.SPUtils.get(activity, "BizId", ""));
    }

    /** A card's text without the blank lines and spaces around it. */
    public static String normalizeText(String text) {
        return text == null ? null : text.trim();
    }

    /** Runs action when the user may act (has signed in, see interceptReply). */
    public static void runWithCheck(Activity activity, Runnable action) {
        if (!interceptReply(activity)) {
            action.run();
        }
    }

    /** Paints a mutable bitmap in one colour, keeping its shape (alpha). */
    public static class BitmapTinter {
        public void tint(Bitmap bitmap, int color) {
            if (bitmap != null && bitmap.isMutable()) {
                new android.graphics.Canvas(bitmap).drawColor(color, android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /** Shows a book's tag (e.g. limit-free) on a view. */
    public interface TagSetter {
        void showTag(TextView view, int tag);
    }

    /** A notification of the reader's read-aloud channel (made on first use). */
    public static NotificationCompat.Builder createNotificationBuilder(Context context) {
        String channel = "reader_tts";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null && manager.getNotificationChannel(channel) == null) {
            manager.createNotificationChannel(new NotificationChannel(channel, "听书", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, channel).setSmallIcon(R.mipmap.app_icon).setOngoing(true);
    }

    /** The settings every reader web page runs with: scripts, page storage and local files. */
    public static void applyWebSettings(Context context, com.tencent.smtt.sdk.WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /** The badge of a user's label (0: none). */
    public static int getLabelIconRes(int label) {
        return label > 0 ? R.drawable.user_label_crown : 0;
    }
    /** A book id as its text (bidToString). */
    public static String bookIdToText(long bid) {
        return bidToString(bid);
    }

    /** Shows a book's cover tag (status 0: none). */
    public static class BookTagUtil {
        public static void setTag(TextView view, int status) {
            view.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /** Shows a book's rank tag ({"title": ...}); none hides the view. */
    public static class RankTagUtil {
        public static void setRankTag(TextView view, org.json.JSONObject rankTag) {
            if (view == null) {
                return;
            }
            String title = rankTag != null ? rankTag.optString("title") : "";
            view.setText(title);
            view.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** The store tab the user prefers, as the columns key it: "1" boys', "2" girls'. */
    public static String getDefaultTabKey() {
        return String.valueOf(Config.UserConfig.getPreferGender(unnamed.ReaderApplication.getContext()));
    }

    /** The book bookId is one the app put on the shelf itself (Config's internal book ids). */
    public static boolean isBuiltInBook(long bookId) {
        String ids = Config.UserConfig.getInternalBookIds(ReaderApplication.getContext());
        return bookId > 0 && ids != null && ("," + ids).contains("," + bookId + ",");
    }

    /** When a book was last read, as a shelf shows it: "2024-05-01 12:30"; "" if never. */
    public static String formatReadTime(long time) {
        return time <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** What a shelf says of a book's updates: finished, or when it was last updated. */
    public static String getUpdateStatus(com.qq.reader.framework.mark.Mark mark) {
        if (mark.getIsFinish() == 1) {
            return "已完结";
        }
        String time = mark.getLastUpdateTime();
        return time == null || time.isEmpty() ? "" : "更新于" + time;
    }

    /** In youth mode a shelf shows only the books the app put on it itself. */
    public static boolean isHiddenInYouthMode(long bookId) {
        return unnamed.YouthModeHelper.isFeatureEnabled() && !isBuiltInBook(bookId);
    }
}
