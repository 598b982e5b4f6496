/*
 * Client settings fixed at construction: which cache configuration to use and whether persistence
 * is enabled.
 */
package unnamed;

public final class FirestoreConfig {
    public final CacheConfig cacheSettings;
    public final boolean persistenceEnabled;

    public FirestoreConfig(CacheConfig cacheSettings, boolean persistenceEnabled) {
        this.cacheSettings = cacheSettings;
        this.persistenceEnabled = persistenceEnabled;
    }
}
