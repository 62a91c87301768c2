/*
 * Reads and writes a 12-byte record inside a shared byte array, starting at position. The record
 * holds a 16-bit type at +0, a 16-bit count at +2, a 32-bit offset at +4 and a 32-bit length at
 * +8, all little-endian. Getters reread the bytes whenever data is present and otherwise return
 * the cached field; setters update the field and write through. assignFrom and syncFields treat
 * the length and offset values as positions of other records in the same array and rewrite those
 * records through a temporary header.
 */
package unnamed;

public class SectionHeader extends BufferRecord {
    public int type;
    public int count;
    public int offset;
    public int length;

    public SectionHeader(byte[] data) {
        super(data);
    }

    public int getCount() {
        byte[] data = this.data;
        if (data != null) {
            // Masking with 65535 reads the short as unsigned, so bytes FF FF give 65535 rather
            // than -1.
            this.count = 65535 & ByteUtils.readShortLittleEndian(data, position + 2);
        }
        return this.count;
    }

    public int getOffset() {
        byte[] data = this.data;
        if (data != null) {
            this.offset = ByteUtils.readIntLittleEndian(data, position + 4);
        }
        return this.offset;
    }

    public int getLength() {
        byte[] data = this.data;
        if (data != null) {
            this.length = ByteUtils.readIntLittleEndian(data, position + 8);
        }
        return this.length;
    }

    public int getType() {
        byte[] data = this.data;
        if (data != null) {
            this.type = 65535 & ByteUtils.readShortLittleEndian(data, position);
        }
        return this.type;
    }

    public void assignFrom(SectionHeader sectionHeader) {
        int length;
        SectionHeader other = new SectionHeader(this.data);

        // Trace: this length becomes the other header's position P. The record at P hands its
        // offset to this record and takes this position as its own offset. Then the record at the
        // new offset takes this position as its length.
        setLength(sectionHeader.getPosition());
        length = getLength();
        other.setPosition(length);

        setOffset(other.getOffset());

        other.setOffsetFrom(this);
        length = getOffset();
        other.setPosition(length);

        other.setLengthFrom(this);
    }

    public void syncFields() {
        SectionHeader other = new SectionHeader(this.data);

        // Writes this offset into the record at this length's position, and this length into the
        // record at this offset's position.
        other.setPosition(getLength());
        other.setOffset(getOffset());

        other.setPosition(getOffset());
        other.setLength(getLength());
    }

    public void setCount(int count) {
        this.count = (count & 0xFFFF);

        byte[] data = this.data;
        if (data != null) {
            ByteUtils.writeShortLittleEndian(data, position + 2, (short) count);
        }
    }

    public void setOffset(int offset) {
        this.offset = offset;

        byte[] data = this.data;
        if (data != null) {
            ByteUtils.writeIntLittleEndian(data, position + 4, offset);
        }
    }

    public void setOffsetFrom(SectionHeader sectionHeader) {
        int offset = sectionHeader.getPosition();
        setOffset(offset);
    }

    public void setLength(int length) {
        this.length = length;

        byte[] data = this.data;
        if (data != null) {
            ByteUtils.writeIntLittleEndian(data, position + 8, length);
        }
    }

    public void setLengthFrom(SectionHeader sectionHeader) {
        int length = sectionHeader.getPosition();
        setLength(length);
    }

    public void setType(int type) {
        this.type = type;

        byte[] data = this.data;
        if (data != null) {
            ByteUtils.writeShortLittleEndian(data, position, (short) type);
        }
    }
}
