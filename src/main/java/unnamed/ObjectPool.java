package unnamed;

/**
 * @noinspection ALL
 */
public interface ObjectPool<T extends LinkedPoolable<T>> {
    /**
     * 从对象池中获取对象
     */
    T acquire();
    /**
     * 在池中缓存一个对象
     *
     * @param element 将要被缓存的对象
     */
    void release(T element);
}
