package unnamed;

import org.slf4j.Marker;

public interface LogDelegate extends ResourceItem
{
    /**
     * One entry point for all levels, with the level passed as an int.
     */
    void log(final Marker marker, final String fqcn, final int level, final String message, final Object[] params, final Throwable t);

}
