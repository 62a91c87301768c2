/*
 * Entry carrying a name and a count, built from a string.
 */
package unnamed;

public class ListEntry extends BaseItem2 {
    public int count;
    public String name;

    public ListEntry(String str) {
        super(str);
    }
}
