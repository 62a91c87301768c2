package unnamed;

import java.util.Map;

/**
 * Implementations put their RouteInfo entries into the map the caller supplies.
 */
public interface MapLoader {
    /**
     * Loads entries into the given map.
     * @param map input map
     */
    void loadInto(Map<String, RouteInfo> map);
}
