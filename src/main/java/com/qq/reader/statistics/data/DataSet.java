/*
 * Collects string report fields in a HashMap subclass that keeps the first value stored for each
 * key and ignores the text "null" as a key or value; callers reach it through the synchronized
 * wrapper in data. put2 also skips empty keys and values. After clearNonPageData, the keys cl,
 * uiname, dt and did are removed and any later put of them is ignored. clone and toString hold the
 * wrapper's lock while they walk the entries.
 */
package com.qq.reader.statistics.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataSet {
    public final NoRepeatMap<String, String> backingMap = new NoRepeatMap<>();
    /**
     * The synchronized wrapper locks on itself, so clone and toString synchronize on data to
     * iterate without a concurrent put changing the map.
     */
    public Map<String, String> data = Collections.synchronizedMap(backingMap);

    public DataSet() {

    }

    @Override
    public DataSet clone() {
        DataSet result = new DataSet();
        synchronized (data) {
            result.data = Collections.synchronizedMap(result.backingMap);
            result.data.putAll(data);
            return result;
        }
    }

    public static class NoRepeatMap<K, V> extends HashMap<K, V> {
        private boolean isPage;

        private NoRepeatMap() {
        }

        @Override
        public V get(Object key) {
            return super.get(key);
        }

        @Override
        public V put(K key, V value) {
            // First value wins: a put on a key that already holds a non-null value is dropped and
            // returns the new value, not the old one. For example, put("a","1") then put("a","2")
            // leaves "1".
            if (get(key) != null) {
                return value;
            }
            if ("null".equals(value)) {
                return value;
            }
            if ("null".equals(key)) {
                return value;
            }

            // isPage is set only by removeNotPageData and is never reset.
            if (isPage) {
                if ("cl".equals(key)) {
                    return value;
                }
                if ("uiname".equals(key)) {
                    return value;
                }
                if ("dt".equals(key)) {
                    return value;
                }
                if ("did".equals(key)) {
                    return value;
                }
            }
            return super.put(key, value);
        }

        public void removeNotPageData() {
            isPage = true;

            remove("cl");
            remove("uiname");
            remove("dt");
            remove("did");
        }
    }

    /**
     * <code>key</code>或<code>value</code>为空时不写入
     */
    public void put2(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        data.put(key, value);
    }

    public void remove2(String key) {
        data.remove(key);
    }

    public void clearNonPageData() {
        backingMap.removeNotPageData();
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        synchronized (data) {
            Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
            builder.append("{");
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.append("\n   ").append(entry.getKey()).append(":").append(entry.getValue());
            }
        }
        return builder.append("\n}").toString();
    }

}
