/*
 * Resolves an app name to one cached FirebaseAuth, stored in the shared AuthPluginState map and
 * guarded by that map's own lock.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthLookup {
    // The app's FirebaseAuth, made on first use
    public static FirebaseAuth getAuth(AuthAppRef ref) {
        synchronized (AuthPluginState.cachedInstances) {
            // An unknown app name makes AppHandle.getInstance throw inside the lambda, so nothing
            // is cached for that name.
            return AuthPluginState.cachedInstances.computeIfAbsent(ref.appName, name -> new FirebaseAuth(AppHandle.getInstance(name)));
        }
    }
}
