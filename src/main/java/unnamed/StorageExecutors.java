/*
 * Shared cached thread pool that runs storage work, including StreamDownloadTask downloads, on
 * reusable threads.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StorageExecutors {
    public static final ExecutorService commandExecutor = Executors.newCachedThreadPool();
}
