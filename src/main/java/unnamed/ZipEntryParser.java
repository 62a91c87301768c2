/*
 * Reads one ZIP record per call, choosing its layout by the little-endian signature and keeping
 * fields across calls. Central records set flags, method, sizes and name; a following local header
 * reuses those, skips its own copies and marks where data begins, reading the 12-byte encryption
 * header when flagged.
 */
package unnamed;

import java.io.IOException;

public class ZipEntryParser {
    public int signature;
    public int flags;
    public int compressionMethod;
    public int compressedSize;
    public int expectedSize;
    public String fileName;
    public int fileNameLength;
    public int extraLength;
    public boolean encrypted;
    public int[] keys = new int[3];
    public byte[] header = new byte[12];
    public int crc;
    public int dataOffset;

    /**
     * Seeds the three keys from the ASCII zip key, then feeds in each header byte; a null key
     * throws IOException.
     */
    public void initCipherKeys() throws IOException {
        String k = ReaderManager.getInstance().getCipherProvider().getZipKey();
        if (k == null) {
            throw new IOException("zip key is null!!!");
        }
        ZipCrypto.initKeys(k.getBytes("US-ASCII"), keys);
        for (int i = 0; i < 12; i++) {
            ZipCrypto.updateKeys(keys, header[i]);
        }
    }

    public void readEntry(ZipDataReader in) throws IOException {
        signature = in.readIntLE();
        // Any other signature consumes only these four bytes and changes nothing else.
        switch (signature) {
            case 0x4034b50: // Local File Header Signature
                in.advance(6); // version, flags and compression method
                // Flags come from the last central record; e.g. 0x0009 has bit 0 set, marking the
                // entry encrypted.
                int tmpGPBF = flags & 0xff;
                if ((tmpGPBF & 1) != 0)
                    encrypted = true;
                // Skips modification time and date (2+2), CRC-32 (4) and both sizes (4+4), 16
                // bytes.
                in.advance(16);

                if (encrypted) {
                    // The 12-byte encryption header is not part of the data.
                    compressedSize -= 12;
                }

                if (compressionMethod == 0) {
                    if (compressedSize != expectedSize)
                        compressedSize = expectedSize;
                }

                fileNameLength = in.readShortLE();
                extraLength = in.readShortLE();

                fileName = in.readString(fileNameLength);
                in.advance(extraLength);
                if (encrypted) {
                    in.read(header, 0, 12);
                    initCipherKeys();
                }

                // Being taken after the 12-byte header, the offset points at the entry's data
                // proper.
                dataOffset = in.getPosition();
                break;
            case 0x2014b50: // Central File Header Signature
                in.readIntLE();
                flags = in.readShortLE();
                compressionMethod = in.readShortLE();
                in.readShortLE();
                in.readShortLE();

                in.readIntLE();

                compressedSize = in.readIntLE();
                expectedSize = in.readIntLE();

                // Stored entries: use the uncompressed size
                if (compressionMethod == 0) {
                    if (compressedSize != expectedSize)
                        compressedSize = expectedSize;
                }
                fileNameLength = in.readShortLE();
                extraLength = in.readShortLE();
                int fileCommentLength = in.readShortLE();

                in.advance(8);
                // The ZIP layout puts the 4-byte local header offset here, after disk start,
                // internal and external attributes (2+2+4); crc receives that value.
                crc = in.readIntLE();
                fileName = in.readString(fileNameLength);

                in.advance(extraLength);
                in.advance(fileCommentLength);

                break;
            case 0x8074b50: // Data Descriptor Header
                in.readIntLE();

                compressedSize = in.readIntLE();
                expectedSize = in.readIntLE();
                break;
            // Skips disk numbers, entry counts, directory size and offset (16 bytes), then the
            // archive comment.
            case 0x6054b50: // End Of Central Directory Signature
                in.advance(16);
                int commentLength = in.readShortLE();
                in.advance(commentLength);
                break;
        }
    }
}
