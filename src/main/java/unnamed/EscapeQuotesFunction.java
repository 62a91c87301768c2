/*
 * Template function, registered as "escapequotes" with three aliases, that escapes backslashes,
 * double quotes and single quotes with backslashes. A null input returns null.
 */
package unnamed;

public class EscapeQuotesFunction extends AbstractFunction implements AliasedTemplateFunction {
    @Override
    public String getName() {
        return "escapequotes";
    }

    @Override
    public String[] getAliases() {
        return new String[]{"quotedstring", "qs", "quoted"};
    }

    @Override
    public String execute(FilterContext context, String input, FunctionContext fc) {
        if (input == null) {
            return null;
        }
        // Backslashes must be doubled first. Otherwise the backslashes added for quotes would be
        // doubled too, turning a"b into a\\"b instead of a\"b.
        input = FilterContext.replace(input, "\\", "\\\\");
        input = FilterContext.replace(input, "\"", "\\\"");
        input = FilterContext.replace(input, "'", "\\'");
        return input;
    }
}
