/*
 * Helpers for files kept in app-specific external storage. They cover a persistent random report
 * key, moving files from one external directory to another while holding a per-file lock, and a
 * 16-byte key built from Base64 text. They also check a file against a configured size limit,
 * creating the file when missing, and list filtered files.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Arrays;

public class ReportFileUtils {
	
	/**
	 * @return 系统版本号
	 */
	public static String getBuildVersion(){
		return android.os.Build.VERSION.RELEASE + "-" + android.os.Build.VERSION.INCREMENTAL;
	}

	public static String getReportKey(Context context) {
		// Generated once as 20 random characters and stored, so later calls return the same key.
		String reportKey = PrefsHelper.getInstance(context).getString("sp_client_report_status",
				"sp_client_report_key", "");
		if (TextUtils.isEmpty(reportKey)) {
			reportKey = RandomStrings.randomString(20);
			PrefsHelper.getInstance(context).putString("sp_client_report_status", "sp_client_report_key",
					reportKey);
		}
		return reportKey;
	}	
	
	public static void moveLockedFiles(Context context, String external_dir1, String external_dir2) {
		// The destination is prepared first; if the source directory had to be created, it is
		// empty, so there is nothing to move.
		File externalFiles2 = context.getExternalFilesDir(external_dir2);
		if (externalFiles2 == null) {
			return;
		}
		if (!externalFiles2.exists()) {
			externalFiles2.mkdirs();
		}

		File externalFiles1 = context.getExternalFilesDir(external_dir1);
		if (externalFiles1 == null) {
			return;
		} else if (!externalFiles1.exists()) {
			externalFiles1.mkdirs();
			return;
		}

		File[] files = externalFiles1.listFiles(new NonLockFileFilter());
		if (files == null || files.length <= 0) {
			return;
		}

		// One timestamp is used for the whole batch and appended to each moved name, so repeated
		// moves of the same name don't collide.
		long t = System.currentTimeMillis();
		for (File file : files) {
			if (file == null) {
				continue;
			}
			
			File lock = null;
			RandomAccessFile raFile = null;
			FileLock lockChannel = null;
			try {
				if (TextUtils.isEmpty(file.getAbsolutePath())) {
					continue;
				}

				lock = new File(file.getAbsolutePath() + ".lock");
				FileUtils.createFileIfMissing(lock);
				raFile = new RandomAccessFile(lock, "rw");
				// Blocks until an exclusive lock on the companion .lock file is held, holding off
				// any other process that locks the same file.
				lockChannel = raFile.getChannel().lock();

				String toFile = externalFiles2.getAbsolutePath() + File.separator + file.getName() + t;
				File to = new File(toFile);
				try {
					FileUtils.moveFile(file, to);
				} catch (IOException e) {
					e.printStackTrace();
					file.delete();
					to.delete();
				}
				
				// The source is deleted whether or not the move succeeded; after a failed move the
				// partial target is deleted too.
				file.delete();
			} catch (Exception e) {
				LogUtil.logError(e);
			} finally {
				try {
					if (lockChannel != null && lockChannel.isValid()) {
						lockChannel.release();
					}
				} catch (IOException e) {
					LogUtil.logError(e);
				}

				FileUtils.closeQuietly(raFile);

				// The lock file is deleted after release in every case, including when an earlier
				// step threw.
				if (lock != null) {
					lock.delete();
				}
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static byte[] makeKeyBytes(String key) {
		byte[] toBytes = Base64Utils.decodeToBytes(key);
		// The decoded bytes are zero-padded or cut to exactly 16, then the first and last bytes
		// are overwritten.
		byte[] bytes = Arrays.copyOf(toBytes, 16);
		bytes[0] = 'D';
		bytes[15] = 'T';
		return bytes;
	}
	
	public static boolean isWithinSizeLimit(Context context, String filePath){
		File file = new File(filePath);
		// Returns false when an existing file exceeds the limit or its length can't be read; a
		// missing file is created and counts as within the limit.
		long sizeLimit = ItemDispatcher.getInstance(context).getConfig().getLimit();
		
		if (file.exists()) {
			try {
				// 如果文件大小超过限制, 返回 false
				if (file.length() > sizeLimit) {
					return false;
				}
			} catch (Exception e) {
				LogUtil.logError(e);
				return false;
			}
		} else {
			// 如果文件不存在,创建文件
			FileUtils.createFileIfMissing(file);
		}
		
		return true;
	}
 
	public static File[] getExternalFiles(Context context, String external_path) {
    	File tempDir = context.getExternalFilesDir(external_path);
		// Returns null when the directory is unavailable or can't be listed; otherwise returns the
		// files that ReportFileFilter accepts.
		return tempDir == null ? null : tempDir.listFiles(new ReportFileFilter());
    }
	
}
