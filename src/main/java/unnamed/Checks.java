/*
 * Precondition helpers that throw instead of returning a result. A null or empty string and a
 * false argument condition raise IllegalArgumentException, and a false state raises
 * IllegalStateException with no message.
 */
package unnamed;

public final class Checks {
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /**
     * The message comes before the condition and is built by the caller even when the check
     * passes.
     */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
