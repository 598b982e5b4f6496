/*
 * Mutable slot for a platform media-metrics LogSessionId.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionHolder {
    public LogSessionId logSessionId;
}
