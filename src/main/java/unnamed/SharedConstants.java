/*
 * Holds one shared constant, DEFAULT_COUNT, set to 3.
 */
package unnamed;

public class SharedConstants
{
    public static final int     DEFAULT_COUNT   = 3;
}
