/*
 * A template function, named "length" or "len", that returns a value's size as a decimal string.
 */
package unnamed;

import java.util.Collection;

public class LengthFunction implements AliasedTemplateFunction {
    @Override
    public String getName() {
        return "length";
    }

    @Override
    public String[] getAliases() {
        return new String[]{"len"};
    }

    @Override
    public Object evaluate(FilterContext filterContext, Object object, FunctionContext functionContext) {
        if (object == null) {
            // Null counts as empty and yields "0".
            return "0";
        }

        // Collections use size() and object arrays use length; anything else, including primitive
        // arrays, uses its toString() length.
        int length = object instanceof Collection ? ((Collection) object).size() : object instanceof Object[] ? ((Object[]) object).length : object.toString().length();
        return Integer.toString(length);
    }
}
