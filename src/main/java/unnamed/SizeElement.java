package unnamed;

/** A fixed horizontal space of size characters; one shared instance per size. */
public class SizeElement extends StatusFlag {
    public static final SizeElement[] cache = new SizeElement[16];
    public final short size;

    public SizeElement(short size) {
        this.size = size;
    }

    public static SizeElement of(short size) {
        if (size < 0 || size >= cache.length) {
            return new SizeElement(size);
        }
        SizeElement element = cache[size];
        if (element == null) {
            element = new SizeElement(size);
            cache[size] = element;
        }
        return element;
    }
}
