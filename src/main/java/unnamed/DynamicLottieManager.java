/*
 * Resolves the like-button animation resources for a key. requestConfig fetches a config and
 * builds a TextBundle of colors. If isCached finds all six stored files, it fills in the storage
 * keys at once; otherwise it hands off to downloadResource. The download path unzips the archive
 * beside itself, re-zips the day and night lottie folders, and registers the two zips and four
 * icon PNGs in storage. Only then does it put the bundle in the memory map. Every path derives
 * from localPathFor through stripExtension, lottieFolder and iconFolder, and every storage key is
 * hashName of such a path, so both branches agree on keys.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.common.readertask.ordinal.ReaderDownloadTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.ParagraphCommentLikeBtnLottieTask;
import com.qq.reader.component.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicLottieManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile DynamicLottieManager INSTANCE;
    /**
     * Maps a caller's key to its finished bundle; it is written from the download and config
     * callbacks and read through getCached, hence the synchronized wrapper.
     */
    public Map<String, TextBundle> cache = Collections.synchronizedMap(new HashMap<>());
    public LottieFileCache storage = new LottieFileCache();

    public static DynamicLottieManager getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two racing threads from each creating one.
        if (INSTANCE == null) {
            synchronized (DynamicLottieManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DynamicLottieManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The url must end in a file name, otherwise nothing is downloaded. key is the memory-cache
     * key the result is stored under.
     */
    public final void downloadResource(String url, final String key, final TextBundle textBundle) {
        if (!TextUtils.isEmpty(url)) {
            final String localPathFor = localPathFor(url);
            // localPathFor returns "" for a url with no slash or with a trailing slash, so this
            // check is what skips the download in those cases.
            if (!TextUtils.isEmpty(localPathFor)) {
                // The archive is downloaded straight to the cache path plus the url's last
                // segment, e.g. a url ending in res.zip lands at C/res.zip when the cache path is
                // C.
                ReaderDownloadTask readerDownloadTask = new ReaderDownloadTask(ReaderApplication.getContext(), localPathFor, url);
                readerDownloadTask.setListener(new SpeechStateListener() {

                    @Override // unnamed.SpeechStateListener
                    public void onStart() {
                    }

                    @Override // unnamed.SpeechStateListener
                    public void onDone(boolean z) {
                        Logger.i("DynamicLoadLottieManage", "resource download done");
                        LottieFileCache lottieFileCache = DynamicLottieManager.this.storage;
                        String zipPath = localPathFor;
                        // Extracts next to the archive: for C/res.zip the target is C, and the
                        // steps below look for content under C/res/lottie/day, C/res/lottie/night,
                        // C/res/icon/day and C/res/icon/night.
                        if (lottieFileCache.unzipLottieFile(zipPath, DynamicLottieManager.this.parentPath(zipPath))) {
                            Logger.i("DynamicLoadLottieManage", "unzipLottieFile: successful");
                            String dayZipFile = DynamicLottieManager.this.zipFileName(localPathFor, false);
                            // Each lottie folder is packed into a sibling zip, e.g.
                            // C/res/lottie/day becomes C/res/lottie/day.zip.
                            boolean dayZipped = DynamicLottieManager.this.storage.zipFolder(DynamicLottieManager.this.lottieFolder(localPathFor, false), dayZipFile);
                            String nightZipFile = DynamicLottieManager.this.zipFileName(localPathFor, true);
                            boolean nightZipped = DynamicLottieManager.this.storage.zipFolder(DynamicLottieManager.this.lottieFolder(localPathFor, true), nightZipFile);
                            // If either zip fails, no storage entries are written and the bundle
                            // never reaches the memory cache, so getCached keeps returning what it
                            // held before, or null for a new key.
                            if (dayZipped && nightZipped) {
                                String dayIconFolder = DynamicLottieManager.this.iconFolder(localPathFor, false);
                                String nightIconFolder = DynamicLottieManager.this.iconFolder(localPathFor, true);
                                String dayUnlike = dayIconFolder + File.separator + "unlike@2x.png";
                                String dayLike = dayIconFolder + File.separator + "like@2x.png";
                                String nightUnlike = nightIconFolder + File.separator + "unlike@2x.png";
                                String nightLike = nightIconFolder + File.separator + "like@2x.png";
                                // Each file is registered under the decimal hashCode of its full
                                // path, the same key requestConfig and isCached later compute from
                                // the url alone.
                                DynamicLottieManager.this.storage.writeToCache(DynamicLottieManager.this.hashName(dayZipFile), dayZipFile);
                                DynamicLottieManager.this.storage.writeToCache(DynamicLottieManager.this.hashName(nightZipFile), nightZipFile);
                                DynamicLottieManager.this.storage.writeToCache(DynamicLottieManager.this.hashName(dayUnlike), dayUnlike);
                                DynamicLottieManager.this.storage.writeToCache(DynamicLottieManager.this.hashName(dayLike), dayLike);
                                DynamicLottieManager.this.storage.writeToCache(DynamicLottieManager.this.hashName(nightUnlike), nightUnlike);
                                DynamicLottieManager.this.storage.writeToCache(DynamicLottieManager.this.hashName(nightLike), nightLike);
                                textBundle.setDayLottieKey(DynamicLottieManager.this.hashName(dayZipFile));
                                textBundle.setNightLottieKey(DynamicLottieManager.this.hashName(nightZipFile));
                                textBundle.setDayUnlikeIconKey(DynamicLottieManager.this.hashName(dayUnlike));
                                textBundle.setDayLikeIconKey(DynamicLottieManager.this.hashName(dayLike));
                                textBundle.setNightUnlikeIconKey(DynamicLottieManager.this.hashName(nightUnlike));
                                textBundle.setNightLikeIconKey(DynamicLottieManager.this.hashName(nightLike));
                                // The bundle becomes visible to getCached only here, after all six
                                // keys are set.
                                DynamicLottieManager.this.cache.put(key, textBundle);
                            }
                            // Runs whether or not the re-zip succeeded and removes C/res, which
                            // holds the two zips and four icons, so writeToCache must have taken
                            // what storage needs from those paths before this line.
                            DynamicLottieManager.this.storage.deleteDir(DynamicLottieManager.this.stripExtension(localPathFor));
                        }
                    }
                });
                // The download runs on the shared task executor; the onDone work happens in that
                // callback, and this method returns at once.
                ReaderTaskExecutor.getInstance().execute(readerDownloadTask);
            }
        }
    }

    /**
     * Decimal String.hashCode of the path, which may carry a minus sign; equal paths give equal
     * keys on every call.
     */
    public String hashName(String path) {
        return "" + path.hashCode();
    }

    public final String localPathFor(String url) {
        int lastIndexOf;
        // Needs a slash that is not the last character: with cache path C, a url ending in
        // /res.zip yields C/res.zip, while a url ending in a slash yields "".
        if (!TextUtils.isEmpty(url) && (lastIndexOf = url.lastIndexOf("/")) >= 0 && lastIndexOf < url.length() - 1) {
            return this.storage.getCachePath() + File.separator + url.substring(lastIndexOf + 1);
        }
        return "";
    }

    public final String zipFileName(String path, boolean night) {
        // Appends .zip to the lottie folder path; if that folder path is empty the result is just
        // ".zip".
        return lottieFolder(path, night) + ".zip";
    }

    /**
     * Reads from storage by key, meaning one of the hashName values set on a TextBundle.
     */
    public InputStream openStream(String str) {
        return this.storage.getInputStream(str);
    }

    /**
     * Returns null until a config request for this key has finished with all resources in place.
     */
    public TextBundle getCached(String str) {
        return this.cache.get(str);
    }

    /**
     * Nothing is returned; the result arrives later in the memory cache under key, and a
     * connection error leaves the cache untouched.
     */
    public void requestConfig(final String key) {
        ReaderTaskExecutor.getInstance().execute(new ParagraphCommentLikeBtnLottieTask(new ProtocolTaskListener() {

            @Override
            public void onConnectionError(ReaderProtocolTask qrProtocolTask, Exception exc) {
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask qrProtocolTask, String data, long time) {
                try {
                    JSONObject json = new JSONObject(data);
                    // A missing code defaults to -1, so only an explicit 0 is accepted; anything
                    // else leaves the cache as it was.
                    if (json.optInt("code", -1) == 0) {
                        // A missing dynamicFileUrl becomes "", which isCached rejects and
                        // downloadResource then ignores, so no bundle is stored.
                        String dynamicFileUrl = json.optString("dynamicFileUrl");
                        String unThumbUpColor = json.optString("unThumbUpColor", "");
                        String thumbUpColor = json.optString("thumbUpColor", "");
                        String nightUnThumbUpColor = json.optString("nightUnThumbUpColor", "");
                        String nightThumbUpColor = json.optString("nightThumbUpColor", "");
                        TextBundle textBundle = new TextBundle();
                        textBundle.setDynamicFileUrl(dynamicFileUrl);
                        textBundle.setThumbUpColor(thumbUpColor);
                        textBundle.setUnThumbUpColor(unThumbUpColor);
                        textBundle.setNightUnThumbUpColor(nightUnThumbUpColor);
                        textBundle.setNightThumbUpColor(nightThumbUpColor);
                        // When all six files are already stored, the keys are rebuilt from the
                        // same path rules as the download branch instead of downloading again.
                        if (!isCached(dynamicFileUrl)) {
                            Logger.i("DynamicLoadLottieManage", "resource need download");
                            downloadResource(dynamicFileUrl, key, textBundle);
                            return;
                        }
                        String localPathFor = localPathFor(dynamicFileUrl);
                        String dayZipFile = zipFileName(localPathFor, false);
                        String nightZipFile = zipFileName(localPathFor, true);
                        String dayIconFolder = iconFolder(localPathFor, false);
                        String nightIconFolder = iconFolder(localPathFor, true);
                        String dayUnlike = dayIconFolder + File.separator + "unlike@2x.png";
                        String dayLike = dayIconFolder + File.separator + "like@2x.png";
                        String nightUnlike = nightIconFolder + File.separator + "unlike@2x.png";
                        String nightLike = nightIconFolder + File.separator + "like@2x.png";
                        textBundle.setDayLottieKey(hashName(dayZipFile));
                        textBundle.setNightLottieKey(hashName(nightZipFile));
                        textBundle.setDayUnlikeIconKey(hashName(dayUnlike));
                        textBundle.setDayLikeIconKey(hashName(dayLike));
                        textBundle.setNightUnlikeIconKey(hashName(nightUnlike));
                        textBundle.setNightLikeIconKey(hashName(nightLike));
                        // Replaces any earlier bundle stored under this key.
                        cache.put(key, textBundle);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; the cache is left unchanged.
                    e.printStackTrace();
                }
            }
        }, key));
    }

    public boolean isCached(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The six paths built here must match those written in downloadResource, since only their
        // hashName keys are looked up.
        String localPathFor = localPathFor(url);
        String dayZipFile = zipFileName(localPathFor, false);
        String nightZipFile = zipFileName(localPathFor, true);
        String dayIconFolder = iconFolder(localPathFor, false);
        String nightIconFolder = iconFolder(localPathFor, true);
        String dayUnlike = dayIconFolder + File.separator + "unlike@2x.png";
        String dayLike = dayIconFolder + File.separator + "like@2x.png";
        String nightUnlike = nightIconFolder + File.separator + "unlike@2x.png";
        String nightLike = nightIconFolder + File.separator + "like@2x.png";
        InputStream dayLottieStream = null;
        InputStream nightLottieStream = null;
        InputStream dayUnlikeStream = null;
        InputStream dayLikeStream = null;
        InputStream nightUnlikeStream = null;
        InputStream nightLikeStream = null;
        try {
            // every cached file has to exist and be non-empty
            dayLottieStream = this.storage.getInputStream(hashName(dayZipFile));
            // Checks run in order and stop at the first missing or empty entry; streams opened so
            // far are still closed in finally.
            if (dayLottieStream == null || dayLottieStream.available() <= 0) {
                return false;
            }
            nightLottieStream = this.storage.getInputStream(hashName(nightZipFile));
            if (nightLottieStream == null || nightLottieStream.available() <= 0) {
                return false;
            }
            dayUnlikeStream = this.storage.getInputStream(hashName(dayUnlike));
            if (dayUnlikeStream == null || dayUnlikeStream.available() <= 0) {
                return false;
            }
            dayLikeStream = this.storage.getInputStream(hashName(dayLike));
            if (dayLikeStream == null || dayLikeStream.available() <= 0) {
                return false;
            }
            nightUnlikeStream = this.storage.getInputStream(hashName(nightUnlike));
            if (nightUnlikeStream == null || nightUnlikeStream.available() <= 0) {
                return false;
            }
            nightLikeStream = this.storage.getInputStream(hashName(nightLike));
            if (nightLikeStream == null || nightLikeStream.available() <= 0) {
                return false;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing is best-effort: an IOException on one close skips the remaining closes and
            // is only printed.
            try {
                if (dayLottieStream != null) {
                    dayLottieStream.close();
                }
                if (nightLottieStream != null) {
                    nightLottieStream.close();
                }
                if (dayUnlikeStream != null) {
                    dayUnlikeStream.close();
                }
                if (dayLikeStream != null) {
                    dayLikeStream.close();
                }
                if (nightUnlikeStream != null) {
                    nightUnlikeStream.close();
                }
                if (nightLikeStream != null) {
                    nightLikeStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final String parentPath(String path) {
        int lastIndexOf;
        // Text before the last slash, e.g. C/res.zip gives C; an empty path or one with no slash
        // gives "".
        return (TextUtils.isEmpty(path) || (lastIndexOf = path.lastIndexOf("/")) < 0) ? "" : path.substring(0, lastIndexOf);
    }

    public final String stripExtension(String path) {
        // The dot is searched for in the whole path, not just the file name: C/res.zip gives
        // C/res, and a path with no dot anywhere gives "".
        int lastIndexOf = path.lastIndexOf(".");
        return lastIndexOf >= 0 ? path.substring(0, lastIndexOf) : "";
    }

    public final String lottieFolder(String path, boolean night) {
        String stripExtension;
        // Example: C/res.zip gives C/res/lottie/night when night is true; empty input or a path
        // without a dot gives "".
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(stripExtension = stripExtension(path))) {
            return stripExtension + File.separator + "lottie" + File.separator + (night ? "night" : "day");
        }
        return "";
    }

    public final String iconFolder(String path, boolean night) {
        String stripExtension = stripExtension(path);
        if (!TextUtils.isEmpty(stripExtension)) {
            // Same layout as lottieFolder under an icon segment, e.g. C/res.zip gives
            // C/res/icon/day; an empty path still ends up as "" because stripExtension finds no
            // dot.
            return stripExtension + File.separator + "icon" + File.separator + (night ? "night" : "day");
        }
        return "";
    }
}
