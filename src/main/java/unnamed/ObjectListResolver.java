/*
 * Template function base that lets subclasses handle every argument as a list. resolve converts
 * arrays, lists and single values into a List for resolveList. A String is split into a list of
 * its characters and resolved again; if the result is a List, it is joined back into one value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ObjectListResolver implements AliasedTemplateFunction
{

    @Override
    public String[] getNames()
    {
        return null;
    }

    public abstract Object resolveList(FilterContext context, List<?> entries, FunctionContext functionContext);

    @Override
    public Object resolve(FilterContext context, Object argument, FunctionContext functionContext)
    {
        List<?> list = null;
        if (argument instanceof List) {
            list = (List<?>) argument;
        } else if (argument instanceof Object[]) {
            list = Arrays.asList((Object[]) argument);
        } else if (argument instanceof String) {
            return resolveString(context, (String)argument, functionContext);
        } else {
            // Any other value, including null, becomes a one-element list.
            list = Arrays.asList(argument);
        }
        return resolveList(context, list, functionContext);
    }

    public Object resolveString(FilterContext context, String argument, FunctionContext functionContext) {
        List<?> list = null;
        if (argument != null){
            list = toCharacterList(argument);
        }
        // A list is passed here, so resolve goes straight to resolveList; a null string arrives as
        // a list holding only null.
        Object result = resolve(context, list, functionContext);
        if (result instanceof List){
            result = JoinFunction.joinValues((List<?>) result, null);
        }
        return result;
    }

    public final List<Character> toCharacterList(String argument) {
        List<Character> charList = new ArrayList<>();

        char[] chars = argument.toCharArray();
        for(int i = 0; i < chars.length; i++){
            charList.add(new Character(chars[i]));
        }

        return charList;
    }
}
