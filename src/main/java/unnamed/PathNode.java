/*
 * Interned nodes of a path tree: intern returns one shared node per parent and trimmed segment,
 * kept in a static pool, so two equal paths are the same object. equals compares parents by
 * identity, which holds because parents also come from intern. hashCode sums the name hashes up
 * the chain.
 */
package unnamed;

import java.util.HashMap;

public final class PathNode
{
    public static final HashMap<PathNode, PathNode> pool = new HashMap<>();
    public final PathNode parent;
    public final String name;

    public PathNode(PathNode parent, String name)
    {
        this.parent = parent;
        this.name = name;
    }

    public static PathNode intern(PathNode parent, String segment)
    {
        // A null or blank segment adds no level, so intern(p, "  ") returns p itself.
        if (segment == null) {
            return parent;
        }
        segment = segment.trim();
        if (segment.length() == 0) {
            return parent;
        }
        PathNode child = new PathNode(parent, segment);

        PathNode cached = pool.get(child);
        if (cached != null) {
            return cached;
        }
        pool.put(child, child);
        return child;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PathNode)) {
            return false;
        }
        PathNode pathNode = (PathNode)obj;
        return (this.parent == pathNode.parent) && (this.name.equals(pathNode.name));
    }

    @Override
    public int hashCode()
    {
        if (this.parent == null) {
            return this.name.hashCode();
        }
        return this.parent.hashCode() + this.name.hashCode();
    }
}
