/*
 * Implements the template function "selected", with aliases "select" and "sel". It emits an HTML
 * selected attribute when the template name equals the first argument, and a second argument
 * replaces the attribute text. checkedAttr does the same with a checked attribute.
 */
package unnamed;

public class SelectedOptionTag extends AbstractFunction implements AliasedTemplateFunction {
	public String getName() {
		return "selected";
	}

	public String[] getAliases() {
		return new String[] { "select", "sel" };
	}

	public static String checkedAttr(FilterContext context, String templateName,
			FunctionContext functionContext) {
		return attrIfMatch(context, templateName, functionContext, " checked=\"checked\" ");
	}

	public static String selectedAttr(FilterContext context, String templateName,
			FunctionContext functionContext) {
		return attrIfMatch(context, templateName, functionContext, " selected=\"selected\" ");
	}

	public static String attrIfMatch(FilterContext context, String templateName,
			FunctionContext functionContext, String attr) {
		String[] args = functionContext.getArgs(context);
		// With no arguments, the attribute is returned unconditionally.
		if (args == null) {
			return attr;
		}
		String match = args[0];
		if (args.length > 1) {
			attr = args[1];
		}
		// For example, args ["red"] with template name "red" return " selected=\"selected\" ", and
		// with "blue" they return "".
		if (templateName.equals(match)) {
			return attr;
		}

		return "";
	}

	public String render(FilterContext context, String templateName,
			FunctionContext functionContext) {

		// A null template name gives null rather than an empty string.
		return null == templateName ? null : selectedAttr(context, templateName,
				functionContext);
	}
}
