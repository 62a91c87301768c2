/*
 * Wraps a short value as a final ParsedNode subtype.
 */
package unnamed;

public final class ShortTag extends ParsedNode {
    public ShortTag(short value) {
        super(value);
    }
}
