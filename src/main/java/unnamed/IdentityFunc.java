/*
 * Func1 that passes its argument to IterUtil.i and returns it unchanged, shared through the
 * INSTANCE singleton.
 */
package unnamed;

import cn.hutool.core.collection.IterUtil;
import cn.hutool.core.lang.func.Func1;

import java.io.Serializable;

public final class IdentityFunc implements Func1, Serializable {
    public static final IdentityFunc INSTANCE = new IdentityFunc();

    @Override // cn.hutool.core.lang.func.Func1
    public final Object call(Object obj) throws Exception {
        IterUtil.i(obj);
        return obj;
    }
}
