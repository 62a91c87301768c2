/*
 * Builds the 256-entry table for the reflected CRC-32 polynomial 0xEDB88320 once at class load,
 * then folds byte ranges into a running CRC with one table lookup per byte; a second routine keeps
 * a 16-bit add-and-rotate checksum.
 */
package unnamed;

public class Crc32Util {

    public static final int[] crcTable = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int j = 0; j < 8; j++) {
                if ((crc & 1) != 0) {
                    crc = (crc >>> 1) ^ 0xedb88320;
                } else {
                    crc = crc >>> 1;
                }
            }
            crcTable[i] = crc;
        }
    }

    /**
     * Applies no initial or final inversion, so the caller supplies the start value and inverts if
     * needed; an offset past the end gives a negative length and no iterations.
     */
    public static int updateCrc32(int crc32, byte[] buf, int buf_offset, int buf_length) {
        int len = Math.min(buf.length - buf_offset, buf_length);
        int i;
        for (i = 0; i < len; i++) {
            // Sign extension of a negative byte only sets bits above the low 8, which the mask
            // drops.
            crc32 = (crc32 >>> 8) ^ crcTable[(crc32 ^ buf[buf_offset + i]) & 0xFF];
        }
        return crc32;
    }

    public static short updateChecksum16(short cs, byte[] buf, int buf_length) {
        int len = Math.min(buf.length, buf_length);
        int i;
        short csLeft;
        for (i = 0; i < len; i++) {
            // Adds the unsigned byte, then rotates left by one bit: 0x8000 plus 0 becomes 0x0001.
            cs += (short) (buf[i] & 0xFF);
            csLeft = (short) ((cs & 0xFFFF) >>> 15);
            cs = (short) (cs << 1);
            cs |= csLeft;
        }
        return cs;
    }

}
