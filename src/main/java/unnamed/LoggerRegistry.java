/*
 * Static slot for the shared LoggerCache, which is null until assigned.
 */
package unnamed;

public final class LoggerRegistry {
    // Created on first use by MainActivity.loadPicture
    public static LoggerCache cache;
}
