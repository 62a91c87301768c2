package unnamed;

/** What a page reports as in the statistics: its name. */
public class StatInfo {
    public String name;

    public StatInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
