package unnamed;

import java.util.Map;

public interface RouteLoader {
    /**
     * Implementations put their route entries into the caller's map.
     */
    void loadInto(Map<String, RouteInfo> atlas);
}
