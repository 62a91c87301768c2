/*
 * Holds a string's characters, lower-cased first when ignoreCase is set, together with that flag;
 * length is the count of the stored characters.
 */
package unnamed;

public class CaseFoldedText {
    public final boolean ignoreCase;
    public final char[] chars;

    public CaseFoldedText(String value, boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
        if (ignoreCase) {
            this.chars = value.toLowerCase().toCharArray();
            // upper-case form is computed but not kept
            char[] upperCaseChars = value.toUpperCase().toCharArray();
        } else {
            this.chars = value.toCharArray();
        }
    }

    public int length() {
        return this.chars.length;
    }
}
