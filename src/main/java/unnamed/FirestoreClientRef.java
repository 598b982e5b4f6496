/*
 * State kept per client: its serial task queue and a concurrent set of live listener
 * registrations.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FirestoreClientRef {
    public final AsyncQueue asyncQueue = new AsyncQueue();
    public final Set<RegistrationState> activeRegistrations = ConcurrentHashMap.newKeySet();
}
