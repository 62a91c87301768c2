package unnamed;

/**
 * Always passes 0 to the ParsedNode constructor.
 */
public final class ZeroSizedPacket extends ParsedNode {
    public ZeroSizedPacket() {
        super((short) 0);
    }
}
