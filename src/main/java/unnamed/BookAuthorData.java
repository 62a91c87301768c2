package unnamed;

/** A book row's bottom line of two texts (SingleBookBottom); value is its style. */
public class BookAuthorData extends IntHolder {
    public String leftText;
    public String rightText;
    public CharSequence sequence;

    public BookAuthorData(String leftText, CharSequence sequence, int style) {
        this.leftText = leftText;
        this.sequence = sequence;
        this.rightText = sequence != null ? sequence.toString() : null;
        this.value = style;
    }
}
