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
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (json != null) {
            json.optString("localPath");
            json.optString("previewLocalPath");
            JSONObject source = json.optJSONObject("source");
            if (source != null) {
                this.previewImage = source.optString("attireImage");
                source.optString("fontcolorBody");
                source.optString("fontcolorHeader");
                source.optString("fontcolorTitle");
                this.preImage = source.optString("preImage");
                source.optInt("superscriptType");
            }
        }
    }

    public String preImage;

    /**
     * Calls onStart, then onDone(true) once both files exist, or onDone(false) if any item fails.
     * The work runs on the background scheduler, so onDone can arrive off the main thread.
     */
    public void download(final Context mContext, final SpeechStateListener statusListener) {
        if (statusListener != null) {
            statusListener.onStart();
        }
        // Files are named by dressId, with .bg for materialImage and .p for preImage. A file
        // already on disk is not fetched again.
        final String localBgImagePath = AppConfig.decorationDir + this.dressId + ".bg";
        final String previewImagePath = AppConfig.decorationDir + this.dressId + ".p";
        ArrayList<DownloadItem> downloadItems = new ArrayList<DownloadItem>();
        File bgFile = new File(localBgImagePath);
        File previewFile = new File(previewImagePath);
        if (!bgFile.exists()) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.url = this.materialImage;
            downloadItem.path = localBgImagePath;
            downloadItems.add(downloadItem);
        }
        if (!previewFile.exists()) {
            DownloadItem downloadItem2 = new DownloadItem();
            downloadItem2.url = this.preImage;
            downloadItem2.path = previewImagePath;
            downloadItems.add(downloadItem2);
        }
        // With nothing to fetch, success is reported at once without starting a background task.
        if (downloadItems.size() > 0) {
            final ArrayList items = downloadItems;
            Observable.create(new Observable.OnSubscribe<ArrayList<DownloadItem>>() {
                @Override
                public void call(Subscriber<? super ArrayList<DownloadItem>> requestTrackingSubscriber) {
                    // errorSent records that onError was sent, which suppresses onCompleted.
                    boolean errorSent = false;
                    for (int i = 0; items != null && i < items.size(); i++) {
                        DownloadItem downloadItem = (DownloadItem) items.get(i);
                        if (downloadItem != null) {
                            String path = downloadItem.path;
                            String url = downloadItem.url;
                            InputStream inputStream = null;
                            OutputStream outputStream = null;
                            File tempFile = null;
                            File targetFile = null;
                            // Stays false when the item could not be downloaded
                            boolean finished = false;
                            try {
                                if (path == null || path.length() == 0 || url == null || url.length() == 0 || !UrlUtils.isHttpUrl(url)) {
                                    if (requestTrackingSubscriber != null) {
                                        requestTrackingSubscriber.onError(new Throwable("download url error"));
                                        errorSent = true;
                                    }
                                }
                                targetFile = new File(path);
                                // continue still runs the finally block, which sends no error
                                // because finished is true.
                                if (targetFile.exists()) {
                                    finished = true;
                                    continue;
                                }
                                // Data goes to path.temp and is renamed only after the whole body
                                // is read, so a partial download never sits under the final name.
                                tempFile = new File(path + ".temp");
                                if (tempFile.exists()) {
                                    // A temp file left over from an earlier failed run is removed
                                    // first.
                                    tempFile.delete();
                                }
                                HttpURLConnection connection = NetworkRequest.openConnection(url, null, mContext);
                                if (connection == null) {
                                    throw new IOException("Connection cannot be established to : " + url);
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
                                    throw new IOException("Cannot rename temp file to : " + path);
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
                                    errorSent = true;
                                }
                            }
                        } else {
                            if (requestTrackingSubscriber != null) {
                                requestTrackingSubscriber.onError(new Throwable("download url error"));
                                errorSent = true;
                            }
                        }
                    }
                    // onCompleted is sent only when no item reported an error.
                    if (!errorSent && requestTrackingSubscriber != null) {
                        requestTrackingSubscriber.onCompleted();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<ArrayList<DownloadItem>>() {
                @Override
                public void onCompleted() {
                    if (statusListener != null) {
                        statusListener.onDone(true);
                    }
                }
                @Override
                public void onError(Throwable th) {
                    if (statusListener != null) {
                        statusListener.onDone(false);
                    }
                }
                // No item is ever emitted. Only completion or error reaches the listener.
                @Override
                public void onNext(ArrayList<DownloadItem> arrayList) {
                }
            });
        } else if (statusListener != null) {
            statusListener.onDone(true);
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
