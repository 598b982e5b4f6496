/*
 * Empty event type passed to BaseCallback.handle.
 */
package unnamed;

public class CallbackEvent {
}
