package unnamed;

/** A book cell's bottom line of a struck-through text and a second one, e.g. old and new price (kind 102). */
public class TwoTextSlot extends IntHolder {
    public String firstText;
    public String secondText;

    public TwoTextSlot(String firstText, String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.value = 102;
    }
}
