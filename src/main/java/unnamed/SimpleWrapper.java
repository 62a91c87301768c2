/*
 * Adds nothing to BlockState and serves only as a distinct type.
 */
package unnamed;

public class SimpleWrapper extends BlockState {
}
