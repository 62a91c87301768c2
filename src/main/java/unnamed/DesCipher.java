/*
 * Decrypts Base64-encoded DES ciphertext with a Base64-encoded key and returns the plaintext as a
 * string. buildDesKey turns the key text into a key object, and decrypt uses it to initialise the
 * cipher. Bytes are decoded with the platform default charset, and every failure is passed to the
 * caller as a checked exception.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class DesCipher {
    public static String decrypt(final String base64, final String keyStr)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException
            , BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final Cipher cipher = Cipher.getInstance("DES");
        final Key key = DesCipher.buildDesKey(keyStr);
        cipher.init(Cipher.DECRYPT_MODE, key);
        final byte[] encrypted = Base64.decode(base64, Base64.DEFAULT);
        final byte[] bytes = cipher.doFinal(encrypted);
        // trim drops leading and trailing characters at or below U+0020.
        return new String(bytes, Charset.defaultCharset()).trim();
    }

    public static Key buildDesKey(final String keyStr)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // DESKeySpec uses the first 8 decoded bytes and throws InvalidKeyException if fewer are
        // present.
        final DESKeySpec spec = new DESKeySpec(Base64.decode(keyStr, Base64.DEFAULT));
        final SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        final Key key = factory.generateSecret(spec);
        return key;
    }
}
