package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalog of a book's groups (chapters): the range [start, end] each one covers.
 */
public class BookCatalog {
    public final List<int[]> ranges = new ArrayList<int[]>();

    /** The range of group groupIndex, null when the catalog has no such group. */
    public int[] getRange(int groupIndex) {
        return groupIndex >= 0 && groupIndex < ranges.size() ? ranges.get(groupIndex) : null;
    }
}
