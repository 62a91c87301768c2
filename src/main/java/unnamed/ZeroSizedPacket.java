package unnamed;

/**
 * Always passes 0 to the ScanResult constructor.
 */
public final class ZeroSizedPacket extends ScanResult {
    public ZeroSizedPacket() {
        super((short) 0);
    }
}
