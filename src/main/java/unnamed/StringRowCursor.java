/*
 * A read-only cursor over rows of strings that also acts as a Map for the current row, keyed by
 * header name. advance moves to the next row and returns this cursor as the map, or null past the
 * end. get finds the header's column through a header-to-index map that is built on first use.
 * Cursors built from a list or an array have one column, headed "_anonymous_". The Map methods
 * that would change data do nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StringRowCursor implements KeyValueSource, Map<String, Object> {
    /**
     * -1 means no row has been read yet. A rowCount of 0 means "not counted", so it is recounted
     * from rows whenever it is still 0.
     */
    public int rowIndex = -1;
    public int rowCount = 0;
    public String[] headers;
    public Map<String, Integer> headerIndex;
    public List<String[]> rows;

    @Override
    public String[] currentRow() {
        // Reading before any advance jumps straight to row 0, so get works on the first row
        // without an advance call.
        if(rowIndex<0){
            rowIndex=0;
            rowCount = rows == null ? 0 : rows.size();
        }
        if (rowCount > rowIndex) {
            return rows.get(rowIndex);
        } else {
            return null;
        }
    }

    /**
     * The list is stored as given, not copied, and is counted only when first needed.
     */
    public StringRowCursor(String[] headers, ArrayList<String[]> rows) {
        this.headers = headers;
        this.rows = rows;
    }

    @Override
    public String[] getHeaders() {
        return headers;
    }

    public StringRowCursor(List startsAuthorList) {
        // With a null list, headers and rows stay null, so size() is 0, isEmpty() is true and
        // every lookup returns null.
        if (startsAuthorList == null) return;
        headers = new String[1];
        headers[0] = "_anonymous_";
        rows = new ArrayList<String[]>();
        for (int i = 0; i < startsAuthorList.size(); i++) {
            String[] row = new String[1];
            // Each element becomes its toString() value, so a null element throws a
            // NullPointerException.
            row[0] = startsAuthorList.get(i).toString();
            rows.add(row);
        }
    }

    public StringRowCursor(String[] startsAuthorList) {
        if (startsAuthorList == null) return;
        headers = new String[1];
        headers[0] = "_anonymous_";
        rows = new ArrayList<String[]>();
        for (int i = 0; i < startsAuthorList.length; i++) {
            String[] row = new String[1];
            row[0] = startsAuthorList[i];
            rows.add(row);
        }
    }

    @Override
    public void reset() {
        rowIndex = -1;
    }

    @Override
    public boolean hasNext() {
        // Example: with 3 rows, rowIndex -1 and rowCount still 0, the count is taken (3). Since 3
        // > 0, the result is true.
        if(rowCount > rowIndex+1){
            return true;
        } else if (rowCount == 0) {
            rowCount = rows==null ? 0:rows.size();
            if (rowCount > rowIndex+1) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    @Override
    public Map<String, Object> advance() {
        // The index rises even past the end. With 2 rows, advance returns this twice and then
        // null, and hasNext stays false after that.
        rowIndex++;
        if (rowCount > rowIndex) {
            return this;
        } else if(rowCount == 0){
            rowCount = rows==null ? 0:rows.size();
            if (rowCount > rowIndex) {
                return this;
            } else {
                return null;
            }
        } else {
            return null;
        }

    }

    public final void buildIndex() {
        if (headers != null) {
            headerIndex = new HashMap<String, Integer>(headers.length);
            for (int i = 0; i < headers.length; i++) {
                // If a header appears twice, its later column wins.
                headerIndex.put(headers[i], i);
            }
        }
    }

    @Override
    public Object get(Object key) {
        if (headers == null) return null;
        if (headerIndex == null) buildIndex();
        // Keys that are not header names give null, not an exception.
        if (headerIndex==null || !headerIndex.containsKey(key)) return null;
        String[] row = currentRow();
        if (row == null) return null;
        try {
            int index = headerIndex.get(key);
            return row[index];
        } catch (ArrayIndexOutOfBoundsException ae) {
            return null;
        }
    }

    @Override
    public int size() {
        // Counts headers (columns), not rows.
        return headers == null ? 0 : headers.length;
    }

    @Override
    public boolean isEmpty() {
        // True only when headers is null. A zero-length header array counts as not empty.
        return headers == null;
    }

    @Override
    public boolean containsKey(Object key) {
        if (headerIndex == null) buildIndex();
        if(headerIndex==null) return false;
        return headerIndex.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        String[] row = currentRow();
        if (row == null) return false;
        for (int i = 0; i < row.length; i++) {
            // value must be non-null whenever the current row has columns, because equals is
            // called on it.
            if (value.equals(row[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object put(String key, Object value) {
        // put, remove, putAll and clear do nothing, and put and remove always return null.
        return null;
    }

    @Override
    public Object remove(Object key) {
        return null;
    }

    @Override
    public void putAll(Map<? extends String, ? extends Object> m) {
        return;
    }

    @Override
    public void clear() {
        return;
    }

    @Override
    public Set<String> keySet() {
        if (headers == null) return null;
        if (headerIndex == null) buildIndex();
        // Returns the index map's own key set, in hash order rather than column order.
        if(headerIndex!=null) return headerIndex.keySet();
        return null;
    }

    @Override
    public Collection<Object> values() {
        String[] row = currentRow();
        if (row == null) return null;
        // Builds a new list on each call, holding the current row's values in column order.
        List<Object> values = new ArrayList<Object>();
        for (int i = 0; i < row.length; i++) {
            values.add(row[i]);
        }
        return values;
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        // Entries are not supported; the result is null.
        return null;
    }
}
