/*
 * Holds a character sequence and a type, passed to BookAuthorData with an empty first argument,
 * plus two labels returned by getters.
 */
package unnamed;

public class TextItem2 extends BookAuthorData {
    public String primaryLabel;
    public String secondaryLabel;

    public TextItem2(int type, CharSequence sequence, String primaryLabel, String secondaryLabel) {
        super("", sequence, type);
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    public CharSequence getSequence() {
        return this.sequence;
    }

    public String getPrimaryLabel() {
        return this.primaryLabel;
    }

    public String getSecondaryLabel() {
        return this.secondaryLabel;
    }
}
