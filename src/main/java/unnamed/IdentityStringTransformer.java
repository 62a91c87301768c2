/*
 * Implements StringTransformer by returning its input unchanged, null included.
 */
package unnamed;

public class IdentityStringTransformer implements StringTransformer {
    @Override
    public String transform(String raw) {
        return raw;
    }
}
