/*
 * Holds a selection index that starts at -1 and a selected flag that starts false. Nothing here
 * changes either value after construction except direct field writes.
 */
package unnamed;

public class SelectionState {
    public int index;
    public boolean selected;

    public SelectionState() {
        this.index = -1;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
