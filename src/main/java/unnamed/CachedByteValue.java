/*
 * Interns CachedByteValue objects per byte value and signed flag. It keeps two 256-slot arrays,
 * one for each flag, and creates them lazily, so repeated calls to of with the same pair return
 * the same object. clearCaches drops both arrays, so later calls start fresh.
 */
package unnamed;

public class CachedByteValue extends StatusFlag {
    public static CachedByteValue[] trueCache;
    public static CachedByteValue[] falseCache;
    public final boolean signed;
    public final byte value;

    public CachedByteValue(byte value, boolean signed) {
        this.value = value;
        this.signed = signed;
    }

    public static void clearCaches() {
        trueCache = null;
        falseCache = null;
    }

    public static CachedByteValue of(byte value, boolean returnTrueCache) {
        CachedByteValue[] cache;
        // If either array is null, both are recreated, which discards any entries held in the
        // other.
        if (CachedByteValue.trueCache == null || CachedByteValue.falseCache == null) {
            createCaches();
        }
        if (returnTrueCache) {
            cache = CachedByteValue.trueCache;
        } else {
            cache = CachedByteValue.falseCache;
        }

        // Masking maps the signed byte onto 0..255; for example, -1 lands in slot 255 and 5 in
        // slot 5.
        CachedByteValue result = cache[value & 0xFF];
        if (result == null) {
            result = new CachedByteValue(value, returnTrueCache);
            cache[value & 0xFF] = result;
        }
        return result;
    }

    public static void createCaches() {
        CachedByteValue.trueCache = new CachedByteValue[256];
        CachedByteValue.falseCache = new CachedByteValue[256];
    }
}
