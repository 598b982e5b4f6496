package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A process-wide static session registry, held in a plain HashMap without synchronization.
 */
public final class UserSessionCache {
    // App name to uid to that user's session
    public static final HashMap<String, Map<String, UserSession>> sessionsByApp = new HashMap<>();
}
