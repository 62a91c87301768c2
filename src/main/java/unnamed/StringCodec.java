package unnamed;

import java.io.UnsupportedEncodingException;

/** A string's bytes in a named charset; the platform's default where the name is unknown. */
public class StringCodec {
    public static byte[] getBytes(String text, String charsetName) {
        try {
            return text.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }
}
