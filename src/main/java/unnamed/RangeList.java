/*
 * Presents the inclusive integer range start..end as a list. For example, 3..5 has a count of 3
 * and item 1 is 4.
 */
package unnamed;

public class RangeList implements ItemList {

    public int start;
    public int end;

    public RangeList(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int getCount() {
        return end - start + 1;
    }

    @Override
    public Object getItem(int index) {
        // Any index outside 0..count-1 yields 0 instead of throwing.
        return index < 0 || index >= getCount() ? 0 : start + index;
    }
}
