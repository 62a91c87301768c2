/*
 * A Map that forwards every operation to a WeakHashMap, so entries are held through weak
 * references to their keys and vanish once a key is no longer strongly reachable elsewhere. Each
 * method first checks the public delegate field; if it has been set to null, reads give null, zero
 * or false and writes are ignored.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WeakValueMap<K, V> implements Map<K, V> {
    /**
     * Public and replaceable; any Map assigned here changes the backing behaviour, and null makes
     * the wrapper inert.
     */
    public Map<K, V> delegate;
    
    public WeakValueMap() {
        delegate = new WeakHashMap<K, V>();
    }
    
    @Override
    public void clear() {
        if (delegate != null) {
            delegate.clear();
        }
    }

    @Override
    public boolean containsKey(Object key) {
        if (delegate != null) {
            return delegate.containsKey(key);
        }
        return false;
    }

    @Override
    public boolean containsValue(Object value) {
        if (delegate != null) {
            return delegate.containsValue(value);
        }
        return false;
    }

    /**
     * Returns the delegate's live view, not a copy, so changes made through it reach the map.
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        if (delegate != null) {
            return delegate.entrySet();
        }
        return null;
    }

    /**
     * Null means an absent key, a key already collected, a stored null value, or a null delegate.
     */
    @Override
    public V get(Object key) {
        if (delegate != null) {
            return delegate.get(key);
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        if (delegate != null) {
            return delegate.isEmpty();
        }
        return false;
    }

    @Override
    public Set<K> keySet() {
        if (delegate != null) {
            return delegate.keySet();
        }
        return null;
    }

    @Override
    public V put(K key, V value) {
        if (delegate != null) {
            return delegate.put(key, value);
        }
        return null;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        if (delegate != null) {
            delegate.putAll(m);
        }
    }

    @Override
    public V remove(Object key) {
        if (delegate != null) {
            return delegate.remove(key);
        }
        return null;
    }

    @Override
    public int size() {
        if (delegate != null) {
            return delegate.size();
        }
        return 0;
    }

    @Override
    public Collection<V> values() {
        if (delegate != null) {
            return delegate.values();
        }
        return null;
    }

}
