/*
 * Converts between bytes and Base64 text using the standard 64-character alphabet, with '='
 * padding. A static block fills the encode table and a reverse lookup table once, and both
 * encoding and decoding read those tables. The string and whole-array methods delegate to the
 * range methods. The string forms convert text with the platform default charset.
 */
package unnamed;

public class Base642 {
    /**
     * Filled in alphabet order: indices 0-25 are 'A'-'Z', 26-51 are 'a'-'z', 52-61 are '0'-'9', 62
     * is '+', 63 is '/'.
     */
    public static char[] encodeTable = new char[64];
    public static byte[] decodeTable;

    static {
        System.getProperty("line.separator");
        int index = 0;
        for (char upper = 'A'; upper <= 'Z'; index++) {
            encodeTable[index] = upper;
            upper = (char) (upper + 1);
        }
        for (char lower = 'a'; lower <= 'z'; index++) {
            encodeTable[index] = lower;
            lower = (char) (lower + 1);
        }
        for (char digit = '0'; digit <= '9'; index++) {
            encodeTable[index] = digit;
            digit = (char) (digit + 1);
        }
        encodeTable[index] = '+';
        int slashIndex = index + 1;
        encodeTable[slashIndex] = '/';
        // Covers all 7-bit chars; any char outside the alphabet keeps -1, which decodeRange treats
        // as illegal.
        decodeTable = new byte[128];
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        for (int i = 0; i < 64; i++) {
            decodeTable[encodeTable[i]] = (byte) i;
        }
    }

    public static String encodeString(String text) {
        return new String(encodeBytes(text.getBytes()));
    }

    public static String decodeString(String encoded) {
        return new String(decodeToBytes(encoded));
    }

    public static char[] encodeBytes(byte[] data) {
        return encodeRange(data, 0, data.length);
    }

    public static byte[] decodeChars(char[] chars) {
        return decodeRange(chars, 0, chars.length);
    }

    public static char[] encodeRange(byte[] data, int offset, int length) {
        // number of output characters that are not '=' padding
        int dataLength = ((length * 4) + 2) / 3;
        // Every started group of 3 input bytes yields 4 chars. For example, 1 byte gives 4 chars
        // of which 2 are data and 2 are '=', and 2 bytes give 3 data chars plus one '='.
        char[] out = new char[((length + 2) / 3) * 4];
        int end = offset + length;
        int outPos = 0;
        while (offset < end) {
            int in0 = data[offset++] & 255;
            int in1;
            if (offset < end) {
                in1 = data[offset++] & 255;
            } else {
                in1 = 0;
            }
            int in2;
            if (offset < end) {
                in2 = data[offset++] & 255;
            } else {
                in2 = 0;
            }
            // Splits 24 bits into four 6-bit indices. For "Man" (77, 97, 110) the indices are 19,
            // 22, 5 and 46, which encode as "TWFu".
            int out0 = in0 >>> 2;
            int out1 = ((in0 & 3) << 4) | (in1 >>> 4);
            int out2 = ((in1 & 15) << 2) | (in2 >>> 6);
            int out3 = in2 & 63;
            out[outPos++] = encodeTable[out0];
            out[outPos++] = encodeTable[out1];
            // Positions at or beyond dataLength came from the zero-filled missing bytes, so they
            // become '='.
            out[outPos] = outPos < dataLength ? encodeTable[out2] : '=';
            outPos++;
            out[outPos] = outPos < dataLength ? encodeTable[out3] : '=';
            outPos++;
        }
        return out;
    }

    public static byte[] decodeRange(char[] chars, int offset, int length) {
        // The length check runs before padding is stripped, so unpadded input such as "QQ" is
        // rejected.
        if (length % 4 == 0) {
            while (length > 0 && chars[(offset + length) - 1] == '=') {
                length--;
            }
            // The remaining data chars carry 6 bits each. "QQ==" strips to 2 chars, which gives
            // 2*3/4 = 1 output byte.
            int outLength = (length * 3) / 4;
            byte[] out = new byte[outLength];
            int end = offset + length;
            int outPos = 0;
            while (offset < end) {
                char c0 = chars[offset++];
                char c1 = chars[offset++];
                // Missing trailing chars decode as 'A' (value 0). Their bits are not written,
                // because the outLength checks below stop at the real byte count.
                char c2 = offset < end ? chars[offset++] : 'A';
                char c3 = offset < end ? chars[offset++] : 'A';
                if (c0 <= 127 && c1 <= 127 && c2 <= 127 && c3 <= 127) {
                    byte b0 = decodeTable[c0];
                    byte b1 = decodeTable[c1];
                    byte b2 = decodeTable[c2];
                    byte b3 = decodeTable[c3];
                    if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                        throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
                    }
                    int out0 = (b0 << 2) | (b1 >>> 4);
                    int out1 = ((b1 & 15) << 4) | (b2 >>> 2);
                    int out2 = ((b2 & 3) << 6) | b3;
                    out[outPos++] = (byte) out0;
                    // For "QQ==", out0 = (16<<2)|(16>>>4) = 65 is the only byte kept, and out1 and
                    // out2 are dropped.
                    if (outPos < outLength) {
                        out[outPos++] = (byte) out1;
                    }
                    if (outPos < outLength) {
                        out[outPos++] = (byte) out2;
                    }
                } else {
                    throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
                }
            }
            return out;
        }
        throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
    }

    public static byte[] decodeToBytes(String encoded) {
        return decodeChars(encoded.toCharArray());
    }
}
