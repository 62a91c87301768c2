/*
 * Finishes a downloaded task by moving its temporary file to the final path according to the
 * task's drm flag, then reports Finish or Err to the download manager. Flag 0 copies the temp file
 * and deletes it, and flag 2 copies it without deleting. Flag 1 starts a DrmDecoder identify call,
 * and its callback renames the temp file on success and on error alike. processDownload is the
 * entry point, and each of the three file methods acts only for its own flag value.
 */
package unnamed;

import android.content.Context;

import com.qq.reader.common.download.task.state.TaskActionEnum;
import com.qq.reader.common.utils.Utility;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

public class DownloadCompletionHandler implements DrmDecoder.DrmDecodeListener {
    public DownloadTask3 downloadTask = null;

    public Context context = null;

    public DownloadManager downloadManager;
    /**
     * Reached only through the decoder callbacks for flag 1; for any other flag it returns without
     * touching files.
     */
    public final void renameTempFile(DownloadTask3 downloadTask) throws IOException
    {
        String localPath = downloadTask.getTempFilePath();
        String destPath = downloadTask.getFilePath();

        if (downloadTask.getDrmflag() == 1) { // drm加密
            File f = new File(localPath);
            File destFile = new File(destPath);
            f.renameTo(destFile);
        }
    }    
    public final void copyTempFile(DownloadTask3 downloadTask) throws IOException {
        if (downloadTask.getDrmflag() == 0) {
            String localPath = downloadTask.getTempFilePath();
            String destPath = downloadTask.getFilePath();
            // If the copy hits an early end of file, the temporary file is deleted before the
            // exception is rethrown, so no partial temp file stays behind.
            try {
                Utility.copyFile(localPath, destPath, true);
            } catch (EOFException e) {
                File f = new File(localPath);
                Utility.deleteFile(f);
                throw e;
            }
            File f = new File(localPath);
            Utility.deleteFile(f);
        }
    }

    public DownloadCompletionHandler(DownloadManager m, DownloadTask3 downloadtask,
            Context context) {
        downloadTask = downloadtask;
        this.context = context;

        downloadManager = m;
    }

    public final void copyDrmFile(DownloadTask3 downloadTask) throws IOException {
        if (downloadTask.getDrmflag() == 2) {
            String localPath = downloadTask.getTempFilePath();
            String destPath = downloadTask.getFilePath();
            // Unlike flag 0, this path leaves the temporary file in place after copying.
            Utility.copyFile(localPath, destPath, false);
        }
    }

    public void processDownload() throws IOException {
        // 这其中,针对不同的drm加密，需要分别进行处理
        if (downloadTask.getDrmflag() == 0) {
            copyTempFile(downloadTask);
            downloadManager.handleAction(downloadTask, TaskActionEnum.Finish);
        } else if (downloadTask.getDrmflag() == 1) {
            // The decoder works on the final file path and reports back through this handler's
            // listener methods, so the Finish or Err action happens there, not in this method.
            DrmDecoder drm = new DrmDecoder(context,
                    downloadTask.getFilePath());
            drm.setListener(this);
            // A book format of "trial" in any letter case sets the trial flag; a null format
            // throws here.
            boolean isBookFormatTrial = downloadTask.getBookFormat()
                    .equalsIgnoreCase("trial");
            drm.identify(String.valueOf(downloadTask.getId()),
                    isBookFormatTrial);

        } else if (downloadTask.getDrmflag() == 2) {
            copyDrmFile(downloadTask);
            downloadManager.handleAction(downloadTask, TaskActionEnum.Finish);
        }

    }

    @Override
    public void onIdentifyError(int errorCode) {
        // An identify error is treated exactly like success, so the file is still renamed and the
        // task finished.
        onIdentifySuccess();
    }

    @Override
    public void onIdentifySuccess() {
        try {
            renameTempFile(downloadTask);
            downloadManager.handleAction(downloadTask, TaskActionEnum.Finish);
        } catch (IOException e) {
            AppLog.write("DownloadFileParser", e.toString());
            downloadManager.handleAction(downloadTask, TaskActionEnum.Err);
        }
    }

}
