package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Map view over ArrayMapBase. Keys and values sit interleaved in mArray.
 */
public class ArrayMap<K, V> extends ArrayMapBase<K, V> implements Map<K, V> {
    /**
     * Create a new empty ArrayMap.
     */
    public ArrayMap() {
        super();
    }

    /**
     * Create a new ArrayMap with a preallocated capacity.
     * @param capacity The initial capacity of the array map.
     */
    public ArrayMap(int capacity) {
        super(capacity);
    }

    /**
     * Create a new ArrayMap with the mappings from the given ArrayMap.
     */
    public ArrayMap(ArrayMapBase map) {
        super(map);
    }

    /**
     * Perform a {@link #put} of all key/value pairs in <var>array</var>
     * @param array The array whose contents are to be retrieved.
     */
    public void putAll(Map<? extends K, ? extends V> array) {
        // Grows once for the combined size so the puts do not reallocate one by one. Keys already
        // present are counted too, so capacity can exceed the final size.
        ensureCapacity(mSize + array.size());
        for (Entry<? extends K, ? extends V> entry : array.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * One helper is created on the first view request and reused afterwards. Every method it has
     * reads or writes this map directly, never a copy.
     */
    private MapCollectionHelper<K, V> getCollection() {
        if (mCollections == null) {
            mCollections = new MapCollectionHelper<K, V>() {
                @Override
                public int getSize() {
                    return mSize;
                }

                @Override
                public Object getArrayEntry(int index, int offset) {
                    // Entry i occupies slots 2i and 2i + 1, with offset 0 for the key and 1 for
                    // the value. For example, the value of index 3 is mArray[7].
                    return mArray[(index << 1) + offset];
                }

                @Override
                public int findKey(Object key) {
                    return indexOfKey(key);
                }

                @Override
                public int findValue(Object value) {
                    return indexOfValue(value);
                }

                @Override
                public void putEntry(K key, V value) {
                    put(key, value);
                }

                @Override
                public V setEntryValue(int index, V value) {
                    return setValueAt(index, value);
                }

                @Override
                public void removeEntryAt(int index) {
                    removeAt(index);
                }

                @Override
                public void clearMap() {
                    clear();
                }

                @Override
                public Map<K, V> getMap() {
                    return ArrayMap.this;
                }
            };
        }
        return mCollections;
    }

    /**
     * Remove the elements of this map that are contained in the given collection.
     * @param collection The collection whose contents are to be removed.
     */
    public boolean removeAll(Collection<?> collection) {
        return MapCollectionHelper.removeAllOf(this, collection);
    }

    /**
     * Retain only the elements in this map that are contained in the given collection, as
     * per {@link Collection#retainAll(Collection) Collection.retainAll(Collection)}.
     * @param collection The collection whose contents are to be retained.
     */
    public boolean retainAll(Collection<?> collection) {
        return MapCollectionHelper.retainAllOf(this, collection);
    }

    /**
     * Return a {@link java.util.Set} for iterating over and interacting with all mappings
     * in the array map.
     */
    @Override
    public Set<Entry<K, V>> entrySet() {
        return getCollection().getEntrySet();
    }

    /**
     * Return a {@link java.util.Set} for iterating over and interacting with all keys
     * in the array map.
     */
    @Override
    public Set<K> keySet() {
        return getCollection().getKeySet();
    }

    /**
     * Return a {@link java.util.Collection} for iterating over and interacting with all values
     * in the array map.
     */
    @Override
    public Collection<V> values() {
        return getCollection().getValues();
    }

    /**
     * Checks whether all elements of the given collection are contained in this map.
     *
     * @param collection {@link Collection} whose elements are checked.
     */
    public boolean containsAll(Collection<?> collection) {
        return MapCollectionHelper.containsAllOf(this, collection);
    }

    /**
     * Null until entrySet, keySet or values is first called.
     */
    public MapCollectionHelper<K, V> mCollections;
}
