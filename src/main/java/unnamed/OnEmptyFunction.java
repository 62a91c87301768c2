/*
 * Implements the template function onempty, alias else. It returns the subject unless the subject
 * is null or whitespace only; in that case it evaluates the first parameter. For example, subject
 * " " with parameter x gives FunctionContext.evaluate(ctx, "x", fctx).
 */
package unnamed;

public class OnEmptyFunction extends AbstractFunction implements AliasedTemplateFunction {

    @Override
    public String[] getAliases() {
        return new String[]{"else"};
    }

    @Override
    public String execute(FilterContext ctx, String subject,
                          FunctionContext fctx) {
        String[] params = fctx.getParams(ctx);

        String key = null;

        if (params != null && params.length > 0) {
            key = params[0];
        }

        // Without a parameter the result is null, even for a non-empty subject.
        if (key == null) {
            return null;
        }

        if (subject == null || subject.trim().length() == 0) {
            return FunctionContext.evaluate(ctx, key, fctx);
        }

        return subject;
    }

    @Override
    public String getName() {
        return "onempty";
    }

}
