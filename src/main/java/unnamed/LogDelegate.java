/*
 * Extends the SLF4J Logger with one log call that takes a marker, fqcn, level, message, parameters
 * and throwable together.
 */
package unnamed;

import org.slf4j.Marker;
import org.slf4j.Logger;

public interface LogDelegate extends Logger
{
    void log(final Marker marker, final String fqcn, final int level, final String message, final Object[] params, final Throwable t);

}
