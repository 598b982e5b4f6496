/*
 * Subtype of CacheConfig with no fields of its own; only its type distinguishes it.
 */
package unnamed;

public final class DiskCacheConfig extends CacheConfig {
}
