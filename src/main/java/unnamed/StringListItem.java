/*
 * Text item with a name and string entries; entries starts null.
 */
package unnamed;

import java.util.ArrayList;

public class StringListItem extends TextItem {
	public String name;
	public ArrayList<String> entries;
}
