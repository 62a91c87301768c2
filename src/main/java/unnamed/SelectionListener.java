/*
 * Callback for a selected position, plus checks for whether a cell is selectable and whether any
 * selection exists.
 */
package unnamed;

public interface SelectionListener {
    public void onSelected(int pos);

    public boolean isSelectable(int row, int column);

    public boolean hasSelection();
}
