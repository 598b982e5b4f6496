/*
 * Base class for callbacks that receive a CallbackEvent through handle.
 */
package unnamed;

public abstract class BaseCallback {
    public abstract void handle(CallbackEvent event);
}
