package unnamed;

/** A store tag as its tag view (TagItemView) shows it: its name. */
public class TagInfo {
    public String name;

    public String getName() {
        return name;
    }
}
