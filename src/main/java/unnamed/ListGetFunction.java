/*
 * Implements a list function named "get" that returns the element at the index given by its first
 * evaluated argument, converted to the function's return type. It returns null for a null list, no
 * arguments or an out-of-range index.
 */
package unnamed;

import java.util.List;

public class ListGetFunction extends ObjectListResolver {
    @Override
    public Object resolveList(FilterContext context, List list, FunctionContext fun) {
        if ((list == null))
            return null;
        String[] args = fun.evaluateArgs(context);
        if (args.length < 1)
            return null;

        // A non-numeric argument throws NumberFormatException from parseInt.
        int item = Integer.parseInt(args[0]);
        // Negative indexes count from the end of the list
        if (item < 0) {
            item += list.size();
        }

        Object value = null;
        // E.g. with size 3, -1 maps to 2 and is returned, while -4 maps to -1 and gives null.
        if (item >= 0 && item < list.size()) {
            value = list.get(item);
            return ValueConverter.convert(value, fun.getReturnType());
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return "get";
    }
}
