/*
 * Converts between byte arrays and other forms: draining a stream, upper-case hex text, and
 * little-endian encodings of int and long values.
 */
package unnamed;

public class ByteUtils {

    /** All the bytes that are left in the stream. */
    public static byte[] toByteArray(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 only at end of stream, and only the n bytes it filled are copied, so a
        // short read adds no stale bytes.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static String toHexString(byte[] b) {
        if (b == null) {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        }
        String hex = "";
        String tmp = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff", not "ffffffff"; 0x0A
            // gives "a", which is padded to "0a".
            tmp = Integer.toHexString(b[i] & 0xFF);
            if (tmp.length() == 1) {
                hex = hex + "0";
            }
            hex = hex + tmp;
        }
        return hex.toUpperCase();
    }

    public static int readIntLittleEndian(byte[] byteValue) {
        int value;
        // Needs at least four bytes, lowest first; {0x01, 0x00, 0x00, 0x00} yields 1.
        value = (byteValue[0] & 0xFF) << 0;
        value |= (byteValue[1] & 0xFF) << 8;
        value |= (byteValue[2] & 0xFF) << 16;
        value |= (byteValue[3] & 0xFF) << 24;
        return value;
    }


    public static byte[] intToBytesLittleEndian(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n >> 0 & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

    public static byte[] longToBytes(long values) {
        byte[] buffer = new byte[8];
        for (int i = 0; i < 8; i++) {
            long offset = i * 8;
            // The least significant byte goes first, as in intToBytesLittleEndian; 1L gives {1, 0,
            // 0, 0, 0, 0, 0, 0}.
            buffer[i] = (byte) ((values >> offset) & 0xFF);
        }
        return buffer;
    }
}
