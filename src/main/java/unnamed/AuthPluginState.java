/*
 * Holds the shared cache of FirebaseAuth instances; callers synchronize on the map itself, as
 * AuthLookup does.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

public final class AuthPluginState {
    // App name to its FirebaseAuth
    public static final HashMap<String, FirebaseAuth> cachedInstances = new HashMap<>();
}
