/*
 * Describes a tab by a title and two int icons, one for the selected state and one for the
 * unselected state.
 */
package unnamed;

public interface TabDescriptor {
    String getTabTitle();

    int getTabUnselectedIcon();

    int getTabSelectedIcon();

}
