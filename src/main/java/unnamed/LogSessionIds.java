/*
 * Returns the platform's LOG_SESSION_ID_NONE constant, the session id that stands for none.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public abstract class LogSessionIds {
    public static LogSessionId none() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }
}
