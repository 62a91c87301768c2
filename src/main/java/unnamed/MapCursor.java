/*
 * Walks a source map one entry at a time and exposes the current entry as a two-key map: "key"
 * gives the current key and "value" gives its value. next advances the walk. The iterator is built
 * lazily from sortedKeys, and reset rebuilds it. The Map write methods do nothing, and entrySet
 * returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public class MapCursor implements KeyValueSource, Map<String, Object> {
	public Map source;
	public Iterator iterator = null;
	public Object currentKey = null;

	/**
	 * key value
	 */
	public static final String[] KEYS = { "key", "value" };

	public MapCursor(Map source) {
		this.source = source;
	}

	public void clear() {

	}

	public boolean containsKey(Object key) {
		if (null != key) {
			for (String element : KEYS) {
				if (key.equals(element)) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean containsValue(Object value) {
		if (null == value) {
			return false;
		} else if (!value.equals(source.get(currentKey))) {
			return false;
		} else {
			return true;
		}
	}

	public Set<Entry<String, Object>> entrySet() {
		return null;
	}

	public Object get(Object key) {
		if (null == key || null == currentKey) {
			return null;
		} else if (key.equals(KEYS[0])) {
			return currentKey;
		} else if (key.equals(KEYS[1])) {
			return source.get(currentKey);
		}
		return null;
	}

	public String[] getCurrentEntry() {
		return this.currentKey == null ? null : new String[] { currentKey.toString(),
				source.get(currentKey).toString() };
	}

	public String[] getKeys() {
		return MapCursor.KEYS;
	}

	public boolean hasNext() {
		if (null == source) {
			return false;
		} else if (null == iterator) {
			// The iterator is created on the first call and walks a snapshot list of the keys, so
			// keys added to the source later are not seen until reset.
			iterator = sortedKeys().iterator();
		}

		return iterator.hasNext();
	}

	public boolean isEmpty() {
		// Empty before the first next and after next has run past the end.
		return this.currentKey == null;
	}

	public Set<String> keySet() {
		Set<String> keys = new HashSet<String>();
		keys.add(KEYS[0]);
		keys.add(KEYS[1]);
		return keys;
	}

	public Map<String, Object> next() {
		if (this.hasNext()) {
			this.currentKey = this.iterator.next();
			return this;
		} else {
			// Past the end, currentKey is cleared, so get returns null for both keys.
			this.currentKey = null;
			return null;
		}
	}

	public Object put(String key, Object value) {
		return null;
	}

	public void putAll(Map<? extends String, ? extends Object> m) {
	}

	public void reset() {
		this.iterator = sortedKeys().iterator();
	}

	public Object remove(Object key) {
		return null;
	}

	/**
	 * Keys of the source map, sorted unless the map keeps its own order.
	 */
	public final List sortedKeys() {
		List keys = null == source ? new ArrayList() : new ArrayList(source.keySet());
		// LinkedHashMap and SortedMap keep their own order. Keys of any other map are sorted
		// naturally and must be mutually comparable; for example, HashMap keys "b" and "a" are
		// walked as a, then b.
		if (!(source instanceof LinkedHashMap) && !(source instanceof SortedMap)) {
			Collections.sort(keys);
		}
		return keys;
	}

	public int size() {
		// The result reports whether more entries remain, not whether there is a current entry. On
		// the last entry, size is 0. Calling it also creates the iterator.
		return this.hasNext() ? KEYS.length : 0;
	}

	public Collection<Object> values() {
		Collection<Object> values = null;
		if (null != this.currentKey) {
			values = new HashSet<Object>();
			values.add(source.get(currentKey));
		}
		return values;
	}
}
