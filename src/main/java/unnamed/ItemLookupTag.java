/*
 * Implements the template function "filter". It resolves its first argument against the current
 * template's name, looks that name up in the context's config source, and returns the string form
 * of a new FilterContext. That context holds the found value, plus templateName under "x". It
 * returns null when there are no arguments, no context, no config source, or no value for the
 * name.
 */
package unnamed;

public class ItemLookupTag extends AbstractFunction {
    public String getName() {
        return "filter";
    }

    public String render(FilterContext context, String templateName, FunctionContext functionContext) {
        String[] args = functionContext.getArgs(context);
        if (args == null || args.length <= 0)
            return null;

        String filterFilter = args[0];
        // Resolving happens only with a context; without one, the null check below returns null
        // anyway.
        if (context != null)
            filterFilter = TemplateUtil.resolve(context.getTemplateName(), filterFilter);

        if (context == null)
            return null;

        ConfigSource configSource = context.getConfigSource();
        if (configSource == null)
            return null;

        ConfigValue filterConfigValue = configSource.getConfig(filterFilter);
        if (filterConfigValue == null)
            return null;

        FilterContext filterContext = new FilterContext();
        filterContext.setConfigValue(filterConfigValue);
        filterContext.put("x", templateName);

        return filterContext.toString();
    }
}
