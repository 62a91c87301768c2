/*
 * Receives each CSS rule from CssParser and dispatches it by selector. The name is normalized and
 * empty names are skipped. At-rules go to handleSpecial, which ignores them here. Other names are
 * split on commas into selectors, and each selector is passed with the same style map to
 * handleItem.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class MapTagParser
        extends CssParser
{
    public MapTagParser(String source)
    {
        super(source);
    }

    public final void handleSpecial(String specialName, Map<String, String> styles) {}

    public void handleItem(StyleSelector selector, Map<String, String> styles)
    {
        throw null;
    }

    @Override
    public void onRule(String name, Map<String, String> styles)
    {


        name = StringUtil.normalize(name);

        if (name == null) {
            return;
        }
        if (name.length() == 0) {
            return;
        }


        if (name.charAt(0) == '@')
        {

            handleSpecial(name, styles);
            return;
        }


        // For "p, .note" both selectors get the same styles; any part that StyleSelector.parse
        // rejects is skipped.
        List<String> namePartList = StringUtil.split(name, ",", true);

        int count = namePartList.size();
        for (int i = 0; i < count; i++)
        {
            String partName = namePartList.get(i);
            StyleSelector selector = StyleSelector.parse(partName);
            if (selector != null) {
                handleItem(selector, styles);
            }
        }
    }
}
