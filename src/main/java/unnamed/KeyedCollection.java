/*
 * Marker interface for the owner passed to the SortedKeySet constructor.
 */
package unnamed;

public interface KeyedCollection {
}
