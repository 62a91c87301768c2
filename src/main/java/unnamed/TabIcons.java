/*
 * Maps four fixed tab ids to drawables, filled once in the static block. tabIds keeps their order
 * and tabIconMap holds their icons. containsTab checks the id list only. defaultIcon is a separate
 * drawable that is not in the map.
 */
package unnamed;

import com.qq.reader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabIcons {

    public static final int defaultIcon = R.drawable.tab_gift;
    public static final List<String> tabIds = new ArrayList<String>();
    public static final Map<String, Integer> tabIconMap = new HashMap<String, Integer>();
    static {
        tabIds.add("100001");
        tabIds.add("100002");
        tabIds.add("100003");
        tabIds.add("100004");

        tabIconMap.put("100001", R.drawable.tab_recommend);
        tabIconMap.put("100002", R.drawable.tab_boy);
        tabIconMap.put("100003", R.drawable.tab_girl);
        tabIconMap.put("100004", R.drawable.tab_publish);
    }

    public static boolean containsTab(String id) {
        return tabIds.contains(id);
    }

}
