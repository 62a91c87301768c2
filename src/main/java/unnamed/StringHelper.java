/*
 * Forwards a string and the key from SignerParams to NetworkSigner's encode or decode.
 */
package unnamed;

public class StringHelper {

    public static String encodeWith(String key, SignerParams value) {
        return NetworkSigner.encode(key, value.getKey());
    }

    public static String decodeWith(String key, SignerParams value) {
        return NetworkSigner.decode(key, value.getKey());
    }
}
