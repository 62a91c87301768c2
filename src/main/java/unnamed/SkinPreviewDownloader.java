package unnamed;

import android.content.Context;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.appconfig.Config.FileHelper;
import com.qq.reader.statistics.data.DataSet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Dress item of type 202 that fetches its background and preview images into the decoration
 * directory.
 */
public class SkinPreviewDownloader extends DressInfo {
    public SkinPreviewDownloader() {
        dressType = 202;
    }
    @Override
    public void collect(DataSet set) {
        super.collect(set);
    }
    @Override
    public void parseJson(JSONObject jSON) {
        super.parseJson(jSON);
        if (jSON != null) {
            jSON.optString("localPath");
            jSON.optString("previewLocalPath");
            JSONObject optJSONObject = jSON.optJSONObject("source");
            if (optJSONObject != null) {
                this.previewImage = optJSONObject.optString("attireImage");
                optJSONObject.optString("fontcolorBody");
                optJSONObject.optString("fontcolorHeader");
                optJSONObject.optString("fontcolorTitle");
                this.preImage = optJSONObject.optString("preImage");
                optJSONObject.optInt("superscriptType");
            }
        }
    }

    public String preImage;

    /**
     * Calls onStart, then onDone(true) once both files exist, or onDone(false) if any item fails.
     * The work runs on the background scheduler, so onDone can arrive off the main thread.
     */
    public void download(final Context mContext, final SpeechStateListener batchDownloadMusicAudioStatusListener) {
        if (batchDownloadMusicAudioStatusListener != null) {
            batchDownloadMusicAudioStatusListener.onStart();
        }
        // Files are named by dressId, with .bg for materialImage and .p for preImage. A file
        // already on disk is not fetched again.
        final String localBgImagePath = AppConfig.decorationDir + this.dressId + ".bg";
        final String butSkinDir = AppConfig.decorationDir + this.dressId + ".p";
        ArrayList<DownloadItem> arrayList = new ArrayList<DownloadItem>();
        File file = new File(localBgImagePath);
        File file2 = new File(butSkinDir);
        if (!file.exists()) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.url = this.materialImage;
            downloadItem.path = localBgImagePath;
            arrayList.add(downloadItem);
        }
        if (!file2.exists()) {
            DownloadItem downloadItem2 = new DownloadItem();
            downloadItem2.url = this.preImage;
            downloadItem2.path = butSkinDir;
            arrayList.add(downloadItem2);
        }
        // With nothing to fetch, success is reported at once without starting a background task.
        if (arrayList.size() > 0) {
            final ArrayList arrayList2 = arrayList;
            Observable.create(new Observable.OnSubscribe<ArrayList<DownloadItem>>() {
                @Override
                public void call(Subscriber<? super ArrayList<DownloadItem>> requestTrackingSubscriber) {
                    // z records that onError was sent, which suppresses onCompleted.
                    boolean z = false;
                    for (int i = 0; arrayList2 != null && i < arrayList2.size(); i++) {
                        DownloadItem downloadItem = (DownloadItem) arrayList2.get(i);
                        if (downloadItem != null) {
                            String str = downloadItem.path;
                            String str2 = downloadItem.url;
                            InputStream inputStream = null;
                            OutputStream outputStream = null;
                            File tempFile = null;
                            File targetFile = null;
                            // Stays false when the item could not be downloaded
                            boolean finished = false;
                            try {
                                if (str == null || str.length() == 0 || str2 == null || str2.length() == 0 || !UrlUtils.isHttpUrl(str2)) {
                                    if (requestTrackingSubscriber != null) {
                                        requestTrackingSubscriber.onError(new Throwable("download url error"));
                                        z = true;
                                    }
                                }
                                targetFile = new File(str);
                                // continue still runs the finally block, which sends no error
                                // because finished is true.
                                if (targetFile.exists()) {
                                    finished = true;
                                    continue;
                                }
                                // Data goes to path.temp and is renamed only after the whole body
                                // is read, so a partial download never sits under the final name.
                                tempFile = new File(str + ".temp");
                                if (tempFile.exists()) {
                                    // A temp file left over from an earlier failed run is removed
                                    // first.
                                    tempFile.delete();
                                }
                                HttpURLConnection connection = NetworkRequest.openConnection(str2, null, mContext);
                                if (connection == null) {
                                    throw new IOException("Connection cannot be established to : " + str2);
                                }
                                // 20 × 1024 = 20480 bytes are copied per read.
                                byte[] buffer = new byte[20480];
                                inputStream = connection.getInputStream();
                                FileHelper.prepareFile(tempFile);
                                outputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
                                int read;
                                while (inputStream != null && (read = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, read);
                                }
                                if (!tempFile.renameTo(targetFile)) {
                                    throw new IOException("Cannot rename temp file to : " + str);
                                }
                                finished = true;
                            } catch (Exception e) {
                                // A target file present after a failure is deleted, so the next
                                // call fetches it again.
                                if (targetFile != null && targetFile.exists()) {
                                    targetFile.delete();
                                }
                                Logger.e("net", "ReaderDownloadTask get Icon Failed" + e.toString());
                            } finally {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Any temp file still present is removed, both after a rename and
                                // after a failed copy.
                                if (tempFile != null && tempFile.exists()) {
                                    tempFile.delete();
                                }
                                // Each failed item sends its own onError, and the remaining items
                                // are still attempted.
                                if (!finished && requestTrackingSubscriber != null) {
                                    requestTrackingSubscriber.onError(new Throwable("download error"));
                                    z = true;
                                }
                            }
                        } else {
                            if (requestTrackingSubscriber != null) {
                                requestTrackingSubscriber.onError(new Throwable("download url error"));
                                z = true;
                            }
                        }
                    }
                    // onCompleted is sent only when no item reported an error.
                    if (!z && requestTrackingSubscriber != null) {
                        requestTrackingSubscriber.onCompleted();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<ArrayList<DownloadItem>>() {
                @Override
                public void onCompleted() {
                    if (batchDownloadMusicAudioStatusListener != null) {
                        batchDownloadMusicAudioStatusListener.onDone(true);
                    }
                }
                @Override
                public void onError(Throwable th) {
                    if (batchDownloadMusicAudioStatusListener != null) {
                        batchDownloadMusicAudioStatusListener.onDone(false);
                    }
                }
                // No item is ever emitted. Only completion or error reaches the listener.
                @Override
                public void onNext(ArrayList<DownloadItem> arrayList) {
                }
            });
        } else if (batchDownloadMusicAudioStatusListener != null) {
            batchDownloadMusicAudioStatusListener.onDone(true);
        }
    }

    /**
     * Pairs a target file path with the URL it is fetched from.
     */
    public class DownloadItem {
        public String path;
        public String url;

        public DownloadItem() {
        }
    }
}
