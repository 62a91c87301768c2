/*
 * Static helpers that read and write 16- and 32-bit integers in a byte array at a given offset, in
 * either byte order, add into a little-endian 16-bit value, and copy arrays. None of them checks
 * bounds beyond normal array indexing.
 */
package unnamed;

public class ByteArrayUtil {
    // Adds the low 16 bits of value to the little-endian short at offset, carrying into the next byte
    public static final void addLittleEndian(byte[] bytes, int offset, int value) {
        int low = bytes[offset] & 0xff;
        int valueLow = value & 0xff;
        // Addition binds before the shift, so carry is 1 exactly when the two low bytes overflow.
        // For example, a low byte of 0xF0 and value 0x0120 give 0x110 and carry 1, leaving 0x10
        // and adding 0x01 + 1 to the next byte. A carry out of that second byte is dropped.
        int carry = low + valueLow >>> 8;
        bytes[offset] += valueLow;
        // When there is no carry and the high byte is zero, offset + 1 is never read or written.
        if (carry > 0 || (value & 0xff00) != 0) {
            bytes[offset + 1] += (value >>> 8 & 0xff) + carry;
        }
    }

    public static final int readIntBigEndian(byte[] bytes, int offset) {
        int high = (((bytes[offset] & 0xff) << 8 | bytes[offset + 1] & 0xff) << 8 | bytes[offset + 2] & 0xff) << 8;
        return bytes[offset + 3] & 0xff | high;
    }

    public static final int readIntLittleEndian(byte[] bytes, int offset) {
        int high = (bytes[offset + 3] & 0xff) << 24 | (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 1] & 0xff) << 8;
        return bytes[offset] & 0xff | high;
    }

    public static final short readShortLittleEndian(byte[] bytes, int offset) {
        // The sign comes from the final cast. Bytes FF FF give (short) 0xFF00 = -256, and adding
        // 255 yields -1.
        return (short) (((short) ((bytes[offset + 1] & 0xff) << 8)) + (bytes[offset] & 0xff));
    }

    public static final void writeIntBigEndian(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) ((value >>> 24) & 0xff);
        bytes[offset + 1] = (byte) ((value >>> 16) & 0xff);
        bytes[offset + 2] = (byte) ((value >>> 8) & 0xff);
        bytes[offset + 3] = (byte) (value & 0xff);
    }

    public static final void writeIntLittleEndian(byte[] bytes, int offset, int value) {
        bytes[offset + 3] = (byte) (value >>> 24);
        bytes[offset + 2] = (byte) (value >>> 16);
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset] = (byte) (value & 255);
    }

    public static final void writeShortLittleEndian(byte[] bytes, int offset, short value) {
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset] = (byte) (value & 255);
    }

    /** A copy of bytes, null for null. */
    public static byte[] copy(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }
}
