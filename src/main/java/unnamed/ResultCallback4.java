/*
 * Single-method callback that receives a ResultParams, usable as a lambda.
 */
package unnamed;

@FunctionalInterface
public interface ResultCallback4 {
    void onResult(ResultParams params);
}
