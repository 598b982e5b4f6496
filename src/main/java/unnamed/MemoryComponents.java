/*
 * Holds the FirestoreConfig it was built from.
 */
package unnamed;

public final class MemoryComponents {
    public final FirestoreConfig config;

    public MemoryComponents(FirestoreConfig config) {
        this.config = config;
    }
}
