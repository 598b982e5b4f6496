/*
 * A BaseCallback whose handle ignores every event.
 */
package unnamed;

public class EmptyCallback extends BaseCallback
{
    @Override
    public void handle(final CallbackEvent event) {
    }
}
