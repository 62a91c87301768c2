/*
 * Shared Function instance that hands each argument to IterUtil.f and then returns that same
 * argument unchanged.
 */
package unnamed;

import cn.hutool.core.collection.IterUtil;

import java.util.function.Function;

public final class IterUtilFunction implements Function {

    public static final IterUtilFunction INSTANCE = new IterUtilFunction();

    @Override
    public final Object apply(final Object obj) {
        IterUtil.f(obj);
        return obj;
    }
}
