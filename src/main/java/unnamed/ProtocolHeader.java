/*
 * Copies a base header and, when hasFlags is true, ORs the byte at offset 6 of data into flags;
 * the two tests check bits 0x80 and 0x10 of the inherited commonFlags.
 */
package unnamed;

import org.apache.commons.logging.LogFactory;

public class ProtocolHeader extends BaseHeader {
	public byte flags;

	public ProtocolHeader(BaseHeader baseHeader, byte[] data) {
		super(baseHeader);
		LogFactory.getLog(ProtocolHeader.class.getName());

		ByteArrayUtil.readShortLittleEndian(data, 0);
		ByteArrayUtil.readIntLittleEndian(data, 2);
		if (hasFlags()) {
			this.flags |= data[6] & 0xFF;
		}
	}

	public boolean isHighFlagSet() {
		return (commonFlags & 0x80) != 0;
	}

	public boolean isLowFlagSet() {
		return (commonFlags & 0x10) != 0;
	}

}
