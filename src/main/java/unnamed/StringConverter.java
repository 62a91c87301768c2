/*
 * Combines a template string and a value into a new string; each implementation defines how.
 */
package unnamed;

public interface StringConverter {

    String convert(String template, String value);
}
