package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The titles of the comment menus' items by menu id. An item that switches a state has one
 * title per state: titles[0] to set it, titles[1] to lift it.
 */
public class MenuItemFactory {
    public static final Map<Integer, MenuItem> items = new HashMap<>();

    static {
        items.put(3, new MenuItem("删除"));
        items.put(4, new MenuItem("禁言", "解除禁言"));
        items.put(5, new MenuItem("删除"));
        items.put(59, new MenuItem("分享"));
        items.put(60, new MenuItem("举报"));
        items.put(61, new MenuItem("编辑"));
        items.put(62, new MenuItem("回复"));
    }

    /** The titles of item id. */
    public static String[] create(int id) {
        return items.get(id).titles;
    }

    public static class MenuItem {
        public final String[] titles;

        public MenuItem(String... titles) {
            this.titles = titles;
        }
    }
}
