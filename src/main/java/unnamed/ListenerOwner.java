/*
 * Holds one public, mutable ChangeListener, which is null until set.
 */
package unnamed;

public class ListenerOwner {
    public ChangeListener listener;
}
