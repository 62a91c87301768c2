package unnamed;

import com.qq.reader.readengine.model.QRBook;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Kinds of book files and ids, and the text encoding of a local book.
 */
public class BookFileUtils {

    /** File types: 0 text, 1 EPUB, 2 UMD, 3 PDF. */
    public static final int TYPE_TXT = 0;
    public static final int TYPE_EPUB = 1;
    public static final int TYPE_UMD = 2;
    public static final int TYPE_PDF = 3;

    /** How many leading bytes decide between UTF-8 and GBK. */
    public static final int SNIFF_BYTES = 64 * 1024;

    public static int getFileType(String path) {
        String p = path == null ? "" : path.toLowerCase();
        if (p.endsWith(".epub")) {
            return TYPE_EPUB;
        }
        if (p.endsWith(".umd")) {
            return TYPE_UMD;
        }
        if (p.endsWith(".pdf")) {
            return TYPE_PDF;
        }
        return TYPE_TXT;
    }

    public static boolean isUmdFile(String path) {
        return getFileType(path) == TYPE_UMD;
    }

    public static boolean isPdfFile(String path) {
        return getFileType(path) == TYPE_PDF;
    }

    /** A trial copy sits beside its book with the extension ".trial". */
    public static boolean isTrialFile(String path) {
        return path != null && path.toLowerCase().endsWith(".trial");
    }

    /** A book downloaded for offline reading is kept encrypted as ".qteb". */
    public static boolean isOfflineFile(String path) {
        return path != null && path.toLowerCase().endsWith(".qteb");
    }

    public static boolean isEncrypted(String path) {
        return isOfflineFile(path) || isTrialFile(path);
    }

    /** A chapter file of an online book, named by its index: "12.qct". */
    public static boolean isSerialFile(String name) {
        return name != null && name.toLowerCase().endsWith(".qct");
    }

    /** Marks of online books are keyed by the book's net id, a number; local ones by the file path. */
    public static boolean isOnlineId(String id) {
        if (id == null || id.length() == 0) {
            return false;
        }
        for (int i = 0; i < id.length(); i++) {
            if (!Character.isDigit(id.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isLocalId(String id) {
        return id != null && id.length() > 0 && !isOnlineId(id);
    }

    /** A purchased whole book (hard cover) is kept as an encrypted download under its id. */
    public static boolean isHardCoverBook(String id) {
        return isOfflineFile(id);
    }

    public static String getBookFilePath(String id) {
        return id;
    }

    /** An online book (its net id) whose file is kept where getBookFilePath puts it. */
    public static boolean isBookCached(String id) {
        return isOnlineId(id) && isFileExist(getBookFilePath(id));
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isEmpty(String path) {
        return path == null || !new File(path).isFile() || new File(path).length() == 0;
    }

    /**
     * The encoding code of a local book (see QRBook): 100 for UMD, 101 for EPUB; for text its
     * byte-order mark decides (UTF-8 4, UTF-16LE 1, UTF-16BE 8), else the leading bytes: valid
     * UTF-8 gives 10, anything else GBK (2). An unreadable file counts as GBK.
     */
    public static int detectEncoding(String path) {
        int type = getFileType(path);
        if (type == TYPE_UMD) {
            return QRBook.ENCODING_UMD;
        }
        if (type == TYPE_EPUB) {
            return QRBook.ENCODING_EPUB;
        }
        byte[] head = new byte[SNIFF_BYTES];
        int n = 0;
        try (InputStream in = new FileInputStream(path)) {
            int r;
            while (n < head.length && (r = in.read(head, n, head.length - n)) > 0) {
                n += r;
            }
        } catch (IOException e) {
            return QRBook.ENCODING_GBK;
        }
        if (n >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
            return QRBook.ENCODING_UTF8;
        }
        if (n >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE) {
            return QRBook.ENCODING_UTF16LE;
        }
        if (n >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF) {
            return QRBook.ENCODING_UTF16BE;
        }
        return isUtf8(head, n) ? QRBook.ENCODING_UTF8_NO_BOM : QRBook.ENCODING_GBK;
    }

    /**
     * Whether the first n bytes are UTF-8; a sequence cut off by the end of the sample counts.
     */
    public static boolean isUtf8(byte[] b, int n) {
        int i = 0;
        while (i < n) {
            int c = b[i] & 0xFF;
            int more;
            if (c < 0x80) {
                more = 0;
            } else if (c >= 0xC2 && c <= 0xDF) {
                more = 1;
            } else if (c >= 0xE0 && c <= 0xEF) {
                more = 2;
            } else if (c >= 0xF0 && c <= 0xF4) {
                more = 3;
            } else {
                return false;
            }
            for (int k = 1; k <= more; k++) {
                if (i + k >= n) {
                    return true;
                }
                if ((b[i + k] & 0xC0) != 0x80) {
                    return false;
                }
            }
            i += more + 1;
        }
        return true;
    }
}
