/*
 * Contract for items that report a name and an integer type.
 */
package unnamed;

public interface NamedItem {

	public String getName();

	public int getType();

}
