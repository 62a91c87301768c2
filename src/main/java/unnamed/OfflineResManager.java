/*
 * Installs downloaded offline resource zips. When a download task finishes, it unpacks either one
 * resource or a batch package into the offline root, records the result in OfflineResourceDao,
 * reports a stat and, on success, sends a message to the registered Handler. Each resource id maps
 * to a fixed layout: a live folder under offlineRootDir, and a download folder that holds the zip
 * plus "_temp" and "_delete" subfolders, all removed after each install. Ids whose folders would
 * resolve outside these roots are rejected before any file work. Both install paths hold one
 * shared lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipException;

public class OfflineResManager extends BaseDownloadManager {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object; release
     * sets it back to null.
     */
    public static volatile OfflineResManager instance;
    public static final String logTag = OfflineResManager2.class.getSimpleName();
    public static final String offlineRootDir = AppConfig.INTERNAL_ROOT + "offlineRes/offline/";
    public Handler handler;
    /**
     * Both install methods synchronize on this object, so on one instance they run one at a time.
     */
    public Object lock = new Object();

    public OfflineResManager(){
        super(false);
    }

    public static OfflineResManager getInstance() {
        if (instance == null) {
            synchronized (OfflineResManager.class) {
                if (instance == null) {
                    instance = new OfflineResManager();
                }
            }
        }
        return instance;
    }

    /**
     * For example, "abc" gives offlineRootDir + "abc/".
     */
    public static String getResFolder(String resId) {
        StringBuilder sb = new StringBuilder();
        sb.append(offlineRootDir);
        sb.append(resId);
        sb.append("/");
        return sb.toString();
    }

    /**
     * Lies inside the download folder, e.g. "abc" gives INTERNAL_ROOT +
     * "offlineRes/download/abc/_temp/", so deleting the download folder removes it too.
     */
    public static String getTempFolder(String resId) {
        StringBuilder sb = new StringBuilder();
        sb.append(getDownloadFolder(resId));
        sb.append("_temp/");
        return sb.toString();
    }

    public static String getDownloadFolder(String resId) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.INTERNAL_ROOT);
        sb.append("offlineRes/download/");
        sb.append(resId);
        sb.append("/");
        return sb.toString();
    }

    public static String getZipFileName(String resId) {
        return resId + ".zip";
    }

    /**
     * For example, "abc" gives INTERNAL_ROOT + "offlineRes/download/abc/abc.zip"; both install
     * methods read their zip from this path.
     */
    public static String getZipFilePath(String resId){
        StringBuilder sb = new StringBuilder();
        sb.append(getDownloadFolder(resId));
        sb.append(getZipFileName(resId));
        return sb.toString();
    }

    private static boolean isInsideFolder(String base, String path) {
        try {
            // Compares canonical paths, so ".." segments are resolved first. The trailing
            // separator keeps a sibling such as "offline2" from counting as inside "offline", and
            // a path equal to base itself also fails. Any IOException counts as outside.
            String basePath = new File(base).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A null id fails, and an id such as "../x" fails because its live or download folder resolves
     * outside the matching root.
     */
    private static boolean isResIdContained(String resId) {
        return resId != null
                && isInsideFolder(offlineRootDir, getResFolder(resId))
                && isInsideFolder(AppConfig.INTERNAL_ROOT + "offlineRes/download/", getDownloadFolder(resId));
    }

    /**
     * During an install the old live folder is renamed to this path; because it sits inside the
     * download folder, the same final cleanup deletes it.
     */
    public static String getDeleteFolder(String resId) {
        StringBuilder sb = new StringBuilder();
        sb.append(getDownloadFolder(resId));
        sb.append("_delete/");
        return sb.toString();
    }

    /**
     * Does nothing for a null resource; otherwise sends url, version, type and state as a single
     * OFFLINE_RES_DOWNLOAD event.
     */
    public void reportStat(OfflineResPackage.OfflineResource offlineResource, String downloadType, String stat) {
        if (offlineResource != null) {
            Map<String, String> params = new HashMap<>();
            params.put("url", offlineResource.url);
            params.put("version", String.valueOf(offlineResource.version));
            params.put("type", downloadType);
            params.put("state", stat);
            RDM.stat("OFFLINE_RES_DOWNLOAD", params, ReaderApplication.getApp());
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final boolean installSingleRes(OfflineResPackage.OfflineResource offlineResource) {
        boolean success = false;
        // The id is checked before the lock is taken, so a rejected id returns false without
        // touching files or the DAO.
        if (offlineResource != null && isResIdContained(offlineResource.name)) {
            synchronized (this.lock) {
                try {
                    // Unzips into the temp folder first, so the live folder is left untouched if
                    // unzipping throws.
                    FileUtils2.unzip(getZipFilePath(offlineResource.name), getTempFolder(offlineResource.name));
                    File resFolder = new File(getResFolder(offlineResource.name));
                    File tempFolder = new File(getTempFolder(offlineResource.name));
                    if (resFolder.exists()) {
                        // The old version is moved aside before the new one is renamed in; if this
                        // rename fails, success stays false and the old folder stays live.
                        boolean oldMoved = resFolder.renameTo(new File(getDeleteFolder(offlineResource.name)));
                        Logger.d(logTag, " oldFolder  -> delFolder " + oldMoved + " resId \uff1a " + offlineResource.name);
                        if (oldMoved) {
                            boolean newMoved = tempFolder.renameTo(new File(getResFolder(offlineResource.name)));
                            Logger.d(logTag, " newFolder  -> resFolder " + newMoved + " resId \uff1a " + offlineResource.name);
                            success = newMoved;
                        }

                    } else {
                        resFolder.mkdirs();
                        boolean newMoved2 = tempFolder.renameTo(new File(getResFolder(offlineResource.name)));
                        Logger.d(logTag, " newFolder  -> resFolder " + newMoved2 + " resId \uff1a " + offlineResource.name);
                        success = newMoved2;
                    }
                } catch (ZipException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                } catch (Throwable t) {
                    // Any other throwable leaves the method from here, skipping the DAO update and
                    // the download folder cleanup below.
                    throw t;
                }
                if (success) {
                    // Only a completed rename into the live folder is recorded in the DAO.
                    OfflineResourceDao.getInstance().addResource(offlineResource);
                }
                // Runs after success and after a caught zip or IO failure alike, removing the zip,
                // the temp folder and the moved old version together.
                Utility.deleteFile(new File(getDownloadFolder(offlineResource.name)));
                Logger.d(logTag, " del   zipFolder  resId \uff1a " + offlineResource.name);
            }
        }
        return success;
    }

    public final boolean installBatchRes(OfflineResPackage mOfflineResPackage) {
        boolean success = false;
        // Only the fullPackage id is checked, and a null fullPackage returns false;
        // mOfflineResPackage itself must not be null.
        if (mOfflineResPackage.fullPackage != null && isResIdContained(mOfflineResPackage.fullPackage.name)) {
            synchronized (this.lock) {
                try {
                    OfflineResPackage.OfflineResource offlineResource = mOfflineResPackage.fullPackage;
                    FileUtils2.unzip(getZipFilePath(offlineResource.name), getTempFolder(offlineResource.name));
                    Logger.d(logTag, "unzip   zipFolder  resId： " + mOfflineResPackage.fullPackage.name);
                    File rootDir = new File(offlineRootDir);
                    File tempDir = new File(getTempFolder(mOfflineResPackage.fullPackage.name));
                    // The outer zip must unpack to a directory, whose inner zips are then each
                    // unpacked under the offline root.
                    if (tempDir.exists() && tempDir.isDirectory()) {
                        // every inner zip is unpacked into its own folder under the offline root
                        for (File entry : tempDir.listFiles()) {
                            String fileName = entry.getName();
                            if (fileName.endsWith(".zip")) {
                                // For example, "news.zip" gives the folder name "news" and the
                                // target root + "/news/".
                                String folderName = fileName.replace(".zip", "");
                                String target = rootDir.getPath() + "/" + folderName + "/";
                                // An inner zip whose target would land outside the root is skipped
                                // without failing the batch.
                                if (!isInsideFolder(rootDir.getPath(), target)) {
                                    continue;
                                }
                                FileUtils2.unzip(entry.getPath(), target);
                                Logger.d(logTag, "unzip   zipFolder  ： " + folderName);
                            }
                        }
                        // Set once the temp folder is a directory, even if it held no inner zips
                        // at all.
                        success = true;
                    }
                } catch (ZipException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                } catch (Throwable t) {
                    throw t;
                }
                // A failed batch deletes the whole offline root and clears the DAO, not just this
                // package.
                if (!success) {
                    clearAllRes();
                } else {
                    OfflineResourceDao.getInstance().addResources(mOfflineResPackage);
                }
                // The download folder is removed whether the batch succeeded or not.
                Utility.deleteFile(new File(getDownloadFolder(mOfflineResPackage.fullPackage.name)));
                Logger.d(logTag, " del   zipFolder  resId ： " + mOfflineResPackage.fullPackage.name);
            }
        }
        return success;
    }

    @Override
    public void onTaskFinished(DownloadTask2 downloadTask) {
        // Only DownloadTask instances are handled; any other task type is ignored.
        if (downloadTask instanceof DownloadTask) {
            DownloadTask downloadTask2 = (DownloadTask) downloadTask;
            OfflineResPackage mOfflineResPackage = downloadTask2.getTaskInfo();
            OfflineResPackage.OfflineResource mOfflineResPackageResource = downloadTask2.getConfig();
            if (downloadTask.getState() == DownloadTask2.STATE_FINISHED) {
                Logger.d(logTag, "download finished :" + downloadTask.getUrl() + " total size : " + downloadTask.getTotalSize());
                boolean installResult = false;
                String downloadType = "part";
                // Non-null task info means a batch package, reported as "total"; otherwise the
                // config resource is installed alone and reported as "part".
                if (mOfflineResPackage != null) {
                    installResult = installBatchRes(mOfflineResPackage);
                    downloadType = "total";
                } else {
                    installResult = installSingleRes(mOfflineResPackageResource);
                }
                if (installResult) {
                    // Read once into a local so the null check and the send use the same
                    // reference, even if release clears the field meanwhile.
                    Handler handler = this.handler;
                    if (handler != null) {
                        Message message = Message.obtain();
                        message.what = 90005;
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    }
                    // The stat always uses the config resource, even for a batch install, and
                    // reportStat skips it when that resource is null.
                    reportStat(mOfflineResPackageResource, downloadType, "suc");
                    return;
                }
                reportStat(mOfflineResPackageResource, downloadType, "fail");
                return;
            }
            // Any state other than STATE_FINISHED is reported as a failure, with the type chosen
            // the same way as above.
            String downloadType2 = "part";
            if (mOfflineResPackage != null) {
                downloadType2 = "total";
            }
            Logger.d(logTag, "download fail : " + downloadTask.getUrl() + " total size : " + downloadTask.getTotalSize() + " cur size : " + downloadTask.getCurrentSize());
            reportStat(mOfflineResPackageResource, downloadType2, "fail");
        }
    }

    @Override
    public void init() {
        doInit();
    }

    @Override
    public void release() {
        // Cleared first so a later getInstance builds a fresh manager instead of returning this
        // released one.
        instance = null;
        doRelease();
        this.handler = null;
    }

    @Override
    public void onTaskPaused(DownloadTask2 downloadTask, boolean paused) {

    }

    @Override
    public void onTaskAdded(DownloadTask2 downloadTask) {

    }

    @Override
    public void onTaskStarted(DownloadTask2 downloadTask) {

    }

    @Override
    public void onReleased() {

    }

    @Override
    public void onTaskRemoved(DownloadTask2 downloadTask) {

    }

    @Override
    public void onTaskWaiting(DownloadTask2 downloadTask) {

    }

    @Override
    public void onTaskProgress(DownloadTask2 downloadTask, int progress) {

    }

    @Override
    public void onTaskStateChanged(DownloadTask2 downloadTask, int state) {

    }

    @Override
    public void onInited() {

    }

    public void clearAllRes() {
        // Deletes the entire offline root folder, then clears OfflineResourceDao.
        Utility.deleteFile(new File(offlineRootDir));
        OfflineResourceDao.getInstance().clear();
    }

    public void deleteRes(String resId) {
        // Files are deleted only for a contained id, but the DAO entry is removed in either case.
        if (isResIdContained(resId)) {
            Utility.deleteFile(new File(getResFolder(resId)));
        }
        OfflineResourceDao.getInstance().deleteResource(resId);
    }
}
