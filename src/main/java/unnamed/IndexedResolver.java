/*
 * Declares two int lookups: one from a child index and an item, one from an item index.
 */
package unnamed;

public interface IndexedResolver<T> {

    int indexOf(int child, T item);

    int getFlags(int item);
}
