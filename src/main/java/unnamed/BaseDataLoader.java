package unnamed;

/** Text loaded for reading: control characters (but line breaks and tabs) are taken out. */
public class BaseDataLoader {
    public static String filterContent(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 0x20 || c == '\n' || c == '\r' || c == '\t') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
