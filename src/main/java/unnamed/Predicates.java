package unnamed;

import java.util.Objects;
import io.reactivex.functions.BiPredicate;

public final class Predicates {

    public static final class EqualsPredicate implements BiPredicate<Object, Object> {
        @Override // unnamed.KeyComparator
        public boolean test(Object obj, Object obj2) {
            return Predicates.isEqual(obj, obj2);
        }
    }

    /**
     * Null-safe. Two nulls are equal, and a null first argument equals only null. Otherwise
     * obj.equals decides.
     */
    public static boolean isEqual(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static final BiPredicate<Object, Object> EQUALS_PREDICATE = new EqualsPredicate();

    public static <T> BiPredicate<T, T> equalsPredicate() {
        // One shared instance serves every type. The unchecked cast holds because it only calls
        // equals.
        return (BiPredicate<T, T>) EQUALS_PREDICATE;
    }

    public static <T> T requireNonNull(T t, String str) {
        Objects.requireNonNull(t, str);
        return t;
    }

    public static int requirePositive(int i, String str) {
        if (i <= 0) {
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

    /**
     * Compares rather than subtracts, since subtraction overflows: Integer.MIN_VALUE - 1 wraps to
     * MAX_VALUE.
     */
    public static int compareInts(int i, int i2) {
        if (i < i2) {
            return -1;
        }
        return i > i2 ? 1 : 0;
    }

    public static int compareLongs(long j, long j2) {
        if (j < j2) {
            return -1;
        }
        return j > j2 ? 1 : 0;
    }
}
