package unnamed;

/**
 * Which tab of a tabbed store page is selected, and the action id its pages are asked with: kept
 * by the page while it lives, or in the user's settings.
 */
public interface SelectionModel {
    void saveSelectedIndex(int index);

    int getSelectedIndex();

    void saveActionId(String id);

    /** The tab the page's arguments or the settings name (0 when none does). */
    int getIndexFromConfig();

    String getActionId();
}
