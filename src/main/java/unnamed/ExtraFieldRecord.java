/*
 * Stores a zip extra field with header id 0xACC1 as raw bytes, kept separately for local and
 * central directory data. When no central data exists, the central getters fall back to the local
 * data. Returned arrays pass through ByteArrayUtil.copy.
 */
package unnamed;

import org.apache.commons.compress.archivers.zip.ZipExtraField;
import org.apache.commons.compress.archivers.zip.ZipShort;

public final class ExtraFieldRecord implements ZipExtraField {

    public static final ZipShort HEADER_ID = new ZipShort(0xACC1);

    public byte[] localFileData;

    public byte[] centralDirectoryData;

    @Override
    public ZipShort getHeaderId() {
        return HEADER_ID;
    }

    @Override
    public byte[] getLocalFileDataData() {
        return ByteArrayUtil.copy(localFileData);
    }

    @Override
    public ZipShort getLocalFileDataLength() {
        // A record that was never parsed reports a length of 0.
        return new ZipShort(localFileData == null ? 0 : localFileData.length);
    }

    @Override
    public byte[] getCentralDirectoryData() {
        return centralDirectoryData == null ? getLocalFileDataData() : ByteArrayUtil.copy(centralDirectoryData);
    }

    @Override
    public ZipShort getCentralDirectoryLength() {
        return centralDirectoryData == null ? getLocalFileDataLength() : new ZipShort(centralDirectoryData.length);
    }

    @Override
    public void parseFromLocalFileData(byte[] buffer, int offset, int length) {
        localFileData = new byte[length];
        System.arraycopy(buffer, offset, this.localFileData, 0, length);
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) {
        centralDirectoryData = new byte[length];
        System.arraycopy(buffer, offset, centralDirectoryData, 0, length);

        // Parsing central data also fills the local data if none is set yet, so a field seen only
        // in the central directory returns the same bytes from both getters.
        if (localFileData == null) {
            parseFromLocalFileData(buffer, offset, length);
        }
    }
}
