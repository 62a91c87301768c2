package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes the protected (".qteb") books the user downloaded for reading offline, into a folder of
 * the reader's data.
 */
public class DrmDecoder {

    /** Told whether a protected book could be decoded for reading. */
    public interface DrmDecodeListener {
        void onIdentifySuccess();

        void onIdentifyError(int errorCode);
    }

    public final Activity activity;
    public final String bookPath;
    public DrmDecodeListener listener;

    public DrmDecoder(Activity activity, String bookPath) {
        this.activity = activity;
        this.bookPath = bookPath;
    }

    public static String getDecodedDir() {
        return DbConstants.dataDir + "/decoded/";
    }

    /** The licence key file that comes with an encrypted book at path. */
    public static String getKeyFilePath(String path) {
        return path + ".key";
    }

    /** The decoded text of the encrypted book at path (its index into the readable text). */
    public static String getIndexFilePath(String path) {
        return getDecodedDir() + new File(path).getName() + ".txt";
    }

    /** Where the decoded text of the book goes. */
    public File getDecodedFile() {
        return new File(getDecodedDir(), new File(bookPath).getName() + ".txt");
    }

    public void setListener(DrmDecodeListener listener) {
        this.listener = listener;
    }

    /**
     * 0: nothing to decode (a plain book, or one decoded before); 1: a protected book to decode;
     * -3: the file is not there.
     */
    public int checkState() {
        if (bookPath == null || !new File(bookPath).exists()) {
            return -3;
        }
        if (!BookFileUtils.isEncrypted(bookPath)) {
            return 0;
        }
        return getDecodedFile().exists() ? 0 : 1;
    }

    /** Decodes the book off the main thread and tells the listener on it. */
    public void decode(String bookId, boolean trial, boolean offline) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = decodeNow();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (ok) {
                            listener.onIdentifySuccess();
                        } else {
                            listener.onIdentifyError(-1);
                        }
                    }
                });
            }
        }, "drm-decode").start();
    }

    public boolean decodeNow() {
        File out = getDecodedFile();
        out.getParentFile().mkdirs();
        try (InputStream in = new DecryptingFileInputStream(new File(bookPath));
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            out.delete();
            return false;
        }
    }
}
