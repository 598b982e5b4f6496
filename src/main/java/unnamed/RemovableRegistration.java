package unnamed;

public final class RemovableRegistration implements RegistrationHandle {
    public final FirestoreClientRef fs;
    public final RegistrationState registration;

    public RemovableRegistration(RegistrationState registration, FirestoreClientRef fs) {
        this.registration = registration;
        this.fs = fs;
    }

    @Override
    public final void remove() {
        RegistrationState state = this.registration;
        FirestoreClientRef client = this.fs;
        state.removed = true;
        client.asyncQueue.enqueue(new TaskRunnable(7, client, state));
    }
}
