package unnamed;

/** A tab of the hall of fame's top row (HallOfFameTopItemView): its title. */
public class HallOfFameTabItem {
    public String title;

    public String getTitle() {
        return title;
    }
}
