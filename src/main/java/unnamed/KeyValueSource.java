/*
 * Supplies keys, arguments and a map view, with hasNext and reset.
 */
package unnamed;

import java.util.Map;

public interface KeyValueSource {
    String[] getKeys();

    String[] getArgs();

    Map<String, Object> toMap();

    boolean hasNext();

    void reset();
}
