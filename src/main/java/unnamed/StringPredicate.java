/*
 * Single-method test that decides whether a given string is accepted.
 */
package unnamed;

public interface StringPredicate {
    /**
     * 判断是否接受
     */
    boolean accept(String obj);
}
