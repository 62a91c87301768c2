/*
 * Decides whether a style selector applies to one element type, with allowed classes built from a
 * tag list plus an optional whitelist.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TagFilter {

    public String type;

    public List<String> allowed = new ArrayList<>();

    public TagFilter(String type, List<String> tagList, List<String> whiteList) {
        this.type = type;
        // tagList must be non-null, since addAll throws on null.
        allowed.addAll(tagList);
        if (whiteList != null) {
            allowed.addAll(whiteList);
        }
    }

    /**
     * "*" matches only with no class; element "p" against type "div" fails; an empty element with
     * class "x" matches only if "x" is allowed.
     */
    public boolean matches(StyleSelector s) {

        String elementName = s.getElement();
        String groupTagType = s.getStyleClass();

        if ("*".equals(elementName))
            return TextUtils.isEmpty(groupTagType);

        if (!TextUtils.isEmpty(elementName) && !elementName.equals(type))
            return false;

        if (TextUtils.isEmpty(groupTagType))
            return true;

        return allowed.contains(groupTagType);
    }
}
