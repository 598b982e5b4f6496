/*
 * Handle whose remove method detaches a registration.
 */
package unnamed;

public interface RegistrationHandle {
    void remove();
}
