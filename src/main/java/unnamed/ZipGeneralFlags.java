/*
 * Reads and writes four bits of a ZIP entry's two-byte general purpose flag field: UTF-8 names,
 * encryption, strong encryption and a trailing data descriptor. parse decodes the field at an
 * offset through ZipShort, and toBytes packs the booleans back into a two-byte value; other bits
 * are not kept, so a round trip clears them.
 */
package unnamed;

import org.apache.commons.compress.archivers.zip.ZipShort;

public final class ZipGeneralFlags {
    private static final int UTF8_NAMES_FLAG_MASK             = 1 << 11;
    private static final int TRADITIONAL_ENCRYPTION_FLAG_MASK = 1 << 0;
    private static final int STRONG_ENCRYPTION_FLAG_MASK      = 1 << 6;
    private static final int DATA_DESCRIPTOR_FLAG_MASK        = 1 << 3;

    public boolean utf8Flag             = false;
    public boolean dataDescriptorFlag   = false;
    public boolean encryptedFlag        = false;
    public boolean strongEncryptionFlag = false;

    public static ZipGeneralFlags parse(byte[] buffer, int offset) {
        // For a field of 0x0841 (bits 0, 6 and 11) the result has encrypted, strong encryption and
        // UTF-8 set.
        int gpb = ZipShort.getValue(buffer, offset);
        ZipGeneralFlags flags = new ZipGeneralFlags();
        flags.setDataDescriptor((gpb & DATA_DESCRIPTOR_FLAG_MASK) != 0);
        flags.setUtf8((gpb & UTF8_NAMES_FLAG_MASK) != 0);
        flags.setStrongEncryption((gpb & STRONG_ENCRYPTION_FLAG_MASK) != 0);
        // Runs after setStrongEncryption, which forces encrypted on, so the final encrypted value
        // comes from bit 0 alone; for 0x0040 the result is strong encryption with encrypted false.
        flags.setEncrypted((gpb & TRADITIONAL_ENCRYPTION_FLAG_MASK) != 0);
        return flags;
    }

    public byte[] toBytes() {
        int val = 0;
        if (utf8Flag) {
            val |= UTF8_NAMES_FLAG_MASK;
        }
        if (encryptedFlag) {
            val |= TRADITIONAL_ENCRYPTION_FLAG_MASK;
        }
        if (strongEncryptionFlag) {
            val |= STRONG_ENCRYPTION_FLAG_MASK;
        }
        if (dataDescriptorFlag) {
            val |= DATA_DESCRIPTOR_FLAG_MASK;
        }
        return ZipShort.getBytes(val);
    }

    public void setDataDescriptor(boolean b) {
        this.dataDescriptorFlag = b;
    }

    public boolean isDataDescriptor() {
        return dataDescriptorFlag;
    }

    public void setEncrypted(boolean b) {
        this.encryptedFlag = b;
    }

    public boolean isEncrypted() {
        return encryptedFlag;
    }

    public void setStrongEncryption(boolean b) {
        this.strongEncryptionFlag = b;
        if (b) {
            setEncrypted(true);
        }
    }

    public void setUtf8(boolean b) {
        this.utf8Flag = b;
    }

    public boolean isUtf8() {
        return utf8Flag;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ZipGeneralFlags)) {
            return false;
        }
        ZipGeneralFlags other = (ZipGeneralFlags)o;
        return other.encryptedFlag == encryptedFlag
            && other.strongEncryptionFlag == strongEncryptionFlag
            && other.utf8Flag == utf8Flag
            && other.dataDescriptorFlag == dataDescriptorFlag;
    }
    
    @Override
    public int hashCode() {
        // Weights the fields by 17, 13, 7 and 3; with all four true this gives ((1*17+1)*13+1)*7+1
        // = 1646, times 3, which is 4938.
        int hc = (encryptedFlag ? 1 : 0);
        hc *= 17;
        hc += (strongEncryptionFlag ? 1 : 0);
        hc *= 13;
        hc += (utf8Flag ? 1 : 0);
        hc *= 7;
        hc += (dataDescriptorFlag ? 1 : 0);
        hc = hc * 3;
        return hc;
    }
}
