/*
 * Small null-tolerant equality helpers, argument checks and three-way comparisons;
 * EQUALS_PREDICATE wraps isEqual as one shared BiPredicate.
 */
package unnamed;

import java.util.Objects;
import io.reactivex.functions.BiPredicate;

public final class Predicates {

    public static final class EqualsPredicate implements BiPredicate<Object, Object> {
        @Override // io.reactivex.functions.BiPredicate
        public boolean test(Object a, Object b) {
            return Predicates.isEqual(a, b);
        }
    }

    /**
     * Null-safe. Two nulls are equal, and a null first argument equals only null. Otherwise
     * a.equals decides.
     */
    public static boolean isEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static final BiPredicate<Object, Object> EQUALS_PREDICATE = new EqualsPredicate();

    public static <T> BiPredicate<T, T> equalsPredicate() {
        // Unchecked cast of the one shared instance; it works for any T because test only uses
        // Object arguments and equals.
        return (BiPredicate<T, T>) EQUALS_PREDICATE;
    }

    public static <T> T requireNonNull(T t, String str) {
        Objects.requireNonNull(t, str);
        return t;
    }

    public static int requirePositive(int i, String str) {
        if (i <= 0) {
            // E.g. requirePositive(0, "count") throws with the message "count > 0 required but it
            // was 0".
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
        return i;
    }

    public static long requirePositive(long j, String str) {
        if (j <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + j);
        }
        return j;
    }

    public static int compareInts(int x, int y) {
        // Compares instead of subtracting: x - y wraps to a positive value for Integer.MIN_VALUE
        // and 1, while this returns -1.
        if (x < y) {
            return -1;
        }
        return x > y ? 1 : 0;
    }

    public static int compareLongs(long x, long y) {
        if (x < y) {
            return -1;
        }
        return x > y ? 1 : 0;
    }
}
