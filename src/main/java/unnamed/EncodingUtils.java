package unnamed;

/** The charset name of a QRBook encoding code (1 UTF-16LE, 2 GBK, 4 and 10 UTF-8, 8 UTF-16BE). */
public class EncodingUtils {
    public static String toEncodingStr(int encoding) {
        switch (encoding) {
            case 1:
                return "UTF-16LE";
            case 2:
                return "GBK";
            case 4:
            case 10:
                return "UTF-8";
            case 8:
                return "UTF-16BE";
            default:
                return "";
        }
    }
}
