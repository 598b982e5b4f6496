/*
 * Copies a player's media-metrics log session id into a codec's MediaFormat under the
 * "log-session-id" key, skipping the step when the id equals LogSessionIds.none().
 */
package unnamed;

import android.media.metrics.LogSessionId;

public abstract class LogSessionHelper {
    public static void applyLogSessionId(CodecConfig config, PlayerIdentity playerId) {
        LogSessionHolder holder = playerId.logSessionHolder;
        LogSessionId sessionId = holder.logSessionId;
        if (sessionId.equals(LogSessionIds.none())) {
            return;
        }
        config.mediaFormat.setString("log-session-id", sessionId.getStringId());
    }
}
