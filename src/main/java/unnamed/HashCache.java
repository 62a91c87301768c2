/*
 * Keeps cache entries in a HashMap keyed by the entry key, on top of AbstractCache. put replaces
 * an existing key by removing it through remove and inserting a fresh createEntry result, and it
 * returns the old value. remove asks the superclass first and then drops the map entry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * base on Map.
 *
 */
public class HashCache<K, V> extends AbstractCache<K, V> {

    public HashMap<K, CacheEntry<K, V>> cache = new HashMap<K, CacheEntry<K, V>>();

    @Override
    public CacheEntry<K, V> getNode(K key) {
        return cache.get(key);
    }

    public boolean contains(K key) {
        return cache.containsKey(key);
    }

    @Override
    public V put(K key, V value) {
        CacheEntry<K, V> node = getNode(key);
        if (node != null) {
            remove(key);
            cache.put(key, createEntry(key, value));
            return node.value;
        }
        cache.put(key, createEntry(key, value));
        return null;
    }
    
    @Override
    public V remove(K key) {
        V value = super.remove(key);
        cache.remove(key);
        return value;
    }

    public Map.Entry<K, V> getEntry(K key) {
        if (contains(key)) {
            return cache.get(key).entry;
        }
        return null;
    }

}
