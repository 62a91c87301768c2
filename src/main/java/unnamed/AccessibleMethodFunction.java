package unnamed;

import cn.hutool.core.convert.impl.EnumConverter;

import java.lang.reflect.Method;
import java.util.function.Function;

/**
 * Stateless function that passes each Method through EnumConverter.f and returns that same Method;
 * INSTANCE is shared.
 */
public final class AccessibleMethodFunction implements Function {
    public static final AccessibleMethodFunction INSTANCE = new AccessibleMethodFunction();

    @Override
    public final Object apply(Object o) {
        Method member = (Method) o;
        EnumConverter.f(member);
        return member;
    }
}
