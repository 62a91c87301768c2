/*
 * Implements a list filter named "join" that turns a list into one string, with the function's
 * parameter as the separator.
 */
package unnamed;

import java.util.List;

public class JoinFunction extends ObjectListResolver {
    /**
     * A null list gives "" and a one-item list returns that item unchanged rather than its string
     * form. A null item adds no text but still gets a separator, so [a, null, b] with "," gives
     * "a,,b". A null separator glues items together, and an empty list gives "".
     */
    public static Object joinValues(List list, String str) {
        if (list == null) {
            return "";
        }
        if (list.size() == 1) {
            return list.get(0);
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Object obj : list) {
            if (i > 0 && str != null) {
                sb.append(str);
            }
            if (obj != null) {
                sb.append(obj.toString());
            }
            i++;
        }
        return sb.toString();
    }

    @Override
    public String getName() {
        return "join";
    }

    @Override
    public Object resolveList(FilterContext filterContext, List list, FunctionContext functionContext) {
        return joinValues(list, functionContext.getParameter());
    }
}
