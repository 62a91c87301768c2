/*
 * Callback that receives the id of a selected menu item and returns a boolean result.
 */
package unnamed;

public interface MenuItemListener {
    boolean onMenuItemSelected( int menuId);
}
