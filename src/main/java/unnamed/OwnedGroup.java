/*
 * Pairs a list cursor with an owner and compares groups only by owner identity, so groups sharing
 * an owner are equal regardless of resources.
 */
package unnamed;

import java.util.List;

public class OwnedGroup extends ListCursor {
    public final GroupOwner owner;

    public OwnedGroup(GroupOwner owner, List<ListEntry2> resources, int position) {
        super(resources, position);
        this.owner = owner;
    }

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof OwnedGroup))
            return false;
        return owner == ((OwnedGroup) that).owner;
    }
}
