/*
 * Declares one operation that maps an input string to a new string.
 */
package unnamed;

public interface StringTransformer2 {

    String transform(String originalInput);

}
