/*
 * A single check that takes a CharSequence and returns a boolean.
 */
package unnamed;

public interface TextPredicate {
  boolean test(CharSequence value);
}
