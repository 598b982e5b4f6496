/*
 * Creates one UsageLogger per LoggerKey on first request, under the instance lock. Because every
 * LoggerKey equals every other, the map holds at most one logger.
 */
package unnamed;

import java.util.HashMap;

public final class LoggerCache {
    private final HashMap<LoggerKey, UsageLogger> loggers = new HashMap<>();

    // Every kind caches alike
    public LoggerCache(int kind) {
    }

    public synchronized UsageLogger get(LoggerKey key) {
        return loggers.computeIfAbsent(key, k -> new UsageLogger("vision-common"));
    }
}
