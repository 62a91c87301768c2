/*
 * Template function registered as default and aliased as onnull. It returns a non-null input
 * unchanged and, for a null input, resolves its first argument as an expression in the filter
 * context.
 */
package unnamed;

/**
 * Registered names: <ul> <li>["default"]</li> </ul>
 */
public class DefaultValueFunction extends AbstractFunction implements AliasedTemplateFunction
{

    @Override
    public String[] getAliases()
    {
        return new String[]{"onnull"};
    }

    @Override
    public String resolveValue(FilterContext context, String input, FunctionContext params)
    {
        // With no arguments it returns null even for a non-null input. An empty string input is
        // not null, so it passes through.
        String[] args = params.getArguments();
        String defaultKeyExpression = (args != null && args.length > 0) ? args[0] : null;
        if (defaultKeyExpression == null)
        {
            return null;
        }

        return input == null ? FunctionContext.resolveExpression(context, defaultKeyExpression) : input;
    }

    @Override
    public String getName()
    {
        return "default";
    }
}
