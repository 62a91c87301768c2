/*
 * Declares a single-method contract that maps a string to a ResourceItem.
 */
package unnamed;

public interface ResourceResolver {
    ResourceItem resolve( String str);
}
