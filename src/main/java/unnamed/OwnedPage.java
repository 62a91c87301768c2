/*
 * Ties a list cursor over entries to an owner object. Two pages are equal exactly when they
 * reference the same owner instance, whatever their entries or index.
 */
package unnamed;

import java.util.List;

public class OwnedPage extends ListCursor {

    public final ImageMark owner;

    public OwnedPage(final ImageMark owner, final List<ListEntry2> entries, final int index) {
        super(entries, index);
        this.owner = owner;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OwnedPage)) {
            return false;
        }
        return this.owner == ((OwnedPage)obj).owner;
    }
}
