/*
 * Wraps one Iterator as an Iterable. Every iterator() call passes the same stored instance to
 * IterUtil.a and returns it, so all callers share one cursor.
 */
package unnamed;

import cn.hutool.core.collection.IterUtil;

import java.util.Iterator;

public final class IteratorIterable implements Iterable {

    public final Iterator source;

    public IteratorIterable(Iterator iterator) {
        this.source = iterator;
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.source;
        IterUtil.a(it);
        return it;
    }

}
