package unnamed;

/** The link a style run belongs to: its type and target; DEFAULT is no link. */
public class NodeAttributes {
    public static final NodeAttributes DEFAULT = new NodeAttributes((byte) 0, null);

    public final byte type;
    public final String target;

    public NodeAttributes(byte type, String target) {
        this.type = type;
        this.target = target;
    }
}
