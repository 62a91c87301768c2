/*
 * Single-method callback with no arguments, called when something changes.
 */
package unnamed;

public interface ChangeListener {
    public void onChange();
}
