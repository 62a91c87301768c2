/*
 * Singleton predicate that returns Boolean.TRUE for any argument, including null.
 */
package rx.internal.util;

import unnamed.Func1;

public enum UtilityFunctions$AlwaysTrue implements Func1<Object, Boolean> {
    INSTANCE;

    @Override
    public Boolean call(Object obj) {
        return Boolean.TRUE;
    }
}
