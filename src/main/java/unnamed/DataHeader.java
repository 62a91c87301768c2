/*
 * Builds a header from raw bytes, OR-ing byte 2 into flags and byte 3 into status, so data needs
 * at least four bytes.
 */
package unnamed;

public class DataHeader extends BaseHeader {
    public byte flags;
    public byte status;

    public DataHeader(BaseHeader parent, byte[] data) {
        super(parent);
        ByteArrayUtil.readShortLittleEndian(data, 0);
        this.flags = (byte) ((data[2] & 255) | this.flags);
        this.status = (byte) (this.status | (data[3] & 255));
        if (data.length >= 6) {
            ByteArrayUtil.readShortLittleEndian(data, 4);
        }
    }
}
