/*
 * Contract for adding RouteMeta entries, keyed by string, to a caller-supplied map.
 */
package unnamed;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface RouteLoader {
    void loadInto(Map<String, RouteMeta> atlas);
}
