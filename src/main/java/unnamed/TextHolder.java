/*
 * A final class whose no-argument constructor delegates to the String constructor.
 */
package unnamed;

public final class TextHolder {

    public TextHolder() {
        this("");
    }

    public TextHolder(final String text) {
    }
}
