package unnamed;

import android.os.Bundle;

/**
 * A comment manager's rights: the server's "permissions" value holds one bit per menu id the
 * manager may use (bit 5 delete, bit 4 ban).
 */
public class CommentPermissions {
    public static final int MENU_ID_FORBID = 4;
    public static final String KEY_IS_BANNED = "is_banned";

    public static boolean hasPermission(long authority, int menuId) {
        return (authority & (1L << menuId)) != 0;
    }

    /**
     * Adds the ban item ("禁言", or "解除禁言" when isBanned is 1) if the manager may ban; data
     * carries the current state for isUserBanned.
     */
    public static void addBanMenuItems(BaseActionMenu menu, long authority, int isBanned, Bundle data) {
        if (hasPermission(authority, MENU_ID_FORBID)) {
            data.putBoolean(KEY_IS_BANNED, isBanned == 1);
            menu.addMenuItem(MENU_ID_FORBID, MenuItemFactory.items.get(MENU_ID_FORBID).titles[isBanned == 1 ? 1 : 0], data);
        }
    }

    /** Adds the delete item (3) when the manager may delete (bit 5) or the comment is the user's own. */
    public static void addManageItems(BaseActionMenu menu, long authority, boolean own, Bundle data) {
        if (own || hasPermission(authority, 5)) {
            menu.addMenuItem(3, MenuItemFactory.items.get(3).titles[0], data);
        }
    }

    public static boolean isUserBanned(Bundle data) {
        return data != null && data.getBoolean(KEY_IS_BANNED);
    }
}
