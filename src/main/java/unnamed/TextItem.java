/*
 * Adds a public text field, null until set, to what StringPair2 provides.
 */
package unnamed;

public class TextItem extends StringPair2 {
    /** 文字 */
    public String text;
}
