package unnamed;

import org.apache.commons.compress.archivers.zip.ZipExtraField;
import org.apache.commons.compress.archivers.zip.ZipShort;

/**
 * Generic Extra field implementation.
 *
 */
public class GenericZipExtraField implements ZipExtraField
{

    /**
     * If centralData is null, the central directory falls back to the local data.
     */
    public ZipShort headerId;
    public byte[] localData;
    public byte[] centralData;

    /**
     * Set central directory data.
     * @param data an array of bytes to be used as content for the central
     * directory data.
     */
    public void setCentralData(final byte[] data) {
        centralData = ByteArrayUtil.copy(data);
    }

    /**
     * @param headerId the header id to use
     */
    public void setHeaderId(final ZipShort headerId) {
        this.headerId = headerId;
    }

    /**
     * Set local file header data.
     * @param data an array of bytes to be used as content for the local file
     * header data.
     */
    public void setLocalData(final byte[] data) {
        localData = ByteArrayUtil.copy(data);
    }

    @Override
    public byte[] getCentralDirectoryData() {

        if (centralData != null) {
            return ByteArrayUtil.copy(centralData);
        }
        return getLocalFileDataData();
    }

    @Override
    public ZipShort getCentralDirectoryLength() {

        if (centralData != null) {
            return new ZipShort(centralData.length);
        }
        return getLocalFileDataLength();
    }

    @Override
    public ZipShort getHeaderId() {
        return headerId;
    }

    @Override
    public byte[] getLocalFileDataData() {
        return ByteArrayUtil.copy(localData);
    }

    /**
     * Needs local data to have been set first.
     */
    @Override
    public ZipShort getLocalFileDataLength() {
        return new ZipShort(localData.length);
    }

    /**
     * The slice is copied out of the buffer. Local data is filled from it only when none is set
     * yet, so parsing local data first keeps that data.
     */
    @Override
    public void parseFromCentralDirectoryData(final byte[] buffer, final int offset,
            final int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(buffer, offset, tmp, 0, length);
        setCentralData(tmp);
        // if Local is empty, set it to central data
        if (localData == null) {
            setLocalData(tmp);
        }
    }

    /**
     * Only the local data is replaced. Central data is left as it was.
     */
    @Override
    public void parseFromLocalFileData(final byte[] buffer, final int offset, final int length) {
        byte[] tmp = new byte[length];
        System.arraycopy(buffer, offset, tmp, 0, length);
        setLocalData(tmp);
    }
}
