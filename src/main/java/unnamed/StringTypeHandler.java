/*
 * Template type "string" with keyword "str", whose format returns the data unchanged, so null
 * input gives null output.
 */
package unnamed;

/**
 * 处理字符串模板类型变量
 * 可以实现字符串返回
 */
public class StringTypeHandler extends AbstractFunction {

    @Override
    public String[] getKeywords() {
        return new String[]{"str"};
    }

    @Override
    public String getTypeName() {
        return "string";
    }

    @Override
    public String format(FilterContext context, String data, FunctionContext functionContext) {
        return data;
    }

}
