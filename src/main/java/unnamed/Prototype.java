/*
 * Lets linked-pool objects copy state between instances and create new ones.
 */
package unnamed;

public interface Prototype<T extends LinkedPoolable<T>> {
    void copyFrom(T t);

    void copyTo(T t);

    T newInstance();
}
