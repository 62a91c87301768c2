/*
 * Byte array wrapper with value equality and a lazily cached hash. The constructor keeps the given
 * array as is, while copyFrom, copyFromRange and toByteArray each make a fresh copy.
 */
package unnamed;

public final class ByteString2 {
    public final byte[] bytes;

    /**
     * Zero means not yet computed, which is why hashCode never stores 0.
     */
    public volatile int cachedHash = 0;

    // Empty instance
    public static final ByteString2 EMPTY = new ByteString2(new byte[0]);

    public ByteString2(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString2 copyFrom(byte[] source) {
        return copyFromRange(source, 0, source.length);
    }

    /**
     * System.arraycopy throws IndexOutOfBoundsException when offset plus length runs past the
     * source.
     */
    public static ByteString2 copyFromRange(byte[] source, int offset, int length) {
        byte[] newBytes = new byte[length];
        System.arraycopy(source, offset, newBytes, 0, length);
        return new ByteString2(newBytes);
    }

    public int size() {
        return this.bytes.length;
    }

    public byte[] toByteArray() {
        int len = this.bytes.length;
        byte[] copy = new byte[len];
        System.arraycopy(this.bytes, 0, copy, 0, len);
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteString2)) {
            return false;
        }
        ByteString2 other = (ByteString2) obj;
        int len = this.bytes.length;
        if (len != other.bytes.length) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            if (this.bytes[i] != other.bytes[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = cachedHash;
        if (result == 0) {
            byte[] data = this.bytes;
            // The hash is seeded with the length, then each signed byte is folded in as
            // result*31+b. For example, {1,2} gives 2, then 63, then 1955.
            result = data.length;

            for (byte b : data) {
                result = (result * 31) + b;
            }

            // Ensure hash is never 0 to avoid re-computation
            if (result == 0) {
                // A real result of 0, as from an empty array, is stored as 1 so the cache check
                // above does not recompute it each time.
                result = 1;
            }
            cachedHash = result;
        }
        return result;
    }
}
