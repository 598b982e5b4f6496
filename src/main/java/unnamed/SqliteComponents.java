/*
 * Holds the FirestoreConfig it was built from.
 */
package unnamed;

public final class SqliteComponents {
    public final FirestoreConfig config;

    public SqliteComponents(FirestoreConfig config) {
        this.config = config;
    }
}
