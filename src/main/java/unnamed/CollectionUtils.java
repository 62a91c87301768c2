/*
 * Null-safe emptiness test: true for a null collection or one with no elements.
 */
package unnamed;

import java.util.Collection;

public class CollectionUtils {

    /**
     * 判断集合是否为null或为空集合
     *
     * @param collection 将要被检查的集合
     * @return true表示集合为空，否则不是空集合
     */
    public static <T> boolean isNullOrEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }
}
