package unnamed;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/**
 * Implementations put their RouteMeta entries into the map the caller supplies.
 */
public interface MapLoader {
    /**
     * Loads entries into the given map.
     * @param map input map
     */
    void loadInto(Map<String, RouteMeta> map);
}
