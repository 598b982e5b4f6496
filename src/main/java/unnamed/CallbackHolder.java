/*
 * Holds one mutable ChangeListener reference, which is null until assigned.
 */
package unnamed;

public class CallbackHolder {
    public ChangeListener listener;
}
