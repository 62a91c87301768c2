/*
 * Applies menu item settings through one path that works across platform levels. Each setter first
 * checks for the app's own wrapper type and calls its method; otherwise it calls the framework
 * method only on SDK 26 and up and does nothing on older levels. The holder setter returns the
 * wrapper's result, or the item unchanged when it is not a wrapper.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.MenuItem;

public final class MenuItemCompat {

    /**
     * Items that are not wrappers ignore the holder and come back as passed in.
     */
    public static MenuItem setHolder(MenuItem item, MenuItemHolder holder) {
        if (item instanceof MenuItemWrapper) {
            return ((MenuItemWrapper) item).setHolder(holder);
        }
        return item;
    }

    /**
     * On SDK 25 or lower a plain item gets no shortcut and no error is raised.
     */
    public static void setAlphabeticShortcut2(MenuItem item, char alphaChar, int alphaModifiers) {
        if (item instanceof MenuItemWrapper) {
            ((MenuItemWrapper) item).setAlphabeticShortcut(alphaChar, alphaModifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            item.setAlphabeticShortcut(alphaChar, alphaModifiers);
        }
    }

    /**
     * The wrapper uses its own method name for this setter; a plain item below SDK 26 is left
     * unchanged.
     */
    public static void setContentDescription(MenuItem menuItem, CharSequence contentDescription) {
        if (menuItem instanceof MenuItemWrapper) {
            ((MenuItemWrapper) menuItem).setContentDescription_2(contentDescription);
        } else if (Build.VERSION.SDK_INT >= 26) {
            menuItem.setContentDescription(contentDescription);
        }
    }

    /**
     * The tint list is forwarded as given, including null; below SDK 26 a plain item keeps its
     * tint.
     */
    public static void setIconTintList2(MenuItem menuItem, ColorStateList tintList) {
        if (menuItem instanceof MenuItemWrapper) {
            ((MenuItemWrapper) menuItem).setIconTintList(tintList);
        } else if (Build.VERSION.SDK_INT >= 26) {
            menuItem.setIconTintList(tintList);
        }
    }

    /**
     * Same dispatch as the tint list: wrapper first, then the framework call on SDK 26 and up.
     */
    public static void setIconTintMode2(MenuItem menuItem, PorterDuff.Mode tintMode) {
        if (menuItem instanceof MenuItemWrapper) {
            ((MenuItemWrapper) menuItem).setIconTintMode(tintMode);
        } else if (Build.VERSION.SDK_INT >= 26) {
            menuItem.setIconTintMode(tintMode);
        }
    }

    /**
     * Mirrors the alphabetic shortcut setter, with the digit and modifier flags passed through.
     */
    public static void setNumericShortcut2(MenuItem item, char numericChar, int numericModifiers) {
        if (item instanceof MenuItemWrapper) {
            ((MenuItemWrapper) item).setNumericShortcut(numericChar, numericModifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            item.setNumericShortcut(numericChar, numericModifiers);
        }
    }

    /**
     * The wrapper's tooltip method is used whatever the SDK level; plain items below SDK 26 are
     * skipped.
     */
    public static void setTooltipText(MenuItem menuItem, CharSequence tooltipText) {
        if (menuItem instanceof MenuItemWrapper) {
            ((MenuItemWrapper) menuItem).setTooltipText_2(tooltipText);
        } else if (Build.VERSION.SDK_INT >= 26) {
            menuItem.setTooltipText(tooltipText);
        }
    }
}
