/*
 * Listener registration with a volatile removed flag that other threads can read without locking.
 */
package unnamed;

public final class RegistrationState {
    public final Object listener;
    public volatile boolean removed;

    public RegistrationState(Object listener) {
        this.listener = listener;
    }
}
