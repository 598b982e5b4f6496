/*
 * Marker interface for the listeners that holders and ListenerBinding store.
 */
package unnamed;

public interface ChangeListener {
}
