/*
 * Mutable holder for one int that callers read and overwrite in place.
 */
package unnamed;

public class IntHolder {
    public int value;
}
