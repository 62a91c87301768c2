/*
 * Packet header built from a base header, whose raw bytes hold a little-endian int at offset 0 and
 * shorts at offsets 4 and 6.
 */
package unnamed;

/**
 * 数据包头
 */
public class PacketHeader extends BaseHeader {

    public PacketHeader(BaseHeader header, byte[] headerData) {
        super(header);
        // 读取头部字段，结果不保存
        ByteArrayUtil.readIntLittleEndian(headerData, 0);
        ByteArrayUtil.readShortLittleEndian(headerData, 4);
        ByteArrayUtil.readShortLittleEndian(headerData, 6);
    }
}
