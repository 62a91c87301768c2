/*
 * Base64-encodes strings for the template layer. execute passes non-null text to encodeString,
 * which takes its UTF-8 bytes and hands them to encodeBytes. encodeBytes tries the
 * sun.misc.BASE64Encoder class first, then a static encodeBytes(byte[]) on class r23, and throws
 * when neither works. The function is registered as base64 with the alias base64encode.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import sun.misc.BASE64Encoder;

public class Base64EncodeFunction extends AbstractFunction implements AliasedTemplateFunction {

    public static String encodeString(String string) {
        try {
            // UTF-8 makes the bytes independent of the platform charset; for example "hi" becomes
            // 0x68 0x69 and encodes to "aGk=".
            return encodeBytes(string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return encodeBytes(string.getBytes());
        }

    }

    public static String encodeBytes(byte[] bytes) {
        try {
            Class c = Class.forName("sun.misc.BASE64Encoder");
            BASE64Encoder encoder = (BASE64Encoder) c.newInstance();
            return encoder.encode(bytes);
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            try {
                // Reached only when the JDK encoder class cannot be loaded, instantiated or
                // accessed; an exception thrown from its encode call is not caught here.
                Class c = Class.forName("r23");
                Method method = c.getMethod("encodeBytes", new Class[]{byte[].class});
                return (String) method.invoke(null, bytes);
            } catch (ClassNotFoundException e1) {
                // 未找到编码类
            } catch (NoSuchMethodException e1) {
                // encodeBytes方法不存在
            } catch (IllegalAccessException e1) {
                // encodeBytes方法不可访问
            } catch (InvocationTargetException e1) {
                // 调用error
            }
        }
        // 两种编码方式都不可用时，抛出异常
        throw new IllegalStateException("No Base64 encoder available");
    }

    @Override
    public String[] getAliases() {
        return new String[]{"base64encode"};
    }

    @Override
    public String execute(FilterContext ctx, String subject,
                          FunctionContext fctx) {
        // A null subject passes through as null instead of being encoded.
        if (subject == null) {
            return null;
        }

        return encodeString(subject);
    }

    @Override
    public String getName() {
        return "base64";
    }

}
