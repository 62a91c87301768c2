/*
 * Converts between byte arrays and hex text; null or empty input gives an empty result in both
 * directions.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import com.qq.reader.component.logger.Logger;

public final class HexUtil {
    public static String bytesToHex(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff maps a negative byte into 0 to 255, and single digits get a
            // leading zero, so -1 gives "ff" and 10 gives "0a".
            String hexString = Integer.toHexString(data[i] & 0xff);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        String upperCase = hex.toUpperCase(Locale.ENGLISH);
        // An odd-length string drops its last character, so "abc" yields one byte.
        int length = upperCase.length() / 2;
        byte[] result = new byte[length];
        try {
            byte[] bytes = upperCase.getBytes("UTF-8");
            for (int i = 0; i < length; i++) {
                // Each pair forms the high digit shifted left by 4, XOR the low digit: "A1" gives
                // 160 ^ 1 = 161, stored as byte -95. A non-hex character ends the loop and leaves
                // the remaining bytes 0.
                result[i] = (byte) ((Byte.decode("0x" + new String(new byte[]{bytes[i * 2]}, "UTF-8")).byteValue() << 4) ^ Byte.decode("0x" + new String(new byte[]{bytes[(i * 2) + 1]}, "UTF-8")).byteValue());
            }
            return result;
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            Logger.e("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return result;
        }
    }
}
