/*
 * Passes a StorageError through unchanged and wraps any other exception with the code unknown and
 * no details.
 */
package unnamed;

public class StorageErrors {
    public static StorageError fromException(Exception e) {
        return e instanceof StorageError ? (StorageError) e : new StorageError("unknown", e.getMessage(), null);
    }
}
