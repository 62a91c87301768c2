/*
 * Plain data record for a listed item; selected starts false.
 */
package unnamed;

public class ItemInfo {
    public int type;
    public String name;
    public String description;
    public String cover;
    public String url;
    public boolean selected = false;
    public String path;
}
