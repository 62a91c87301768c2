/*
 * Keeps the offline event resources on disk in step with the server through messages on
 * messageHandler. A what-90001 message starts a check: with arg1 1 a JSON manifest is parsed into
 * an OfflineResPackage and compared with the local resources, which queues a full-package or
 * per-patch download through OfflineResManager; otherwise a key:value version file yields
 * pendingVersion and pendingUrl, and a 90002 message downloads that zip, unzips it, swaps it into
 * place and verifies it. Check and download tasks run one at a time through their maps and are
 * retried up to twice after three seconds. toLocalFileUrl() and isOfflineDirPath() let callers
 * serve event URLs from the installed copy.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.offline.OfflineCheckVersionTask;
import com.qq.reader.common.offline.OfflineDownloadTask;
import com.qq.reader.common.offline.OfflineResCommonDirCheckVersionTask;
import com.qq.reader.common.readertask.ordinal.ReaderNetListenerTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineResManager2 {
    public static final String TAG = "y50";
    public Context context;

    /**
     * Built once at class load, so the second prefix reflects the feature flag at that moment and
     * does not follow later changes.
     */
    public static final String[] eventDirs = new String[]{
            UrlConfig.eventUrlPrefix,
            FeatureFlags.isModeTwoEnabled()
                    ? UrlConfig.BASE_URL + "book_res/event/"
                    : UrlConfig.BASE_URL + "event/"
    };

    /**
     * Returns false for null or empty input; otherwise true when the URL begins with any prefix in
     * eventDirs.
     */
    public static boolean isOfflineDirPath(final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (final String dir : eventDirs) {
            if (url.startsWith(dir)) {
               return true;
            }
        }
        return false;
    }

    /**
     * Each id rises by one per created task and keys the at most one entry kept in downloadTasks
     * or checkTasks.
     */
    public long downloadTaskId = 0;
    public long checkTaskId = 0;
    /**
     * Set by parseVersionFile(); pendingUrl is read when a download task is created, and
     * pendingVersion is stored once its install succeeds.
     */
    public long pendingVersion;
    public String pendingUrl;
    public Map<Long, OfflineDownloadTask> downloadTasks =
            new HashMap<Long, OfflineDownloadTask>(1);
    public int downloadRetryCount = 0;
    public int checkRetryCount = 0;
    public Map<Long, OfflineCheckVersionTask> checkTasks =
            new HashMap<Long, OfflineCheckVersionTask>(1);

    /**
     * 0 before any install, 3 while the download is written to disk, 1 while unzipping and
     * swapping, 2 once the new folder is verified.
     */
    public int installState = 0;
    public Object stateLock = new Object();

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that creates this
     * object; that thread must have one, or construction fails.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            OfflineResManager2.this.handleOfflineMessage(message);
        }
    };

    public static volatile OfflineResManager2 instance;

    /**
     * Double-checked locking on the volatile field creates one instance; only the application
     * context is kept, so no Activity is held for the life of the process.
     */
    public static OfflineResManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (OfflineResManager2.class) {
                if (instance == null) {
                    instance = new OfflineResManager2(
                            context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static interface UpdateListener {

    }

    public OfflineResManager2(Context context) {
        this.context = context;
    }

    // Maps an event URL to a local file URL when the offline copy exists
    public static String toLocalFileUrl(String url) {
        String local = "";
        // E.g. a prefix followed by "a/b.html?x=1" gives local "a/b.html?x=1"; the file checked is
        // the root plus "a/b.html" without the query, while the returned file URL keeps the query.
        for (final String urlPrefix : eventDirs) {
            if (url.startsWith(urlPrefix)) {
                local = url.replace(urlPrefix, "");
                break;
            }
        }

        // When the offline root is missing, or the stripped file does not exist, the original URL
        // is returned unchanged.
        String verifyDir = OfflineResManager.offlineRootDir;
        File file = new File(verifyDir);
        if (file.exists()) {
            String localPath = verifyDir + local;
            if (localPath.indexOf("?") != -1) {
                localPath = localPath.substring(0, localPath.indexOf("?"));
            }
            if (new File(localPath).exists()) {
                return "file:///" + verifyDir + local;
            }
        }

        return url;
    }

    // Deletes local resources that are missing on the server or on disk
    public final List<OfflineResPackage.OfflineResource>
    removeObsoleteRes(OfflineResPackage serverOfflineRes) {
        // serverOfflineRes.patches must be non-null when local records exist, as
        // checkVersionUpdate() ensures; the fullPackage name is not compared.
        List<OfflineResPackage.OfflineResource> localList =
                OfflineResourceDao.getInstance().getResources();
        File file = new File(OfflineResManager.offlineRootDir);

        // With no usable root folder (missing, not a directory, or empty)
        // OfflineResManager.clearAllRes() is called instead of checking records one by one.
        if (!file.exists() || !file.isDirectory() ||
                file.listFiles().length <= 0) {
            OfflineResManager.getInstance().clearAllRes();
        } else {
            if (localList != null && localList.size() > 0) {
                for (OfflineResPackage.OfflineResource
                        localResource : localList) {
                    int i = 0;
                    boolean needRemove = false;
                    for (; i < serverOfflineRes.patches.size(); i++) {
                        OfflineResPackage.OfflineResource version =
                                serverOfflineRes.patches.get(i);
                        String serverName = version.name;
                        String localName = localResource.name;
                        if (localName.equals(serverName)) {
                            break;
                        }
                    }
                    // The index reaching the list size means no name matched; the same test on the
                    // directory listing below catches records whose folder is gone.
                    if (i == serverOfflineRes.patches.size()) {
                        needRemove = true;
                    }
                    int j = 0;
                    for (; j < file.listFiles().length; j++) {
                        File tmpFile = file.listFiles()[j];
                        if (localResource.name.equals(tmpFile.getName())) {
                            break;
                        }
                    }
                    if (j == file.listFiles().length) {
                        needRemove = true;
                    }
                    if (needRemove) {
                        OfflineResManager.getInstance().
                                deleteRes(localResource.name);
                    }
                }
            }
        }
        // Re-read from the DAO so the caller sees the list after deletions.
        return OfflineResourceDao.getInstance().getResources();
    }

    public final ArrayList<String> getRequiredRes() {
        ArrayList<String> requiredResources = new ArrayList<String>();

        // The installed offline folder is the only entry, so isAllResVerified() checks just that
        // path.
        requiredResources.add(AppConfig.offlineResDir);

        return requiredResources;
    }

    public int getInstallState() {
        return installState;
    }

    /**
     * Reads the whole stream as UTF-8 JSON; returns null on a read or JSON error, so callers must
     * handle null.
     */
    public final OfflineResPackage parseVersionJson(InputStream inputStream) {
        byte[] buf = new byte[1024];
        int len;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            while ((len = inputStream.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            String result = out.toString("UTF-8");
            OfflineResPackage serverOfflineRes = new OfflineResPackage();
            JSONObject json = new JSONObject(result);
            String zipUrl = json.optString("url");
            long zipVersion = json.optLong("version");
            // The name is the last path segment without ".zip": a URL ending in "/base_2.zip"
            // gives "base_2".
            String zipName = zipUrl.substring(
                    zipUrl.lastIndexOf('/') + 1).replace(".zip", "");
            serverOfflineRes.fullPackage = new OfflineResPackage.OfflineResource(
                    zipName, zipVersion, zipUrl);
            serverOfflineRes.patches = new ArrayList<OfflineResPackage
                    .OfflineResource>();
            JSONArray patches = json.optJSONArray("patches");
            // A missing patches array leaves an empty list rather than null.
            for (int i = 0; patches != null && i < patches.length(); i++) {
                JSONObject patch = (JSONObject) patches.get(i);
                String url = patch.optString("url");
                long patchVersion = patch.optLong("version");
                String patchName = url.substring(
                        url.lastIndexOf('/') + 1).replace(".zip", "");
                serverOfflineRes.patches.add(new OfflineResPackage.OfflineResource(
                        patchName, patchVersion, url));
            }
            return serverOfflineRes;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * For each server patch, a local entry with the same name and version keeps it out of the
     * result; a same-named entry with another version is deleted and the scan goes on, so the
     * patch is returned. E.g. server p1 v3 against local p1 v2: the local copy is removed and p1
     * v3 is pending.
     */
    public final List<OfflineResPackage.OfflineResource>
        filterNewPatches(OfflineResPackage serverOfflineRes,
                         List<OfflineResPackage.OfflineResource> localList) {

        List<OfflineResPackage.OfflineResource> pendingPatches =
                new ArrayList<OfflineResPackage.OfflineResource>();

        for (OfflineResPackage.OfflineResource serverPatch :
                serverOfflineRes.patches) {

            Logger.d(TAG, "server : " +
                    serverPatch.name + " " + serverPatch.version);

            int i = 0;
            for (; i < localList.size(); i++) {
                if (serverPatch.name.equals(localList.get(i).name)) {
                    Logger.d(TAG, "local : " + localList.get(i).name + " " +
                            localList.get(i).version);
                    if (serverPatch.version != localList.get(i).version) {
                        OfflineResManager.getInstance().
                                deleteRes(localList.get(i).name);
                    } else {
                        break;
                    }
                }
            }

            // Reached only when no local entry matched both name and version.
            if (i == localList.size()) {
                pendingPatches.add(serverPatch);
            }
        }

        return pendingPatches;
    }

    public void release() {
    }

    public void addListener(UpdateListener listener) {

    }

    @Deprecated
    public void checkUpdate() {
        // A failed required resource resets the stored version to -1, so the key:value check
        // treats any server version above -1 as new and downloads again.
        if (!isAllResVerified()) {
            Config.OfflineResConfig.setOfflineVersion(context, -1L);
            scheduleVerify();
        } else if (true == AppConfig.enableSyncFlag) {
            Logger.d("update",
                    Config.SysConfig.getUpdateInfo(context));
            Config.OfflineResConfig.setOfflineVersion(context, -1L);
            scheduleVerify();
            // The flag is cleared after one forced re-check, so the next call takes the time-based
            // branch.
            AppConfig.enableSyncFlag = false;
        } else if (Config.OfflineResConfig.getLastCheckTime(context) + 30 *
                60 * 1000 < System.currentTimeMillis()) {
            // Reached only when the last check time plus 30 × 60 × 1000 = 1,800,000 ms (30
            // minutes) is already past.
            messageHandler.sendEmptyMessage(90001);
        }

        // Runs on every call, so the folder is verified and the JSON check (arg1 1) is queued even
        // when a version check was queued above.
        verifyOfflineRes();
    }

    public final boolean isAllResVerified() {
        ArrayList<String> all = getRequiredRes();
        for (String resourceId : all) {
            if (!OfflineResVerifier.verify(
                    resourceId, "88")) {
                return false;
            }
        }
        return true;
    }

    public final boolean isVersionUpToDate(final long version) {
        // E.g. with a stored version 5, a server version of 5 or lower counts as current and 6
        // does not.
        return version <= Config.OfflineResConfig.getOfflineVersion(context);
    }

    public final void verifyOfflineRes() {
        Logger.d(TAG, "verifyOfflineRes");
        verifyOfflineResFolder();
        if (messageHandler != null) {
            Message msg = Message.obtain();
            msg.arg1 = 1;
            msg.what = 90001;
            messageHandler.sendMessage(msg);
        }
    }

    public final boolean verifyOfflineResFolder() {
        // Returns true when the root is missing or empty; otherwise each entry failing
        // verification is deleted by name and the result becomes false, though the loop still
        // checks the rest.
        boolean allOk = true;
        File file = new File(OfflineResManager.offlineRootDir);
        if (file.exists() && file.isDirectory() &&
                file.listFiles().length > 0) {
            File[] files = file.listFiles();
            for (File offlineFile : files) {
                if (!OfflineResVerifier.verify(offlineFile.getPath(),
                        "88")) {
                    Logger.d(TAG, offlineFile.getName() + " : "
                            + false);
                    OfflineResManager.getInstance().deleteRes
                            (offlineFile.getName());
                    allOk = false;
                } else {
                    Logger.d(TAG, offlineFile.getName() + " : "
                            + true);
                }
            }
        }

        Logger.d(TAG, "verifyOfflineResFolder : " + allOk);
        return allOk;
    }

    // 90001: version checks, 90002: download or apply, 90005: install state, 90006: verify
    public final void handleOfflineMessage(Message msg) {
        switch (msg.what) {
            case 90001:
                // arg1 1, from verifyOfflineRes(), runs the JSON manifest check; any other value,
                // as in the empty messages from scheduleVerify() and check retries, runs the
                // key:value version check.
                if (msg.arg1 == 1) {
                    addCheckCommonDirTask();
                } else {
                    addCheckVersionTask();
                }
                break;
            case 90002:
                // arg1 1 carries an OfflineResPackage from checkVersionUpdate() to apply;
                // otherwise the zip at pendingUrl is downloaded, as requested by
                // parseVersionFile() and download retries.
                if (msg.arg1 == 1) {
                    if (msg.obj != null) {
                        applyUpdate((OfflineResPackage) msg.obj);
                    }
                } else {
                    addDownloadTask();
                }
                break;
            case 90005:
                if (msg.arg1 == 1) {
                    Logger.d(TAG, "offline res download and unzip complete");
                }
                break;
            case 90006:
                scheduleVerify();
            default:
                break;
        }
    }

    public final void addCheckCommonDirTask() {
        OfflineResCommonDirCheckVersionTask taskEntry =
                new OfflineResCommonDirCheckVersionTask(new ReaderTaskCallback() {

            @Override
            public void onFinish(ReaderNetListenerTask taskEntry, InputStream in, long mid) {
                // parseVersionJson() may return null, which checkVersionUpdate() treats as the
                // server offering nothing, so all local resources are cleared.
                OfflineResPackage offlineResPackage = parseVersionJson(in);
                checkVersionUpdate(offlineResPackage);
            }

            @Override
            public void onError(ReaderNetListenerTask taskEntry, Exception e) {
                Logger.d(TAG, "addCheckCommonDirVersionTask error " + e.toString());
            }
        });

        taskEntry.setPriority(1);
        ReaderTaskExecutor.getInstance().execute(taskEntry);
        Logger.d(TAG, "addCheckCommonDirVersionTask : " + taskEntry.getUrl());
    }

    public final synchronized void addCheckVersionTask() {
        // One version check at a time: the map holds the running task until its callback clears
        // it.
        if (!checkTasks.isEmpty()) {
            return;
        }

        OfflineCheckVersionTask checkEntry = new OfflineCheckVersionTask(new ReaderTaskCallback() {

            @Override
            public void onFinish(ReaderNetListenerTask checkEntry, InputStream in, long mid) {
                dispatchStream(in, 10);
                checkTasks.clear();
            }

            @Override
            public void onError(ReaderNetListenerTask checkEntry, Exception e) {
                checkTasks.clear();
                // checkRetryCount caps retries at two; each retry is an empty 90001 message three
                // seconds later, which lands back here because checkTasks was just cleared.
                if (checkRetryCount < 2) {
                    messageHandler.sendEmptyMessageDelayed(
                            90001, 3000);
                    checkRetryCount++;
                }
            }

        });
        checkEntry.setTid(checkTaskId);
        checkEntry.setPriority(1);
        checkTasks.put(checkTaskId, checkEntry);
        checkTaskId++;
        ReaderTaskExecutor.getInstance().execute(checkEntry);
    }

    /**
     * Type 10 parses the key:value version file and type 11 goes to onConfigStream(); other types
     * are dropped.
     */
    public final void dispatchStream(InputStream splitStream, int type) {
        switch (type) {
            case 10:
                parseVersionFile(splitStream);
                break;
            case 11:
                onConfigStream(splitStream);
                break;
            default:
                break;
        }
    }

    // Reads "key:value" lines, e.g. version and zipfile
    public final void parseVersionFile(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line;
        long serverVersion = -1;
        String url = null;
        try {
            while ((line = br.readLine()) != null) {
                // Only the first colon splits the line, so a value may itself hold colons; version
                // is trimmed and parsed, zipfile is kept as written, untrimmed.
                if (line.indexOf(":") < 0) {
                    continue;
                }
                String key = line.substring(0, line.indexOf(":"));
                String value = line.substring(line.indexOf(":") + 1,
                        line.length());
                if (key.equalsIgnoreCase("version")) {
                    serverVersion = Long.valueOf(value.trim());
                }

                if (key.equalsIgnoreCase("zipfile")) {
                    url = value;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        // E.g. version 7 and zipfile "base/" with stored version 6 give pendingUrl
        // "base/update7.zip"; a missing zipfile line or a version not above the stored one queues
        // nothing.
        if (isVersionUpToDate(serverVersion) || url == null) {
            return;
        }

        pendingVersion = serverVersion;
        pendingUrl = url + "update" + serverVersion + ".zip";
        messageHandler.sendEmptyMessage(90002);
    }

    public final void checkVersionUpdate(OfflineResPackage serverOfflineRes) {
        Logger.d(TAG, "compareServerWithLocalOfflineRes");

        // A missing fullPackage or an empty patch list is treated as the server offering nothing,
        // and all local resources are cleared.
        if (serverOfflineRes == null || serverOfflineRes.fullPackage == null ||
                serverOfflineRes.patches == null || serverOfflineRes.patches.
                size() == 0) {
            Logger.d(TAG, "serverOfflineRes -> null");
            OfflineResManager.getInstance().clearAllRes();
            return;
        }

        List<OfflineResPackage.OfflineResource> localList =
                removeObsoleteRes(serverOfflineRes);

        Logger.d(TAG, "checkUpdate");

        File offlineRootDirFile =
                new File(OfflineResManager.offlineRootDir);

        // With nothing installed the full package is fetched (type 0); otherwise only new or
        // changed patches are fetched (type 1), and if there are none no message is sent.
        if (localList == null ||
                localList.size() == 0 ||
                !offlineRootDirFile.exists()) {
            OfflineResManager.getInstance().clearAllRes();
            serverOfflineRes.downloadType = 0;
            Logger.d(TAG, "download total packs");
        } else {
            List<OfflineResPackage.OfflineResource> realPatches
                    = filterNewPatches(serverOfflineRes, localList);
            // Replacing patches with the filtered list means applyUpdate() queues only those.
            serverOfflineRes.patches = realPatches;
            if (realPatches.size() > 0) {
                Logger.d(TAG, "download patches ");
                serverOfflineRes.downloadType = 1;
            } else {
                Logger.d(TAG, "not need update patches ");
                return;
            }
        }
        Message message = Message.obtain();
        message.obj = serverOfflineRes;
        message.arg1 = 1;
        message.what = 90002;
        messageHandler.sendMessage(message);
    }

    public final void onConfigStream(InputStream is) {
    }

    public final void scheduleVerify() {
        // Skips sending while any 90001 message is queued, including an arg1 1 one from
        // verifyOfflineRes().
        if (!messageHandler.hasMessages(
                90001)) {
            messageHandler.sendEmptyMessage(
                    90001);
        }
    }

    public final synchronized void addDownloadTask() {
        // The map holds at most one task, so a download already running makes this call a no-op.
        if (downloadTasks.isEmpty()) {
            OfflineDownloadTask downloadEntry = new
                    OfflineDownloadTask(new ReaderTaskCallback() {
                @Override
                public void onFinish(ReaderNetListenerTask taskEntry, InputStream in, long mid) {
                    installState = 3;
                    boolean isWriteSuccess = writeStreamToFile(in);
                    boolean installSuccess = false;
                    if (isWriteSuccess) {
                        synchronized (stateLock) {
                            try {
                                installState = 1;
                                // Unzips into offlineUnzipDir first so the installed folder is
                                // replaced only once a full copy exists.
                                FileUtils2.unzip(AppConfig.offlineZipPath,
                                        AppConfig.offlineUnzipDir + "/");
                                File file = new File(AppConfig.offlineResDir);
                                File dir = new File(AppConfig.offlineUnzipDir);
                                // Swap the unzipped folder in, keeping the old one as a backup until done
                                if (!file.exists() ||
                                    file.renameTo(new File(AppConfig.offlineBackupDir))) {
                                    // If the old folder cannot be renamed to the backup, the
                                    // unzipped copy is not moved in and verification below runs
                                    // against the old folder.
                                    dir.renameTo(new File(AppConfig.offlineResDir));
                                    Utility.deleteFile(new File(AppConfig.offlineBackupDir));
                                }
                                // A failed check deletes the installed folder and resets the
                                // stored version to -1, so the next check downloads again instead
                                // of trusting pendingVersion.
                                if (!isAllResVerified()) {
                                    Utility.deleteFile(new File(AppConfig.offlineResDir));
                                    Config.OfflineResConfig.setOfflineVersion(context, -1L);
                                } else {
                                    installSuccess = true;
                                    installState = 2;
                                }
                            } catch (ZipException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                downloadTasks.clear();
                            }
                            if (installSuccess) {
                                File tempFile = new File(AppConfig.offlineZipPath);
                                if (tempFile.exists()) {
                                    tempFile.delete();
                                }
                                // The stored version advances only here, after a verified install,
                                // which makes isVersionUpToDate() skip this version from now on.
                                Config.OfflineResConfig.setOfflineVersion(context, pendingVersion);
                                Config.OfflineResConfig.setLastCheckTime(context, System.currentTimeMillis());
                                Config.StatusConfig.setOfflineResUpdated(context, true);
                                installState = 2;
                            }
                        }
                    }
                    // A write or install failure clears the task and retries up to twice via a
                    // 90002 message three seconds later, downloading pendingUrl again.
                    if (!installSuccess || !isWriteSuccess) {
                        downloadTasks.clear();
                        if (downloadRetryCount < 2) {
                            messageHandler.sendEmptyMessageDelayed(
                                    90002, 3000);
                            downloadRetryCount++;
                        }
                    }
                }

                @Override
                public void onError(ReaderNetListenerTask taskEntry, Exception e) {
                    downloadTasks.clear();
                    if (downloadRetryCount < 2) {
                        messageHandler.sendEmptyMessageDelayed(
                                90002, 3000);
                        downloadRetryCount++;
                    }

                }
            });
            downloadEntry.setTid(downloadTaskId);
            // Without a pendingUrl the task's own URL is left unchanged.
            if (pendingUrl != null && !pendingUrl.equals("")) {
                downloadEntry.setUrl(pendingUrl);
            }
            downloadEntry.setPriority(1);
            downloadTasks.put(downloadTaskId, downloadEntry);
            downloadTaskId++;
            ReaderTaskExecutor.getInstance().execute(downloadEntry);
        }
    }

    public final boolean writeStreamToFile(InputStream in) {
        // Replaces any earlier file at offlineZipPath and copies the stream in 4096-byte chunks;
        // on a failed open or write the partial file is deleted and false is returned. The input
        // stream is not closed here.
        File unzipped = new File(AppConfig.offlineZipPath);
        if (unzipped.exists()) {
            unzipped.delete();
        }
        try {
            FileUtilsHelper.ensureDirectory(unzipped.getParent());
            if (unzipped.getParentFile().isDirectory()) {
                unzipped.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(AppConfig.offlineZipPath);
            byte[] buf = new byte[4096];
            int len = 0;
            while (len != -1) {
                len = in.read(buf, 0, buf.length);
                if (len != -1) {
                    outStream.write(buf, 0, len);
                }
            }
            outStream.flush();
            outStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            unzipped.delete();
        } catch (IOException e) {
            e.printStackTrace();
            unzipped.delete();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    // downloadType: -1 nothing to do, 0 full package, 1 patches
    public final void applyUpdate(OfflineResPackage serverOfflineRes) {
        if (serverOfflineRes.downloadType == -1) {
            return;
        }

        // messageHandler is handed to OfflineResManager before any task is queued, for every
        // download type except -1.
        OfflineResManager.getInstance().setHandler(messageHandler);
        if (serverOfflineRes.downloadType == 0) {
            // Type 0 wraps the whole package object in one task, type 1 makes one task per patch;
            // a null fullPackage or patches list queues nothing.
            if (serverOfflineRes.fullPackage != null) {
                DownloadTask task = new
                        DownloadTask(serverOfflineRes);
                OfflineResManager.getInstance().addDownloadTask(task, true);
            }
        } else if (serverOfflineRes.downloadType == 1) {
            if (serverOfflineRes.patches != null) {
                for (OfflineResPackage.OfflineResource patch :
                        serverOfflineRes.patches) {
                    DownloadTask task = new
                            DownloadTask(patch);
                    OfflineResManager.getInstance().addDownloadTask(task,
                            true);
                }
            }
        }
    }

}
