/*
 * Helpers that always throw: raise throws IllegalArgumentException and illegalState throws
 * IllegalStateException.
 */
package unnamed;

public final class Failures {
    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
