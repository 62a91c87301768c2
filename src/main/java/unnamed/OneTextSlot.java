package unnamed;

/** A book cell's bottom line of one text (FeedHor4BookItemView); value is its kind: 101 plain, 103 greyed. */
public class OneTextSlot extends IntHolder {
    public String text;

    public OneTextSlot(String text, int kind) {
        this.text = text;
        this.value = kind;
    }
}
