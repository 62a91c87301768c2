/*
 * A callback for a click and a long click on a menu item, each given the menu context the item
 * belongs to.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionListener {
    void onMenuItemClick(MenuContext menuContext, MenuItem menuItem);

    void onMenuItemLongClick(MenuContext menuContext, MenuItem menuItem);
}
