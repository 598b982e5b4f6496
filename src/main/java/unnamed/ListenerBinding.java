/*
 * Attaches a ChangeListener to a target or clears it; clearListener accepts any object.
 */
package unnamed;

public interface ListenerBinding {
    void clearListener(Object listener);
    void setListener(ChangeListener listener);
}
