package unnamed;

/** The book's base style: the root of every style chain (it has no parent and no link). */
public abstract class RootNode extends LayoutNode {
    public RootNode() {
        super(null, NodeAttributes.DEFAULT);
    }
}
