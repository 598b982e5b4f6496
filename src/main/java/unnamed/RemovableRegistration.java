/*
 * Unregistration handle. remove() marks the registration state removed at once, then queues
 * TaskRunnable kind 7, with the client and registration, on the client's async queue.
 */
package unnamed;

public final class RemovableRegistration implements RegistrationHandle {
    public final FirestoreClientRef client;
    public final RegistrationState registration;

    public RemovableRegistration(RegistrationState registration, FirestoreClientRef client) {
        this.registration = registration;
        this.client = client;
    }

    @Override
    public final void remove() {
        registration.removed = true;
        client.asyncQueue.enqueue(new TaskRunnable(7, client, registration));
    }
}
