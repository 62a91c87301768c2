/*
 * Two public string fields with no constructor or checks; both start null.
 */
package unnamed;

/**
 * 一对字符串。
 */
public class StringPair {
    public String first;
    public String second;
}
