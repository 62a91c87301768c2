package unnamed;

import java.util.Objects;

/**
 * Argument checks; the value-returning forms let a check be used inline in an assignment or call.
 */
public final class Preconditions {

    /**
     * @return the value if it is non-negative, or else throws
     * {@link IllegalArgumentException}
     *
     * @throws IllegalArgumentException if {@code value} is negative
     */
    public static int checkNonNegative(int value) {
        // Zero passes; only negative values throw, and the exception carries no message.
        if (value < 0) {
            throw new IllegalArgumentException();
        }

        return value;
    }

    /**
     * A precondition check that verifies a boolean condition.
     *
     * @param condition a boolean condition
     * @throws IllegalArgumentException if the condition is false
     */
    public static void checkArgument(boolean condition) {
        if (condition != true) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * A precondition check that verifies a boolean condition.
     *
     * @param condition a boolean condition
     * @param errorMessage the message to use for the exception (converted to string)
     * @throws IllegalArgumentException if the condition is false
     */
    public static void checkArgument(boolean condition, Object errorMessage) {
        if (condition != true) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * A precondition check that ensures the argument is non-null.
     *
     * @param arg the argument to check for non-nullness
     *
     * @return {@code arg} if it was non-{@code null}
     *
     * @throws NullPointerException if the argument is null
     *
     * @see java.util.Objects#requireNonNull(Object)
     */
    public static <T> T checkNotNull(T arg) {
        // Delegates to Objects.requireNonNull, so the exception has no message, unlike the
        // two-argument form.
        return Objects.requireNonNull(arg);
    }

    /**
     * A precondition check that ensures the argument is non-null.
     *
     * @param arg the argument to check for non-nullness
     * @param errorMessage the message to use for the exception (converted to string)
     *
     * @return {@code arg} if it was non-{@code null}
     *
     * @throws NullPointerException if the argument is null
     */
    public static <T> T checkNotNull(T arg, Object errorMessage) {
        if (arg == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }

        return arg;
    }
}
