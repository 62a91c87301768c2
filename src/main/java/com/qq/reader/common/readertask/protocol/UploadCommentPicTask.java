/*
 * Uploads a list of picked images for a book comment. run sends the hashed file names to the
 * upload URL and parses the reply into per-image upload targets. It then compresses every image
 * into a temporary directory and uploads each compressed file to the target at the same index,
 * collecting the returned URLs as a JSON array. Compression and upload run as RxJava zips on a
 * private thread pool, while run holds locker and blocks in wait until a callback calls notifyAll.
 * The callback gets onSuccess with that JSON only when both flags in uploadStates are true.
 */
package com.qq.reader.common.readertask.protocol;

import com.google.gson.Gson;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.imgpicker.bean.ImageItem;
import com.qq.reader.module.sns.bookcomment.imgs.upload.CommentPicUploadTask;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.CompressResult;
import unnamed.FileUtil;
import unnamed.ImageCompressor;
import unnamed.DigestUtil;
import unnamed.HexUtil;
import unnamed.NetworkRequest;
import unnamed.ReaderApplication;
import unnamed.UploadItem;
import unnamed.UploadListener;
import unnamed.UploadUrlResponse;
import unnamed.UrlConfig;

public class UploadCommentPicTask extends ReaderProtocolTask {

    /**
     * Monitor for the whole run body and for the wait/notifyAll handoff with the Rx callbacks that
     * run on pool threads.
     */
    private final Object locker;
    private UploadCallback uploadCallback;
    private String saltKey;
    private List<ImageItem> uploadImages;
    private String TAG = UploadCommentPicTask.class.getSimpleName();
    private ThreadPoolExecutor threadPoolExecutor;
    /**
     * Maps each original image path to its generated upload name, so a compressed result can be
     * renamed by its original path; a path listed twice keeps only the later name.
     */
    private final Map<String,String> fileNameMap = new HashMap<>();
    /**
     * Generated names in input order; the upload result is sorted by position in this list, and
     * its size is the count the result must match.
     */
    private final List<String> newNameList = new ArrayList<>();
    /**
     * Index 0 becomes true once compression yields one result per image, index 1 once every upload
     * returned and the JSON result was stored; both start false on each run.
     */
    private final boolean[] uploadStates = new boolean[2];

    public UploadCommentPicTask(List<ImageItem> uploadImages, String saltKey, UploadCallback uploadCallback) {
        this.locker = new Object();
        // Because the LinkedBlockingQueue is unbounded, the pool never grows beyond its 4 core
        // threads; the maximum of 10 is never reached.
        this.threadPoolExecutor = new ThreadPoolExecutor(4, 10, 300, TimeUnit.SECONDS, new LinkedBlockingQueue());
        this.uploadCallback = uploadCallback;
        this.saltKey = saltKey;
        this.uploadImages = uploadImages;
    }

    /**
     * Builds one compress step per image and zips them, so the combined list keeps input order and
     * fails as a whole if any single image fails; returns null if building the chain throws.
     */
    private Observable<List<CompressResult>> getZippedFileObservable(final List<ImageItem> list, final String outputDir) {
        try {
            List observables = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                observables.add(Observable.just(list.get(i)).map(new Func1<ImageItem, CompressResult>() {
                    @Override
                    public CompressResult call(ImageItem imageItem) {
                        try {
                            // Each image is compressed into outputDir with the fixed sample size,
                            // size limit and quality given to the builder.
                            ImageCompressor.ImageCompressorBuilder builder = ImageCompressor.builder(ReaderApplication.getContext());
                            builder.setOutputDir(outputDir);
                            builder.setSampleSize(1);
                            builder.setSizeLimit(400);
                            builder.setQuality(100);
                            return builder.compressFile(imageItem.path);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // hand the failure on to the subscriber
                            Exceptions.propagate(e);
                            throw null;
                        }
                    }
                }));
            }
            // zip passes results in the order the observables were added, so index i of the list
            // matches image i and upload target i.
            return Observable.zip(observables, new FuncN<List<CompressResult>>() {
                @Override
                public List<CompressResult> call(Object... results) {
                    List<CompressResult> compressResults = new ArrayList<>();
                    for (Object result : results) {
                        compressResults.add((CompressResult) result);
                    }
                    return compressResults;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Name is the hex digest of saltKey plus the current millisecond time plus a random int from 0
     * to 99999, with ".jpg" appended.
     */
    private String makeFileName(ImageItem imageItem) {
        return HexUtil.bytesToHex(DigestUtil.digest((this.saltKey + System.currentTimeMillis() + ((int) (Math.random() * 100000.0d))).getBytes())) + ".jpg";
    }

    @Override
    public void run() {
        // Per-salt temporary directory that holds the compressed files; the finally block deletes
        // it however run ends.
        File file = new File(AppConfig.uploadImgDir + this.saltKey + File.separator);
        this.uploadStates[0] = false;
        this.uploadStates[1] = false;
        try {
            synchronized (this.locker) {
                StringBuilder stringBuilder = new StringBuilder();
                // An empty or null list counts as full success and skips all network work, so
                // onSuccess is called with whatever mRequest already holds.
                if (this.uploadImages == null || this.uploadImages.size() <= 0) {
                    this.uploadStates[0] = true;
                    this.uploadStates[1] = true;
                } else if (file.exists() || file.mkdirs()) {
                    this.fileNameMap.clear();
                    this.newNameList.clear();
                    // Names are generated before any request because the server is asked for
                    // targets by these names and the same names are later used when renaming the
                    // compressed files.
                    for (int i = 0; i < this.uploadImages.size(); i++) {
                        ImageItem imageItem = this.uploadImages.get(i);
                        String fileName = makeFileName(imageItem);
                        stringBuilder.append(fileName);
                        stringBuilder.append(",");
                        this.newNameList.add(fileName);
                        this.fileNameMap.put(imageItem.path, fileName);
                    }
                    // Drops the trailing comma; for two images "a.jpg,b.jpg," becomes
                    // "a.jpg,b.jpg". The list is non-empty here, so a comma always exists.
                    stringBuilder.delete(stringBuilder.lastIndexOf(","), stringBuilder.length());
                    Logger.i(this.TAG, "图片上传文件名:" + stringBuilder.toString());
                    String url = UrlConfig.CommentUrlConfig.picUploadUrl + stringBuilder;
                    Logger.i(this.TAG, "请求的图片连接为 : " + url);
                    // The comma-joined names are appended directly to the upload URL, and this
                    // request runs on the calling thread.
                    Response response = NetworkRequest.execute(url, getRequest(), getRequestMethod(), this.mHeaders, getContentType());

                    if (response.code() == 200) {
                        String responseBody = response.body().string();
                        Logger.i(this.TAG, "msg : " + responseBody);
                        final UploadUrlResponse uploadUrlResponse = new Gson().fromJson(responseBody, UploadUrlResponse.class);
                        uploadUrlResponse.buildUploadItems();
                        // Compression starts only after the upload targets were received, because
                        // the upload step reads uploadUrlResponse.uploadItems by index.
                        Observable<List<CompressResult>> zippedFileObservable = getZippedFileObservable(this.uploadImages, file.getAbsolutePath());
                        if (zippedFileObservable != null) {
                            // Subscribing while still holding locker is what makes the later wait
                            // safe: any callback's synchronized notifyAll blocks until wait
                            // releases the monitor, so a notify cannot be lost before run starts
                            // waiting.
                            zippedFileObservable.subscribeOn(Schedulers.from(this.threadPoolExecutor)).observeOn(Schedulers.from(this.threadPoolExecutor)).subscribe(new Subscriber<List<CompressResult>>() {
                                @Override
                                public void onCompleted() {
                                    Logger.i(UploadCommentPicTask.this.TAG, "zip image success");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.i(UploadCommentPicTask.this.TAG, "zip image fail " + (e != null ? e.getMessage() : " exception = null"));

                                    // Wakes run with uploadStates[0] still false, so run reports
                                    // an error.
                                    synchronized (UploadCommentPicTask.this.locker) {
                                        UploadCommentPicTask.this.locker.notifyAll();
                                    }
                                }

                                @Override
                                public void onNext(List<CompressResult> list) {
                                    // Too few compressed results counts as compression failure;
                                    // run is woken with both flags false.
                                    if (list == null || list.size() < UploadCommentPicTask.this.uploadImages.size()) {
                                        Logger.i(UploadCommentPicTask.this.TAG, "zip image fail 压缩数据不足");
                                        synchronized (UploadCommentPicTask.this.locker) {
                                            UploadCommentPicTask.this.locker.notifyAll();
                                        }
                                        return;
                                    }
                                    // Marks compression done before uploading starts; run only
                                    // waits again inside uploadImages callbacks, so the same wait
                                    // covers both stages.
                                    UploadCommentPicTask.this.uploadStates[0] = true;
                                    UploadCommentPicTask.this.uploadImages(list, UploadCommentPicTask.this.fileNameMap, UploadCommentPicTask.this.uploadStates, uploadUrlResponse);
                                }
                            });
                            // wait releases locker, letting the pool threads enter their
                            // synchronized blocks; run resumes after the first notifyAll from a
                            // compression or upload callback.
                            this.locker.wait();
                        } else {
                            // Reached only when getZippedFileObservable failed; nothing else will
                            // notify, so run stays in wait until another thread calls notifyAll on
                            // locker.
                            this.locker.notifyAll();
                            this.locker.wait();
                        }
                    } else {
                        // A non-200 reply leaves both flags false, so the check below reports
                        // "upload pic error".
                        response.close();
                    }
                } else {
                    onError(new RuntimeException("dir can not make"));
                    return;
                }

                // Both flags true means success; compression done but upload not done removes the
                // names in newNameList through FileUtil.deleteFiles.
                if (this.uploadCallback != null) {
                    if (this.uploadStates[0] && this.uploadStates[1]) {
                        this.uploadCallback.onSuccess(this.mRequest);
                    } else {
                        this.uploadCallback.onError(new Exception("upload pic error"));
                        if (this.uploadStates[0] && !this.uploadStates[1]) {
                            FileUtil.deleteFiles(this.newNameList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception in run, including a failed JSON parse or a null response body, reaches
            // the callback here with the same cleanup rule as the normal path.
            if (this.uploadCallback != null) {
                this.uploadCallback.onError(e);
                if (this.uploadStates[0] && !this.uploadStates[1]) {
                    FileUtil.deleteFiles(this.newNameList);
                }
            }
        } finally {
            try {
                Utility.deleteFile(file);
                // After shutdown the pool accepts no new work, so calling run again on the same
                // instance cannot schedule compression or upload.
                this.threadPoolExecutor.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads each compressed file as its own observable and zips them; the result is ordered,
     * converted to a JSON array in mRequest, and uploadStates[1] is set before run is woken.
     */
    private void uploadImages(final List<CompressResult> list, final Map<String,String> map, final boolean[] states, final UploadUrlResponse uploadUrlResponse) {
        if (list != null && list.size() > 0) {
            List observables = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                final CompressResult compressResult = list.get(i);
                final int index = i;
                observables.add(Observable.create(new Observable.OnSubscribe<UploadItem>() {
                    @Override
                    public void call(final Subscriber<? super UploadItem> subscriber) {
                        try {
                            List<UploadItem> items = new ArrayList<>();
                            UploadItem uploadItem = new UploadItem();
                            // Looks up the generated name by original path and renames the
                            // compressed file to it in the same directory, so the uploaded file
                            // name matches the name sent to the server.
                            String fileName = map.get(compressResult.getOriginalPath());
                            File file = new File(compressResult.getFile().getParent(), fileName);
                            compressResult.getFile().renameTo(file);
                            compressResult.setFile(file);
                            Logger.i(UploadCommentPicTask.this.TAG, "图片上传路径为 : " + file.getAbsolutePath());
                            uploadItem.setFilePath(compressResult.getFile().getAbsolutePath());
                            uploadItem.setFileName(compressResult.getFile().getName());
                            uploadItem.width = compressResult.getWidth();
                            uploadItem.height = compressResult.getHeight();
                            uploadItem.setMimeType("image/jpg");
                            uploadItem.setType("img");
                            items.add(uploadItem);
                            // CommentPicUploadTask is started by calling run directly on the
                            // subscribing pool thread; its listener forwards the single returned
                            // item, or the error, to this observable.
                            new CommentPicUploadTask(items, new UploadListener() {
                                @Override
                                public void onError(Exception exception, List<UploadItem> list) {
                                    exception.printStackTrace();
                                    subscriber.onError(exception);
                                }

                                @Override
                                public void onSuccess(InputStream inputStream, List<UploadItem> list) {
                                    UploadItem uploadItem = list.get(0);
                                    subscriber.onNext(uploadItem);
                                    subscriber.onCompleted();
                                }
                            }, uploadUrlResponse.uploadItems.get(index)).run();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                }));
            }
            Observable.zip(observables, new FuncN<List<UploadItem>>() {
                @Override
                public List<UploadItem> call(Object... results) {
                    // Returns null when the result count differs from the image count; only
                    // UploadItem instances are kept in the list.
                    if (results == null || results.length != list.size()) {
                        return null;
                    }
                    List<UploadItem> uploadedItems = new ArrayList<>();
                    for (Object result : results) {
                        if (result instanceof UploadItem) {
                            uploadedItems.add((UploadItem) result);
                        }
                    }
                    return uploadedItems;
                }
            }).subscribeOn(Schedulers.from(threadPoolExecutor)).observeOn(Schedulers.from(threadPoolExecutor)).subscribe(new Subscriber<List<UploadItem>>() {
                @Override
                public void onCompleted() {
                    Logger.i(UploadCommentPicTask.this.TAG, "upload comment img onCompleted");
                    // zip completes after emitting, so this wakes run even when onNext did not set
                    // uploadStates[1]; run then reports failure.
                    synchronized (UploadCommentPicTask.this.locker) {
                        UploadCommentPicTask.this.locker.notifyAll();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Logger.i(UploadCommentPicTask.this.TAG, "upload comment img onError");
                    synchronized (UploadCommentPicTask.this.locker) {
                        UploadCommentPicTask.this.locker.notifyAll();
                    }
                }

                @Override
                public void onNext(List<UploadItem> list) {
                    if (list != null) {
                        try {
                            Logger.i(UploadCommentPicTask.this.TAG, "upload comment img success" + list.toString() + " " + list.size());
                            // Orders items by the position of their file name in newNameList; a
                            // name not in the list has index -1 and sorts first, and a null item
                            // compares as equal.
                            Collections.sort(list, new Comparator<UploadItem>() {
                                @Override
                                public int compare(UploadItem uploadItem, UploadItem uploadItem2) {
                                    if (uploadItem == null || uploadItem2 == null) {
                                        return 0;
                                    }
                                    int indexOf = UploadCommentPicTask.this.newNameList.indexOf(uploadItem.getFileName());
                                    int indexOf2 = UploadCommentPicTask.this.newNameList.indexOf(uploadItem2.getFileName());
                                    if (indexOf < indexOf2) {
                                        return -1;
                                    }
                                    return indexOf != indexOf2 ? 1 : 0;
                                }
                            });
                            // The JSON result is built only when every generated name has an
                            // uploaded item; each entry holds width, height and url, and a JSON
                            // exception is only printed.
                            if (list.size() == UploadCommentPicTask.this.newNameList.size()) {
                                JSONArray array = new JSONArray();
                                for (int i = 0; i < list.size(); i++) {
                                    UploadItem uploadItem = list.get(i);
                                    JSONObject object = new JSONObject();
                                    object.put("width", uploadItem.width);
                                    object.put("height", uploadItem.height);
                                    object.put("url", uploadItem.getUrl());
                                    array.put(object);
                                }
                                Logger.i(UploadCommentPicTask.this.TAG, "图片上传文件连接:" + array);
                                // mRequest now holds the result JSON, which run passes to
                                // uploadCallback.onSuccess.
                                UploadCommentPicTask.this.mRequest = array.toString();
                                states[1] = true;

                                synchronized (UploadCommentPicTask.this.locker) {
                                    UploadCommentPicTask.this.locker.notifyAll();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Receives either the JSON array string of uploaded image sizes and URLs, or the exception
     * that ended the upload.
     */
    public static interface UploadCallback {
        void onError(Exception exception);

        void onSuccess(String result);
    }
}
