package unnamed;

/** The start of a link: a control of kind linkId with the link's type and target. */
public class LinkElement extends CachedByteValue {
    public final byte linkType;
    public final String target;

    public LinkElement(byte linkId, byte linkType, String target) {
        super(linkId, true);
        this.linkType = linkType;
        this.target = target;
    }
}
