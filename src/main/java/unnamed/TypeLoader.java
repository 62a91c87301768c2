package unnamed;

import java.util.Map;

/**
 * Implementations add entries to the map the caller passes in.
 */
public interface TypeLoader {
    /**
     * Registers types into the given map.
     */
    void loadInto(Map<String, Class<? extends MapLoader>> classMap);
}
