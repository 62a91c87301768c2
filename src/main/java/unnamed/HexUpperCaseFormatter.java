/*
 * Template function named "HEX" that upper-cases the result of the base hex formatting and passes
 * a null result through unchanged.
 */
package unnamed;

public class HexUpperCaseFormatter extends BaseHexType implements AliasedTemplateFunction {
    @Override
    public String format(FilterContext context, String data, FunctionContext functionContext) {
        String result = super.format(context, data, functionContext);

        if (result == null) {
            return null;
        }

        return result.toUpperCase();
    }

    @Override
    public String getName () {
        return "HEX";
    }
}
