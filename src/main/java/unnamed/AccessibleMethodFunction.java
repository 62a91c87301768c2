package unnamed;

import cn.hutool.core.util.ReflectUtil;

import java.lang.reflect.Method;
import java.util.function.Function;

/**
 * Stateless function that makes each Method accessible (hutool's ReflectUtil.setAccessible) and returns that same Method;
 * INSTANCE is shared.
 */
public final class AccessibleMethodFunction implements Function {
    public static final AccessibleMethodFunction INSTANCE = new AccessibleMethodFunction();

    @Override
    public final Object apply(Object o) {
        Method member = (Method) o;
        ReflectUtil.setAccessible(member);
        return member;
    }
}
