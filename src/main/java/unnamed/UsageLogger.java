/*
 * Holds per-library logging state: the library name, when each event was last logged, and a
 * version lookup started at construction.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public final class UsageLogger {
    public final String libraryName;
    // When each event was last logged, in elapsed-realtime milliseconds
    public final HashMap<LogEvent, Long> lastLoggedAt = new HashMap<>();
    public final Task<String> versionTask;

    public UsageLogger(String libraryName) {
        this.libraryName = libraryName;
        // Tasks.call runs the lookup on WorkerPool's single thread, so it waits behind any work
        // queued earlier.
        versionTask = Tasks.call(WorkerPool.worker, () -> LibraryVersions.current.versionOf(libraryName));
    }
}
