package unnamed;

/** What a top-bar popup menu row shows (its title), handed to the row's view. */
public class MenuItemViewData {
    public String title;

    public MenuItemViewData(String title) {
        this.title = title;
    }
}
